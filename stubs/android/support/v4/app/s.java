package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shim for the support library's Fragment under the obfuscated member names that the app's
 * fragments use: the real callbacks call the obfuscated ones, whose defaults call the real super,
 * and the obfuscated helpers hand on to the real calls.
 */
public class s extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        e(outState);
    }

    public void e(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        e(isVisibleToUser);
    }

    public void e(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        return b(item);
    }

    public boolean b(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onResume() {
        q();
    }

    public void q() {
        super.onResume();
    }

    public final FragmentActivity i() {
        return getActivity();
    }

    public final android.content.Context h() {
        return getContext();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public final void a(View view) {
        registerForContextMenu(view);
    }
}
