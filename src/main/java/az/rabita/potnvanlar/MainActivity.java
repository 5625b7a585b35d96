/*
 * Builds the two-page ViewPager once in onCreate. It then hands out the pager and each page's
 * fragment by index, so fragments and tests can switch pages and reach one another.
 */
package az.rabita.potnvanlar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import az.rabita.potnvanlar.adapters.SectionsPagerAdapter;

/**
 * The start: a pager with the map page and the search page.
 */
public class MainActivity extends FragmentActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // viewPager stays null until onCreate has run, so getViewPager must not be called before
        // that.
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), this));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The fragment that the pager shows at that page, found under the tag FragmentPagerAdapter
     * gives it.
     */
    public Fragment getPageFragment(int position) {
        // For position 1 the tag is android:switcher:<pager id>:1. The result is null while the
        // pager has not yet created that page.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }
}
