/*
 * Static helpers that the app's screens share. One builds a modal loading dialog with an
 * indeterminate spinner. One checks whether an active network is connected. One hides the soft
 * keyboard on the main activity's window.
 */
package az.rabita.potnvanlar.Classes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;

import az.rabita.potnvanlar.MainActivity;
import az.rabita.potnvanlar.R;

public class ActivityHelper {

    /**
     * A loading dialog, not yet shown.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setIndeterminate(true);
        // Because the dialog cannot be cancelled, Back does not dismiss it, so the caller has to
        // dismiss it itself.
        dialog.setCancelable(false);
        return dialog;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, as in the offline tests, so
        // the null check turns that case into false instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Called once the map page is shown: hides the soft keyboard that the search field left open.
     */
    public static void update(MainActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so the keyboard is hidden whichever view
        // holds focus. Flags 0 hides it even if it was shown explicitly.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
