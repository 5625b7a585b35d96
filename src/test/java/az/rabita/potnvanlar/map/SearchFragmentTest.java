/*
 * Tests the search page. It checks the full office list grouped under region headers, filtering by
 * postal code while typing, and the chosen layout surviving recreation. It also checks street
 * search answered by the service, and a row click that returns to the map with that office
 * selected and its info window open. Most tests first wait for the four markers, so the offices
 * are loaded before the page is opened.
 */
package az.rabita.potnvanlar.map;

import static az.rabita.potnvanlar.map.AppTestSupport.idle;
import static az.rabita.potnvanlar.map.AppTestSupport.mapWithMarkers;
import static az.rabita.potnvanlar.map.AppTestSupport.marker;
import static az.rabita.potnvanlar.map.AppTestSupport.rows;
import static az.rabita.potnvanlar.map.AppTestSupport.start;
import static az.rabita.potnvanlar.map.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import az.rabita.potnvanlar.MainActivity;
import az.rabita.potnvanlar.R;

import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * The four postal codes in the order the unfiltered list shows them.
     */
    private static final List<String> ALL = List.of("AZ1000", "AZ1010", "AZ1025", "AZ2000");

    @Before
    public void setUp() throws Exception {
        AppTestSupport.serveDefault();
    }

    /** The search page once the offices are loaded and the user has turned to it. */
    private static SearchFragment openSearch(MainActivity activity) {
        mapWithMarkers(activity, 4);
        // After turning to page 1 the looper is idled, so the page's posted work runs before the
        // fragment is read.
        activity.getViewPager().setCurrentItem(1);
        idle();
        return (SearchFragment) activity.getPageFragment(1);
    }

    @Test
    public void listsEveryStoredOfficeUnderRegionHeaders() {
        SearchFragment page = openSearch(start().get());
        assertEquals(ALL, rows(page.recyclerView));
        // A header shows the region of its row's group: rows 0 to 2 fall under Bakı and row 3
        // under Gəncə.
        assertEquals("Bakı", header(page, 0));
        assertEquals("Bakı", header(page, 2));
        assertEquals("Gəncə", header(page, 3));
        // scrolling back up asks for rows after the next group; they keep their own group
        assertEquals(0, page.postalAdapter.getHeaderId(2));
    }

    @Test
    public void typingFiltersByPostalCode() {
        SearchFragment page = openSearch(start().get());
        // Matching ignores case: az10 keeps the three codes that start with AZ10 and leaves out
        // AZ2000.
        page.searchView.setQuery("az10", false);
        assertEquals(List.of("AZ1000", "AZ1010", "AZ1025"), rows(page.recyclerView));
        page.searchView.setQuery("AZ2000", false);
        assertEquals(List.of("AZ2000"), rows(page.recyclerView));
        // An empty query restores the whole list.
        page.searchView.setQuery("", false);
        assertEquals(ALL, rows(page.recyclerView));
    }

    @Test
    public void typingWithNoStoredOfficesListsNothing() {
        // Offline with nothing stored, the page never gets an adapter, so typing must not throw.
        AppTestSupport.goOffline();
        MainActivity activity = start().get();
        activity.getViewPager().setCurrentItem(1);
        idle();
        SearchFragment page = (SearchFragment) activity.getPageFragment(1);
        page.searchView.setQuery("az10", false);
        assertNull(page.recyclerView.getAdapter());
    }

    @Test
    public void layoutTypeSurvivesRecreation() {
        ActivityController<MainActivity> controller = start();
        openSearch(controller.get()).setLayoutManagerType(LayoutType.GRID_LAYOUT_MANAGER);
        // recreate saves and restores state as a rotation would, so the grid must come back from
        // saved state.
        controller.recreate();
        idle();
        SearchFragment page = (SearchFragment) controller.get().getPageFragment(1);
        assertEquals(LayoutType.GRID_LAYOUT_MANAGER, page.layoutType);
        assertTrue(page.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void streetSearchListsTheServiceMatches() {
        SearchFragment page = openSearch(start().get());
        // Street mode searches on submit, the second argument being true, and asks the service.
        page.modeGroup.check(R.id.rbByStreetName);
        page.searchView.setQuery("nizami", true);
        // The answer arrives asynchronously, and the adapter is set only once it does.
        waitFor(() -> page.recyclerView.getAdapter() != null);
        // Each row joins street, district, city and postal code.
        assertEquals(List.of("Nizami küç. 58, Səbail r., Bakı, AZ1010", "Nizami küç. 7, Kəpəz r., Gəncə, AZ2000"),
                rows(page.recyclerView));
    }

    @Test
    public void streetSearchRefusesShortQueriesOfflineAndUnknownStreets() {
        SearchFragment page = openSearch(start().get());
        page.modeGroup.check(R.id.rbByStreetName);
        // The two-letter query ni is refused before any request, with the search-limit toast.
        page.searchView.setQuery("ni", true);
        assertEquals(page.getString(R.string.search_limit), ShadowToast.getTextOfLatestToast());

        page.searchView.setQuery("qwerty", true);
        // The service's own no-match message becomes the toast text, and no list is set.
        waitFor(() -> "No postal code found for this street".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, page.recyclerView.getAdapter());

        AppTestSupport.goOffline();
        page.searchView.setQuery("nizami", true);
        // Being offline is checked before any request is sent.
        assertEquals(page.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());

        // back in zip mode the full list returns
        page.modeGroup.check(R.id.rbByZipIndex);
        // Back in postal-code mode the page puts back the very same adapter object, not a new one.
        assertSame(page.postalAdapter, page.recyclerView.getAdapter());
        assertEquals(ALL, rows(page.recyclerView));
    }

    @Test
    public void pickingARowShowsThatOfficeOnTheMap() {
        MainActivity activity = start().get();
        SearchFragment page = openSearch(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is opened so the test can check that the page hides it after the click.
        imm.showSoftInput(page.searchView, 0);
        rows(page.recyclerView);
        // In the unfiltered list, row 1 is AZ1010.
        page.recyclerView.getChildAt(1).performClick();
        // Advances the clock by 500 ms, so work the click posted with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(0, activity.getViewPager().getCurrentItem());
        MapFragment map = AppTestSupport.mapPage(activity);
        Marker office = marker(map, "AZ1010");
        assertEquals(40.3775, map.map.getCamera().target.latitude, 1e-6);
        assertEquals(49.8489, map.map.getCamera().target.longitude, 1e-6);
        // The picked office becomes the selected marker with the highlight hue and its info window
        // open, just as a tap on the marker would do.
        assertSame(office, map.selectedMarker);
        assertEquals(210f, office.getIcon().hue, 0f);
        assertSame(office, map.map.getInfoWindowMarker());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    private static String header(SearchFragment page, int position) {
        // Returns the header view for the group that the row at this position belongs to.
        return ((TextView) page.itemDecoration.getHeaderView(page.recyclerView, position)).getText().toString();
    }
}
