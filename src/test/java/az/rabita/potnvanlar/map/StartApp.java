/*
 * Opens the app once against the default local service and prints the page titles and the page
 * being shown. It then waits for the markers and prints each one's title, position and snippet,
 * with the snippet lines indented. It asserts nothing and only puts what the started map shows on
 * the console.
 */
package az.rabita.potnvanlar.map;

import android.support.v4.view.PagerAdapter;

import az.rabita.potnvanlar.MainActivity;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start under Robolectric, the app's host here (the README's start command; not part of the
 * test run): opens MainActivity against the stand-in services and prints what the map page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void open() throws Exception {
        AppTestSupport.serveDefault();
        MainActivity activity = AppTestSupport.start().get();
        PagerAdapter pages = activity.getViewPager().getAdapter();
        System.out.println("Pages: " + pages.getPageTitle(0) + " | " + pages.getPageTitle(1)
                + "; showing: " + pages.getPageTitle(activity.getViewPager().getCurrentItem()));
        MapFragment page = AppTestSupport.mapPage(activity);
        // Waits for at least one marker rather than a fixed count, so the printout works with
        // whatever the service answers.
        AppTestSupport.waitFor(() -> page.map != null && !page.map.getMarkers().isEmpty());
        for (Marker marker : page.map.getMarkers()) {
            System.out.println(marker.getTitle() + " at " + marker.getPosition().latitude + "," + marker.getPosition().longitude + "\n  "
                    + marker.getSnippet().replace("\n", "\n  "));
        }
    }
}
