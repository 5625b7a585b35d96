/*
 * Handles the reply to a street-name search from SearchFragment. It reads the same fault envelope
 * as the coordinates reply. A zero code puts the "response" array, re-serialised, into a new
 * PostalCodeAdapter on the fragment's list, and any other code shows the fault message as a toast.
 */
package az.rabita.potnvanlar.map;

import android.util.Log;

import cz.msebera.android.httpclient.Header;

import az.rabita.potnvanlar.adapters.PostalCodeAdapter;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StreetSearchResponseHandler extends AsyncHttpResponseHandler {
final SearchFragment _sf;

    StreetSearchResponseHandler(SearchFragment f)
{
    _sf = f;
}

@Override
public void onSuccess(int i, Header[] headers, byte[] response)
{
        try
        {
        // Dismissed first so the dialog closes even when parsing fails; parse errors are only
        // printed.
        _sf.progressDialog.dismiss();
        String result = new String(response);

        Log.d("response", result);
        JSONObject jsonObj = new JSONObject(result);

        JSONObject fault = jsonObj.getJSONObject("fault");
        Integer faultCode = fault.getInt("faultCode");
        String faultString = fault.getString("faultString");

        if (faultCode == 0)
        {
        JSONArray arr = jsonObj.getJSONArray("response");

        String sarr = arr.toString();

        if (sarr != null)
        {
        try
        {
        _sf.recyclerView.setAdapter(new PostalCodeAdapter(_sf.getActivity(), sarr, true));
        } catch (JSONException e)
        {
        e.printStackTrace();
        }
        }
        } else
        {
        _sf.showToast(faultString);
        }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        }

@Override
public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable)
{
        // A network failure only closes the dialog; the list stays empty, since the adapter was
        // cleared before the request.
        _sf.progressDialog.dismiss();
        }
        }
