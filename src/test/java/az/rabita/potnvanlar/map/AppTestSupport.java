/*
 * Helpers shared by the Robolectric tests. They run the local StubServer the app talks to, preset
 * the stored offices and connectivity, start MainActivity and run its main looper. They also read
 * back the map's markers and the search list's rows. Answers come back asynchronously, so tests
 * call waitFor, which keeps idling the main looper until a condition holds. The static server and
 * changed fields live across tests in one JVM, which lets serveDefault skip the restart when
 * nothing changed.
 */
package az.rabita.potnvanlar.map;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import az.rabita.potnvanlar.MainActivity;

import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Starts the app as its host does, against the stand-in services of stubs/, and waits for answers
 * that arrive on the main looper.
 */
public final class AppTestSupport {

    /** One office, as the app stores it, for the starts that fall back to the stored list. */
    public static final String STORED_OFFICE = "[{\"postalCode\":\"3000\",\"latitude\":\"40.59\","
            + "\"longitude\":\"49.67\",\"phoneNumber\":\"185550105\",\"postalDescription\":\"Sumqayıt\","
            + "\"address\":\"Sülh küç.\",\"home\":\"1\",\"workDays\":\"09:00-18:00\",\"breakTime\":\"-\","
            + "\"saturday\":\"-\",\"sundayAndHolidays\":\"-\",\"regionAZ\":\"Sumqayıt\"}]";

    /**
     * Shared by every test in the JVM, and null while no server is running.
     */
    private static StubServer server;
    /**
     * True whenever the running server, or the lack of one, may differ from the default. It starts
     * true so that the first serveDefault starts a server.
     */
    private static boolean changed = true;

    private AppTestSupport() {
    }

    /** The stand-in services with the build's settings, started again if a test changed them. */
    public static void serveDefault() throws IOException {
        if (changed) {
            // The build's environment variables act as the settings. Tests copy this same map and
            // change single entries, such as the app key.
            serve(System.getenv());
            changed = false;
        }
    }

    public static void serve(Map<String, String> settings) throws IOException {
        // The earlier server is stopped first, so only one server ever runs.
        stopServer();
        server = StubServer.start(settings);
        // Marks the settings as custom, so the next serveDefault goes back to the defaults.
        changed = true;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        // Even a test that only stops the server makes the next serveDefault start one again.
        changed = true;
    }

    public static void storeOffices(String json) {
        // commit writes synchronously, so the next start of the app already sees the list. The key
        // must match the one the app reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("AllPostalCoordinates", json).commit();
    }

    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ActivityHelper.isNetworkAvailable return false, so the app
        // behaves as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static ActivityController<MainActivity> start() {
        // setup drives the activity through create, start and resume. idle then runs the work
        // those callbacks posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static MapFragment mapPage(MainActivity activity) {
        return (MapFragment) activity.getPageFragment(0);
    }

    /** The map page once its map is ready and its markers are drawn. */
    public static MapFragment mapWithMarkers(MainActivity activity, int count) {
        MapFragment page = mapPage(activity);
        // Waits until the map field is set and exactly count markers are drawn, so a partly drawn
        // set does not pass.
        waitFor(() -> page.map != null && page.map.getMarkers().size() == count);
        return page;
    }

    public static Marker marker(MapFragment page, String title) {
        for (Marker marker : page.map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // Fails the test instead of returning null when no marker has that title.
        throw new AssertionError("no marker " + title);
    }

    public static void idle() {
        // Runs everything already queued on the main looper. Work posted there runs only when a
        // test idles it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        // After 15 seconds the wait gives up, so a missing answer fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling between checks lets answers posted from other threads run, and the 10 ms
            // sleep gives those threads time to post.
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the rows the list shows, after a layout pass. */
    public static List<String> rows(RecyclerView list) {
        // A RecyclerView creates child views only during layout, so the list is measured and laid
        // out at 480 by 2000 pixels. Rows that do not fit that height are missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row view must be a bare TextView, or this cast throws ClassCastException.
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
