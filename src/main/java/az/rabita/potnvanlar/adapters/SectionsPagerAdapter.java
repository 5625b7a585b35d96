/*
 * Supplies the two pager pages: the map at index 0 and search at any other index. Their titles
 * come from string resources, and the adapter keeps references to the fragments it creates.
 */
package az.rabita.potnvanlar.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import az.rabita.potnvanlar.R;
import az.rabita.potnvanlar.map.MapFragment;
import az.rabita.potnvanlar.map.SearchFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    final int pageCount;
    MapFragment mapFragment;
    SearchFragment searchFragment;
    Context context;

    public SectionsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        pageCount = 2;
        this.context = context;
    }

    @Override
    public Fragment getItem(int index) {
        Log.d("SectionsPagerAdapter", "getItem");
        switch (index) {
            case 0:
                // A new MapFragment is built each time the pager asks for page 0 and replaces the
                // stored one. The search fragment, in contrast, is built once and reused.
                mapFragment = new MapFragment(context);
                return mapFragment;

            default:
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                }
                return searchFragment;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Log.d("SectionsPagerAdapter", "getPageTitle");
        switch (position) {
            case 0:
                return context.getString(R.string.map_section);
            case 1:
                return context.getString(R.string.search_section);
        }
        // Positions other than 0 and 1 have no title.
        return null;
    }
}
