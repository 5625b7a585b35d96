/*
 * Drives the map page through its main paths. Offices loaded from the local service become
 * markers, and the page falls back to the stored list when the service answers with a fault, the
 * request fails or the device is offline. Tapping a marker highlights it and shows an info window
 * with bold labels. The info-window menu copies, calls, draws a route or opens directions.
 * Granting location turns on the my-location layer and follows updates until the activity is
 * destroyed. Taps and permission answers are simulated through the map field and Robolectric
 * shadows, with the looper idled after each step.
 */
package az.rabita.potnvanlar.map;

import static az.rabita.potnvanlar.map.AppTestSupport.idle;
import static az.rabita.potnvanlar.map.AppTestSupport.mapWithMarkers;
import static az.rabita.potnvanlar.map.AppTestSupport.marker;
import static az.rabita.potnvanlar.map.AppTestSupport.start;
import static az.rabita.potnvanlar.map.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import az.rabita.potnvanlar.MainActivity;
import az.rabita.potnvanlar.R;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * Indexes of the items in the info-window menu, in the order infoWindowTapsOpenTheMarkerMenu
     * checks. choose clicks by these indexes.
     */
    private static final int COPY = 0, CALL = 1, ROUTE = 2, DIRECTIONS = 3;

    @Before
    public void setUp() throws Exception {
        // Each test gets the default service unless an earlier test changed or stopped it.
        // Robolectric gives each test a fresh application, so preferences and permissions start
        // empty.
        AppTestSupport.serveDefault();
    }

    @Test
    public void loadsOfficesFromTheServiceAsMarkers() throws Exception {
        MainActivity activity = start().get();
        MapFragment page = AppTestSupport.mapPage(activity);
        mapWithMarkers(activity, 4);
        // The loading dialog was shown while the request ran and was dismissed once the request
        // ended.
        assertTrue(ShadowDialog.getShownDialogs().contains(page.progressDialog));
        assertFalse(page.progressDialog.isShowing());
        // the office without a latitude is dropped before it is stored
        String stored = PreferenceManager.getDefaultSharedPreferences(activity).getString("AllPostalCoordinates", "");
        // A stored length of 4 equal to the marker count shows the list is filtered before it is
        // stored, not only before it is drawn.
        assertEquals(4, new JSONArray(stored).length());
        List<String> titles = new ArrayList<>();
        for (Marker marker : page.map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(List.of("AZ1000", "AZ1010", "AZ1025", "AZ2000"), titles);
        // The snippet puts the name, then labelled lines for address, phone, hours with the break
        // in parentheses, Saturday, and Sunday and holidays, joined by newlines. The copy and
        // info-window tests compare against it.
        assertEquals("Bakı Baş Poçtamtı\nÜnvan: Azərbaycan pr., 41\nTelefon: +994125550101\n"
                        + "İş saatları (fasilə): 09:00-18:00 (13:00-14:00)\nŞənbə: 09:00-14:00\n"
                        + "Bazar və bayram günləri: bağlıdır",
                marker(page, "AZ1000").getSnippet());
        // Without a location permission the camera settles on this fixed point at zoom 15.
        assertCamera(page, 40.382231363041, 49.854228421108);
    }

    @Test
    public void snippetShowsNoBreakAndNoPhone() {
        MapFragment page = mapWithMarkers(start().get(), 4);
        // Checks the other forms a line can take: hours marked (fasiləsiz) in place of a break
        // time, Sunday hours in place of bağlıdır, and a phone shown as a dash.
        assertTrue(marker(page, "AZ1010").getSnippet().contains("İş saatları (fasilə): 09:00-18:00 (fasiləsiz)\n"));
        assertTrue(marker(page, "AZ1010").getSnippet().endsWith("Bazar və bayram günləri: 10:00-14:00"));
        assertTrue(marker(page, "AZ1025").getSnippet().contains("\nTelefon: -\n"));
    }

    @Test
    public void faultAnswerShowsTheErrorAndTheStoredOffices() throws Exception {
        Map<String, String> settings = new HashMap<>(System.getenv());
        // A different app key makes the server answer with a fault. The page must show it in an
        // error dialog and still draw the stored offices.
        settings.put("POTNVANLAR_SERVICE_APP_KEY", "another-key");
        AppTestSupport.serve(settings);
        AppTestSupport.storeOffices(AppTestSupport.STORED_OFFICE);

        MapFragment page = mapWithMarkers(start().get(), 1);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is itself an AlertDialog, so this check makes sure the latest alert is
        // the error and not the loading dialog.
        assertFalse(error instanceof ProgressDialog);
        assertEquals("Invalid application key or secret", shadowOf(error).getMessage().toString());
        // The title AZ3000 comes from STORED_OFFICE's postalCode 3000, which shows that titles are
        // AZ followed by the postal code.
        assertEquals("AZ3000", page.map.getMarkers().get(0).getTitle());
    }

    @Test
    public void failedRequestFallsBackToTheStoredOffices() {
        // With no server the request itself fails. That must dismiss the dialog and fall back just
        // as in the fault case.
        AppTestSupport.stopServer();
        AppTestSupport.storeOffices(AppTestSupport.STORED_OFFICE);
        MapFragment page = mapWithMarkers(start().get(), 1);
        assertFalse(page.progressDialog.isShowing());
        assertEquals("AZ3000", page.map.getMarkers().get(0).getTitle());
    }

    @Test
    public void offlineStartShowsStoredOffices() {
        AppTestSupport.goOffline();
        AppTestSupport.storeOffices(AppTestSupport.STORED_OFFICE);

        MapFragment page = mapWithMarkers(start().get(), 1);
        assertEquals(page.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        // Offline, the page shows only a toast and never creates the loading dialog, so the field
        // stays null.
        assertNull(page.progressDialog);
    }

    @Test
    public void tapHighlightsTheMarkerAndShowsItsInfoWindow() {
        MapFragment page = mapWithMarkers(start().get(), 4);
        Marker first = marker(page, "AZ1000"), second = marker(page, "AZ1010");

        page.map.tapMarker(first);
        // The tapped marker gets hue 210. Tapping another one puts the first back to hue 0, so
        // only one marker is highlighted at a time.
        assertEquals(210f, first.getIcon().hue, 0f);
        LinearLayout info = (LinearLayout) page.map.getInfoWindow();
        TextView title = (TextView) info.getChildAt(0);
        assertEquals("AZ1000", title.getText().toString());
        // The info window is a vertical layout holding a bold title view followed by a snippet
        // view whose text carries StyleSpans.
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        Spanned snippet = (Spanned) ((TextView) info.getChildAt(1)).getText();
        assertEquals(first.getSnippet(), snippet.toString());
        StyleSpan[] bold = snippet.getSpans(0, snippet.length(), StyleSpan.class);
        // The five spans match the five labelled lines after the name: Ünvan, Telefon, İş
        // saatları, Şənbə, and Bazar və bayram günləri. The first covers just the word, without
        // the colon.
        assertEquals(5, bold.length);
        assertEquals("Ünvan", snippet.subSequence(snippet.getSpanStart(bold[0]), snippet.getSpanEnd(bold[0])).toString());

        page.map.tapMarker(second);
        assertEquals(0f, first.getIcon().hue, 0f);
        assertEquals(210f, second.getIcon().hue, 0f);
    }

    @Test
    public void infoWindowTapsOpenTheMarkerMenu() {
        MainActivity activity = start().get();
        MapFragment page = mapWithMarkers(activity, 4);
        // A long press opens the same menu that choose reaches with a plain tap.
        page.map.longPressInfoWindow(marker(page, "AZ1010"));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            items.add(menu.getListView().getAdapter().getItem(i).toString());
        }
        assertEquals(List.of(page.getString(R.string.copy_text), page.getString(R.string.call),
                page.getString(R.string.set_route), page.getString(R.string.get_directions_google_maps)), items);
        // The page remembers the marker whose menu is open, so the menu items act on that office.
        assertEquals("AZ1010", page.contextMarker.getTitle());
    }

    @Test
    public void copyPutsTheSnippetOnTheClipboard() {
        MainActivity activity = start().get();
        MapFragment page = mapWithMarkers(activity, 4);
        choose(page, "AZ1000", COPY);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the whole multi-line snippet, the same text the info window shows.
        assertEquals(marker(page, "AZ1000").getSnippet(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callDialsTheOfficeWhenAllowed() {
        // The permission is granted before start, so the page has nothing to ask and the call
        // starts at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.CALL_PHONE);
        MainActivity activity = start().get();
        MapFragment page = mapWithMarkers(activity, 4);
        choose(page, "AZ1000", CALL);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+994125550101", call.getDataString());
    }

    @Test
    public void callAsksForThePermissionFirstAndSkipsAnEmptyNumber() {
        MainActivity activity = start().get();
        MapFragment page = mapWithMarkers(activity, 4);
        // At start the page asks for the location permission. That request has to be answered
        // first, here with a denial, because answerPermissionRequest reads only the latest
        // request.
        answerPermissionRequest(activity, permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_DENIED);
        choose(page, "AZ1000", CALL);
        // Without CALL_PHONE no call starts; the page asks for the permission instead.
        assertNotEquals(Intent.ACTION_CALL, lastStartedAction(activity));

        // Granting dials the office picked before the request, with no second menu pick.
        answerPermissionRequest(activity, permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:+994125550101", shadowOf(activity).getNextStartedActivity().getDataString());

        // AZ1025 has no phone, shown as a dash, so no call intent starts even though the
        // permission is now granted.
        choose(page, "AZ1025", CALL);
        assertNotEquals(Intent.ACTION_CALL, lastStartedAction(activity));
    }

    @Test
    public void routeIsDrawnFromTheLocationToTheOffice() {
        // The location permission is granted and the last known fix is 40.40, 49.86, so the route
        // can start there.
        MainActivity activity = startAt(40.40, 49.86);
        MapFragment page = mapWithMarkers(activity, 4);
        choose(page, "AZ1000", ROUTE);
        waitFor(() -> page.map.getPolylines().size() == 1);
        Polyline line = page.map.getPolylines().get(0);
        // The route starts at the last known location, and its second point is the AZ1000 office.
        assertPoint(40.40, 49.86, line.getPoints().get(0));
        assertPoint(40.3719, 49.8371, line.getPoints().get(1));
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), line.getColor());

        // a second route replaces the first
        choose(page, "AZ1010", ROUTE);
        // The wait is for a new Polyline object. A size of 1 afterwards shows that the old line
        // was removed, not kept beside the new one.
        waitFor(() -> page.map.getPolylines().get(0) != line);
        assertEquals(1, page.map.getPolylines().size());
        // The second point now matches AZ1010's position, the same one the search test expects.
        assertPoint(40.3775, 49.8489, page.map.getPolylines().get(0).getPoints().get(1));
    }

    @Test
    public void routeNotFoundOrUnansweredShowsAToast() {
        MainActivity activity = startAt(40.3719, 49.8371);
        MapFragment page = mapWithMarkers(activity, 4);
        String unable = page.getString(R.string.unable_find_route);
        // the directions service finds no route to the point where one stands
        choose(page, "AZ1000", ROUTE);
        // The toast follows the asynchronous answer, so the test waits for it.
        waitFor(() -> unable.equals(ShadowToast.getTextOfLatestToast()));

        // Resetting the toasts keeps the next wait from being met by the first toast.
        ShadowToast.reset();
        AppTestSupport.stopServer();
        choose(page, "AZ1010", ROUTE);
        waitFor(() -> unable.equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt produced a route, so no polyline was ever added.
        assertTrue(page.map.getPolylines().isEmpty());
    }

    @Test
    public void directionsOpenGoogleMapsOnlyWithALocation() {
        MainActivity activity = start().get();
        MapFragment page = mapWithMarkers(activity, 4);
        choose(page, "AZ1000", DIRECTIONS);
        // Without a known location the page shows a toast and starts no activity.
        assertEquals(page.getString(R.string.enable_location), ShadowToast.getTextOfLatestToast());
        assertNotEquals(Intent.ACTION_VIEW, lastStartedAction(activity));

        activity = startAt(40.40, 49.86);
        page = mapWithMarkers(activity, 4);
        choose(page, "AZ1000", DIRECTIONS);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The location goes in saddr and the office in daddr. Double.toString drops the trailing
        // zero, so 40.40 appears as 40.4.
        assertEquals("https://maps.google.com/maps?saddr=40.4,49.86&daddr=40.3719,49.8371", view.getDataString());
    }

    @Test
    public void grantedLocationIsShownAndFollowedUntilThePageCloses() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        MapFragment page = mapWithMarkers(activity, 4);
        // Until the location permission is granted, the my-location layer stays off.
        assertFalse(page.map.isMyLocationEnabled());

        setLastLocation(40.40, 49.86);
        // Answering the startup request with a grant turns on the layer and moves the camera to
        // the last known location.
        answerPermissionRequest(activity, permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        assertTrue(page.map.isMyLocationEnabled());
        assertCamera(page, 40.40, 49.86);

        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A later fix from the network provider is delivered to the page's listener. Tapping the
        // my-location button then centres on it.
        shadowOf(lm).simulateLocation(location(LocationManager.NETWORK_PROVIDER, 40.41, 49.87));
        idle();
        page.map.tapMyLocationButton();
        assertCamera(page, 40.41, 49.87);

        controller.pause().stop().destroy();
        // Destroying the activity must unregister the location listener, or updates would keep
        // arriving for a page that is gone.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** Starts with the location permission granted and a last known location. */
    private static MainActivity startAt(double latitude, double longitude) {
        // Granted before start, so the page makes no request and can read the last known location
        // at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.ACCESS_FINE_LOCATION);
        setLastLocation(latitude, longitude);
        return start().get();
    }

    private static void setLastLocation(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider gets a last known fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                location(LocationManager.GPS_PROVIDER, latitude, longitude));
    }

    private static Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Answers the app's pending permission request, which must be for that one permission, as the system would. */
    private static void answerPermissionRequest(MainActivity activity, String asked, int result) {
        // Fails if the app asked for a different permission or for more than one.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(asked), List.of(request.requestedPermissions));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The permission is also granted on the shadow, so later permission checks by the app
            // agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // Robolectric delivers permission answers as an activity result. These extras carry the
        // names and results that onRequestPermissionsResult receives.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {asked})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        // The request code must be the one from the request, so the app matches the answer to its
        // own call.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, answer);
        idle();
    }

    /** The action of the activity started last (the permission requests start one too). */
    private static String lastStartedAction(MainActivity activity) {
        // peek leaves the intent queued, unlike getNextStartedActivity, so later checks can still
        // read it.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getAction();
    }

    /** Taps the marker's info window and picks an item of the menu it opens. */
    private static void choose(MapFragment page, String title, int item) {
        page.map.tapInfoWindow(marker(page, title));
        // Clicks by index in the latest alert, which must be the menu that the tap just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private static void assertCamera(MapFragment page, double latitude, double longitude) {
        CameraUpdate camera = page.map.getCamera();
        assertPoint(latitude, longitude, camera.target);
        // Every centring checked in these tests uses zoom 15.
        assertEquals(15f, camera.zoom, 0f);
    }

    private static void assertPoint(double latitude, double longitude, LatLng point) {
        // A tolerance of 1e-6 degrees absorbs floating-point rounding in the coordinates.
        assertEquals(latitude, point.latitude, 1e-6);
        assertEquals(longitude, point.longitude, 1e-6);
    }
}
