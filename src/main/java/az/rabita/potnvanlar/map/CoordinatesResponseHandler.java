/*
 * Handles the server reply that lists postal coordinates and hands the result to the map fragment.
 * The body is read as a JSON object whose "fault" object holds a code and a message. Code 0 means
 * the "response" array holds the entries. Entries with an empty latitude or longitude are dropped,
 * and the rest are stored under "AllPostalCoordinates" in the default shared preferences before
 * markers are added. The map fragment's progress dialog is dismissed on success and on failure, so
 * it must exist before the request is sent.
 */
package az.rabita.potnvanlar.map;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CoordinatesResponseHandler extends AsyncHttpResponseHandler
{
    final MapFragment _mf;

    CoordinatesResponseHandler(MapFragment mapFragment)
    {
        _mf = mapFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] response)
    {
        try
        {
            // Dismissed first, so the dialog closes even if parsing below throws; in that case the
            // catch only prints the trace and addPostalMarkers is not reached.
            _mf.progressDialog.dismiss();
            String result = new String(response);

            Log.d("response", result);
            JSONObject jsonObj = new JSONObject(result);

            JSONObject fault = jsonObj.getJSONObject("fault");
            Integer faultCode = fault.getInt("faultCode");
            String faultString = fault.getString("faultString");

            if (faultCode == 0)
            {
                JSONArray arr = jsonObj.getJSONArray("response");

                Log.d("AllPostalCoordinates", "count = " + arr.length());

                for (int i2 = 0; i2 < arr.length(); i2++) {
                    JSONObject oj = (JSONObject) arr.getJSONObject(i2);
                    if (oj.getString("latitude").equals("") || oj.getString("longitude").equals(""))
                    {
                        // JSONArray.remove exists only from API level 19, so older devices go
                        // through MapFragment.withoutIndex instead.
                        if (Build.VERSION.SDK_INT<19)
                            MapFragment.withoutIndex(arr,i2);
                        else
                        {
                            arr.remove(i2);
                            // the next element has moved into this index, check it again
                            i2--;
                        }
                    }
                }

                Log.d("AllPostalCoordinates", "count = " + arr.length());

                // SearchFragment reads this same key to build its zip-code list, so the filtered
                // array written here is what that list shows.
                SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(_mf.context).edit();
                ed.putString("AllPostalCoordinates", arr.toString());
                ed.apply();

                _mf.addPostalMarkers();
            } else
            {
                // A nonzero fault code shows the server's message but still lets the map place its
                // markers.
                _mf.showError(faultString);
                _mf.addPostalMarkers();
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable)
    {
        _mf.progressDialog.dismiss();

        try {
            // Markers are still added after a network failure; a JSONException from this call is
            // only printed.
            _mf.addPostalMarkers();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
