/*
 * Checks under Robolectric that the started app has a two-page pager titled with the map and
 * search strings. It also checks that the pager opens on page 0 and has created a MapFragment at 0
 * and a SearchFragment at 1.
 */
package az.rabita.potnvanlar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import az.rabita.potnvanlar.map.AppTestSupport;
import az.rabita.potnvanlar.map.MapFragment;
import az.rabita.potnvanlar.map.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheMapPageWithBothPageTitles() throws Exception {
        // The local service is restarted only if an earlier test changed or stopped it, so the
        // test begins with the default answers.
        AppTestSupport.serveDefault();
        MainActivity activity = AppTestSupport.start().get();

        ViewPager pager = activity.getViewPager();
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(activity.getString(R.string.map_section), adapter.getPageTitle(0));
        assertEquals(activity.getString(R.string.search_section), adapter.getPageTitle(1));
        assertEquals(0, pager.getCurrentItem());
        // Both fragments are found, which shows the pager had already created the page next to the
        // visible one.
        assertTrue(activity.getPageFragment(0) instanceof MapFragment);
        assertTrue(activity.getPageFragment(1) instanceof SearchFragment);
    }
}
