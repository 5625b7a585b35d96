/*
 * Shows post offices on a Google map. onActivityCreated attaches a SupportMapFragment, and its
 * onMapReady sets a fallback camera and asks for location permission. It then either fetches the
 * office list or, offline, draws the cached list through addPostalMarkers. Markers are grouped by
 * clusterManager and carry a title and a multi-line snippet, which MarkerInfoAdapter renders.
 * Tapping an info window opens a context menu whose items copy the text, call the office, draw a
 * route or hand off to Google Maps, all acting on contextMarker. The helper classes in this
 * package receive this fragment and read or write its package-private fields, such as map,
 * gpsLocation, selectedMarker and contextMarker.
 */
package az.rabita.potnvanlar.map;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import az.rabita.potnvanlar.Classes.ActivityHelper;
import az.rabita.potnvanlar.Classes.PostalClusterItem;
import az.rabita.potnvanlar.Classes.PostalClusterRenderer;
import az.rabita.potnvanlar.Classes.WsConfig;
import az.rabita.potnvanlar.R;

import com.loopj.android.http.AsyncHttpClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class MapFragment extends Fragment
        implements android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback,
        com.google.android.gms.common.api.q, com.google.android.gms.common.api.r,
        com.google.android.gms.location.g, OnMapReadyCallback {

    /**
     * Latest device location; null until one arrives, and routing, directions and the Google Maps
     * hand-off all refuse to run while it is null.
     */
    Location gpsLocation;
    private SupportMapFragment mapFragment;
    /**
     * Parsed office list; null until addPostalMarkers parses a non-empty cached value, and read by
     * findPostalObject and focusPostal.
     */
    JSONArray postalCoordinates;
    /**
     * Result of the last successful loadDirections; a failed load leaves the previous value in
     * place.
     */
    Document directionsDocument = null;
    GoogleMap map;
    LocationRequest locationRequest;
    /**
     * Fixed point set in onMapReady, used for the camera whenever gpsLocation is still null.
     */
    Location fallbackLocation;
    com.google.android.gms.common.api.n apiClient;
    ProgressDialog progressDialog;
    /**
     * Replaced on every addPostalMarkers call; the camera and marker callbacks read the current
     * one through owner.
     */
    com.google.maps.android.a.c clusterManager;
    android.view.View contextMenuButton;
    /**
     * Marker whose info window last opened the context menu; every menu action reads it.
     */
    Marker contextMarker;
    /**
     * Marker currently drawn in azure; the next selection turns it back to red.
     */
    Marker selectedMarker;
    Polyline routeLine;
    /**
     * Digits without the dialling prefix, stored by the call menu item so that callPhone can still
     * use them after the permission prompt returns.
     */
    String phoneNumber;
    Context context;
    LayoutInflater inflater;

    @SuppressLint("ValidFragment")
    public MapFragment(Context context) {
        // onCreateView overwrites this with the activity, so both constructors end with the same
        // context.
        this.context = context;
    }

    public MapFragment() {
    }

    /**
     * Downloads driving directions from gpsLocation to the given point as XML and stores the
     * parsed DOM in directionsDocument. It blocks on network I/O on the calling thread and needs
     * gpsLocation to be non-null. URL, I/O and parse failures are printed and leave
     * directionsDocument unchanged, and the connection is disconnected in every case.
     */
    void loadDirections(double destinationLatitude, double destinationLongitude) {

        String requestURL = "http://maps.google.com/maps/api/directions/xml?"
                + "origin=" + gpsLocation.getLatitude()
                + "," + gpsLocation.getLongitude()
                + "&destination=" + destinationLatitude
                + "," + destinationLongitude
                + "&sensor=true"
                + "&mode=driving";

        Log.d("url", "::" + requestURL);

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(requestURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // refuse DOCTYPE declarations where the parser supports it
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            directionsDocument = factory.newDocumentBuilder()
                    .parse(urlConnection.getInputStream());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Copies all elements of input JSONArray to new JSONArray,
     * except the one with specified index.
     *
     * @param input source JSON array
     * @param index index of element to be removed
     * @return new JSONArray
     */
    static JSONArray withoutIndex(JSONArray input, int index) {
        // Example: [a, b, c] with index 1 gives [a, c]; an index outside 0..length-1 matches
        // nothing, so every element is copied. A failing get stops the loop and returns what was
        // copied so far.
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < input.length(); i++) {
                if (i == index) {
                    continue;
                }
                result.put(input.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.error);
        // Back presses and outside taps cannot dismiss it, so OK is the only way out.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new AlertOkListener(this));
        builder.show();
    }

    /**
     * Decodes the encoded polyline format. Each coordinate delta is a run of 5-bit chunks offset
     * by 63, with 0x20 set on every chunk but the last. The low bit of the assembled value marks a
     * negative delta, and the deltas add up to latitude and longitude in units of 1e-5 degrees.
     * Example: the single chunk '@' gives b = 1 and result = 1, which is odd, so the delta is ~0 =
     * -1, or -0.00001 degrees. An empty string yields an empty list; a string that ends inside a
     * value makes charAt throw.
     */
    ArrayList decodePolyline(String polyline) {
        ArrayList decoded = new ArrayList<>();
        int index = 0, length = polyline.length();
        int lat = 0, lng = 0;
        while (index < length) {
            int b, shift = 0, result = 0;
            do {
                b = polyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dLat;

            shift = 0;
            result = 0;
            do {
                b = polyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dLng;
            decoded.add(new LatLng((double) lat / 100000, (double) lng / 100000));
        }
        return decoded;
    }

    /**
     * Reads the decoded bytes as UTF-8 and returns the empty string if that conversion fails.
     */
    private String decodeBase64(String value) {
        byte[] data = Base64.decode(value, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            return text;
        }
    }

    void showToast(String message) {
        // Uses the context field, so it needs onCreateView to have run first.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Prompts only when neither fine nor coarse location is granted, and then asks for fine
     * location alone; if either is already held, it connects at once. The reply reaches
     * onRequestPermissionsResult, which tells it apart by permission name because the request code
     * 1 is shared with the phone prompt.
     */
    public void requestLocationPermission() {

        if (ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{permission.ACCESS_FINE_LOCATION}, 1);

        } else {
            connectLocation();
        }
    }

    /**
     * Requires map to be set, since it turns on the my-location layer. It checks the grant again
     * because onRequestPermissionsResult calls it whether or not the user accepted.
     */
    public void connectLocation() {
        if (ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            // One client serves the page; a repeated call connects it again rather than adding one.
            if (apiClient == null) {
                buildApiClient();
            }
            apiClient.b();
        }
    }

    protected synchronized void buildApiClient() {
        // This fragment is passed twice, and each cast selects which overload of a receives it.
        apiClient = new com.google.android.gms.common.api.o(context)
                .a((com.google.android.gms.common.api.q) this)
                .a((com.google.android.gms.common.api.r) this)
                .a(com.google.android.gms.location.i.a).b();
    }

    /**
     * Rebuilds the map from the office list cached in default SharedPreferences under
     * AllPostalCoordinates; an empty cache returns before anything is cleared. map.clear removes
     * every marker and line already drawn, then a new clusterManager is made and each office
     * becomes a PostalClusterItem. It needs map and fallbackLocation, so it must run after
     * onMapReady has set both. A cache value that is not a JSON array throws JSONException to the
     * caller.
     */
    public void addPostalMarkers() throws JSONException {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        String AllPostalCoordinates = prefs.getString("AllPostalCoordinates", "");
        Log.d("AllPostalCoordinates", AllPostalCoordinates);
        if (AllPostalCoordinates.equals("")) {
            return;
        }
        postalCoordinates = new JSONArray(AllPostalCoordinates);
        Log.d("AllPostalCoordinatesLst", "count = " + postalCoordinates.length());

        map.clear();

        clusterManager = new com.google.maps.android.a.c(context, map);
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        // A map holds one marker click listener, so this call replaces clusterManager with
        // MarkerClickListener as the handler.
        map.setOnMarkerClickListener(new MarkerClickListener(this));
        clusterManager.a(new PostalClusterRenderer(context, map, clusterManager));
        clusterManager.a(new ClusterItemClickListener(this));

        JSONObject postal;
        for (int i = 0; i < postalCoordinates.length(); i++) {
            // A missing or mistyped field throws inside this try, so only that office is skipped.
            try {
                postal = postalCoordinates.getJSONObject(i);

                LatLng position = new LatLng(postal.getDouble("latitude"), postal.getDouble("longitude"));
                // Titles take this AZ-prefixed form, and findPostalObject, focusPostal and
                // MarkerFocusCallback compare against it.
                String postalCode = "AZ" + postal.getString("postalCode");

                // An empty phoneNumber shows as -; otherwise the digits get the same +994 prefix
                // that callPhone dials.
                String phone = "-";
                if (!postal.getString("phoneNumber").equals("")) {
                    phone = "+994" + postal.getString("phoneNumber");
                }
                // After the description, each line is a label, a colon and a value, separated by
                // \n, because MarkerInfoAdapter splits on line breaks and bolds the text before
                // the first colon. A - in breakTime or sundayAndHolidays is replaced by the
                // no-break or closed text.
                String snippet = postal.getString("postalDescription")
                        + "\n" + getString(R.string.address) + ": " + postal.getString("address") + ", " + postal.getString("home")
                        + "\n" + getString(R.string.phone_number) + ": " + phone
                        + "\n" + getString(R.string.work_hours_break) + ": " + postal.getString("workDays") +
                        " (" + (postal.getString("breakTime").equals("-") ? getString(R.string.no_break) : postal.getString("breakTime")) + ")"
                        + "\n" + getString(R.string.saturdays) + ": " + postal.getString("saturday")
                        + "\n" + getString(R.string.sunday_and_holidays) + ": " + (postal.getString("sundayAndHolidays").equals("-") ?
                        getString(R.string.closed) : postal.getString("sundayAndHolidays"));

                PostalClusterItem offsetItem =
                        new PostalClusterItem(position, BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED), postalCode, snippet);
                clusterManager.a(offsetItem);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Centres on the device if a location is known, otherwise on the fallback point, at zoom
        // 15.
        if (gpsLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    gpsLocation.getLatitude(), gpsLocation.getLongitude()), 15));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    fallbackLocation.getLatitude(), fallbackLocation.getLongitude()), 15));
        }
        clusterManager.d();

    }

    /**
     * Shows one shared progress dialog, created on first use, and requests the office list
     * asynchronously; the reply goes to CoordinatesResponseHandler with this fragment. The URL is
     * four decoded Base64 config values: the first two are joined directly, and each of the other
     * two follows a /.
     */
    public void fetchPostalCoordinates() {
        if (progressDialog == null) {
            progressDialog = ActivityHelper.createProgressDialog(getActivity());
            progressDialog.show();
        } else {
            progressDialog.show();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(decodeBase64(WsConfig.URL_REST_SERVICES()) +
                decodeBase64(WsConfig.SERVICE_GET_ALL_POSTAL_COORDINATES()) + "/" +
                decodeBase64(WsConfig.SERVICE_APP_KEY()) + "/" +
                decodeBase64(WsConfig.SERVICE_APP_SECRET()), new CoordinatesResponseHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // A fragment re-created by the system comes through the no-argument constructor, which sets
        // no context.
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_map, container, false);
        contextMenuButton = v.findViewById(R.id.markerContextMenuButton);
        // Registering this view lets the info window listeners open the marker menu with
        // openContextMenu on it.
        registerForContextMenu(contextMenuButton);
        return v;
    }

    /**
     * Linear search comparing AZ plus each stored postalCode with a marker title; for example,
     * title AZ1000 matches postalCode 1000. Returns null when nothing matches; postalCoordinates
     * must already be loaded, and a malformed entry throws JSONException to the caller.
     */
    public JSONObject findPostalObject(String postalCode) throws JSONException {
        JSONObject postalObject;
        for (int i = 0; i < postalCoordinates.length(); i++) {
            postalObject = postalCoordinates.getJSONObject(i);
            if (("AZ" + postalObject.getString("postalCode")).equals(postalCode)) {
                return postalObject;
            }
        }
        return null;
    }

    /**
     * ACTION_CALL places the call directly and so needs CALL_PHONE; an empty number does nothing,
     * and a failed launch is only logged.
     */
    public void callPhone() {
        if (!phoneNumber.equals("")) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+994" + phoneNumber));
                startActivity(callIntent);
            } catch (Exception e) {
                Log.e("MapFragment", "Failed to invoke call", e);
            }
        }
    }

    @Override
    public void a(Location location) {
        // Only stores the value; this method does not move the camera.
        gpsLocation = location;
    }

    @Override
    public void a(ConnectionResult connectionResult) {

    }

    /**
     * Runs once the map exists, and map is assigned first because every later step uses it. The
     * fallback point is set before anything that can reach addPostalMarkers, which falls back to
     * it. Offline, a toast is shown and the cached list is drawn; online, a fresh list is fetched.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("MapFragment", "::Map ready");

        map = googleMap;

        //fallback location
        fallbackLocation = new Location("static");
        // Fixed coordinates used until a device location is known.
        fallbackLocation.setLatitude(40.382231363041);
        fallbackLocation.setLongitude(49.854228421108);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                fallbackLocation.getLatitude(), fallbackLocation.getLongitude()), 15));

        // Hides the toolbar that the map otherwise shows for a tapped marker.
        map.getUiSettings().setMapToolbarEnabled(false);

        // May connect the location client at once if permission is already held, so map must be
        // set before this call.
        requestLocationPermission();

        map.setInfoWindowAdapter(new MarkerInfoAdapter(this));
        map.setOnInfoWindowClickListener(new MarkerInfoWindowClickListener(this));
        map.setOnInfoWindowLongClickListener(new MarkerInfoWindowLongClickListener(this));
        map.setOnMyLocationButtonClickListener(new MyLocationButtonListener(this));

        if (!ActivityHelper.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.check_network));
            try {
                addPostalMarkers();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchPostalCoordinates();
        }

    }

    @Override
    public void b(int i) {
    }

    /**
     * Finds the office whose AZ-prefixed code equals postalCode and animates to it. The chain then
     * runs through MarkerCameraCallback, a 500 ms pause, CameraAnimateRunnable and
     * MarkerFocusCallback, which selects its marker and opens its info window. Entries that fail
     * to parse are skipped, and no match leaves the camera where it is.
     */
    public void focusPostal(String postalCode) {
        JSONObject postal;
        LatLng markerLatLng = null;
        for (int i = 0; i < postalCoordinates.length(); i++) {
            try {
                postal = postalCoordinates.getJSONObject(i);
                if (("AZ" + postal.getString("postalCode")).equals(postalCode)) {
                    markerLatLng = new LatLng(postal.getDouble("latitude"), postal.getDouble("longitude"));
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (markerLatLng != null) {
            System.out.println("markerLatLng = " + markerLatLng.latitude + ", " + markerLatLng.longitude);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(markerLatLng, 15),
                    new MarkerCameraCallback(this, markerLatLng, postalCode));
        }

    }

    /**
     * All items share one id, so the action is chosen by comparing titles with the string
     * resources. Each branch acts on contextMarker, which the info window listeners set. Other
     * titles return false so that other handlers can see the item.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (getString(R.string.copy_text).equals(item.getTitle())) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.
                    newPlainText("poçt", contextMarker.getSnippet());
            clipboard.setPrimaryClip(clip);
            showToast(getString(R.string.text_copied));
        } else if (getString(R.string.call).equals(item.getTitle())) {

            try {
                JSONObject postalObject = findPostalObject(contextMarker.getTitle());
                // Stored before the permission check so that onRequestPermissionsResult can call
                // callPhone once the user grants it.
                phoneNumber = postalObject.getString("phoneNumber");

                if (ContextCompat.checkSelfPermission(context, permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    requestPermissions(new String[]{permission.CALL_PHONE}, 1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (getString(R.string.set_route).equals(item.getTitle())) {
            // A route needs a start point, so without a device location the user is asked to
            // enable it.
            if (gpsLocation != null) {
                new RouteDrawingTask(this, contextMarker.getPosition().latitude, contextMarker.getPosition().longitude).execute();
            } else {
                showToast(getString(R.string.enable_location));
            }
        } else if (getString(R.string.get_directions_google_maps).equals(item.getTitle())) {
            if (gpsLocation != null) {

                // Opens a maps URL with saddr as the device position and daddr as the marker
                // position.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://maps.google.com/maps?saddr=" +
                                gpsLocation.getLatitude() + "," + gpsLocation.getLongitude() +
                                "&daddr=" + contextMarker.getPosition().latitude + "," + contextMarker.getPosition().longitude));
                startActivity(intent);

            } else {
                showToast(getString(R.string.enable_location));
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void c(Bundle bundle) {
        // Rechecks the location grant before using apiClient. gpsLocation is overwritten by the
        // returned value even when that value is null, and only a non-null one moves the camera. A
        // LocationRequest is then built and passed along with this fragment.
        if (ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            gpsLocation = com.google.android.gms.location.i.b.a(apiClient);
            if (gpsLocation != null) {
                LatLng currentLatLng = new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude());
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
            }
            /*
             * location request for updates
             */
            locationRequest = new LocationRequest();
            locationRequest.a(5000L);
            locationRequest.b(3000L);
            // balanced power accuracy
            locationRequest.a(102);
            com.google.android.gms.location.i.b.a(apiClient, locationRequest, this);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        // Reuses a SupportMapFragment already in map_container, as happens after recreation, so
        // that a second one is not added; getMapAsync then leads to onMapReady.
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().add(R.id.map_container, mapFragment).commit();
        }

        mapFragment.getMapAsync(this);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // All four items take the button's id, which is why onContextItemSelected tells them apart
        // by title.
        if (v.getId() == R.id.markerContextMenuButton) {
            menu.add(Menu.NONE, v.getId(), Menu.NONE, R.string.copy_text);
            menu.add(Menu.NONE, v.getId(), Menu.NONE, R.string.call);
            menu.add(Menu.NONE, v.getId(), Menu.NONE, R.string.set_route);
            menu.add(Menu.NONE, v.getId(), Menu.NONE, R.string.get_directions_google_maps);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both prompts use request code 1, so the reply is routed by which permission was asked
        // for. The location branch ignores grantResults because connectLocation performs its own
        // check.
        if (Arrays.asList(permissions).contains(permission.ACCESS_FINE_LOCATION)) {
            connectLocation();
        } else if (Arrays.asList(permissions).contains(permission.CALL_PHONE)) {
            if (ContextCompat.checkSelfPermission(context, permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Location updates and the API client live as long as the page.
     */
    @Override
    public void onDestroy() {
        // apiClient stays null when location permission was never held, since only connectLocation
        // builds it; updates are removed only from a connected client.
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                com.google.android.gms.location.i.b.removeLocationUpdates(apiClient, this);
            }
            apiClient.disconnect();
        }
        super.onDestroy();
    }

}
