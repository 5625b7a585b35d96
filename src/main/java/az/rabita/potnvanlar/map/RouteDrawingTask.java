/*
 * Fetches a route in the background and draws it on the map fragment's map. onPreExecute shows a
 * progress dialog on the UI thread, and doInBackground calls loadDirections with the target
 * coordinates. onPostExecute then reads the XML document in directionsDocument, decodes its
 * overview polyline and adds it as a line, dismissing the dialog at the end.
 */
package az.rabita.potnvanlar.map;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;

import az.rabita.potnvanlar.R;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import org.w3c.dom.Element;

/**
 * A class, to download Google Directions
 */
class RouteDrawingTask extends AsyncTask<Void, Void, Void>
{
    final MapFragment _mf;

    private ProgressDialog progressDialog;
    private double latitude,longitude;

    public RouteDrawingTask(MapFragment mapFragment, double latitude, double longitude) {
        this._mf = mapFragment;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    @Override
    protected Void doInBackground(Void... params) {
        _mf.loadDirections(latitude, longitude);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (_mf.directionsDocument != null) {
            // The route is drawn only when the first status element's text is OK, compared without
            // case; any other status or a null document shows the same unable-to-find-route toast.
            String status = _mf.directionsDocument.getElementsByTagName("status").item(0).getChildNodes().item(0).getNodeValue();

            if (status.equalsIgnoreCase("OK"))
            {
                Element overview_polyline = (Element) _mf.directionsDocument.getElementsByTagName("overview_polyline").item(0);

                // Takes the encoded string from the first points element inside the first
                // overview_polyline; decodePolyline turns it into the ordered list of points the
                // line follows.
                String polyline = overview_polyline.getElementsByTagName("points").item(0).getChildNodes().item(0).getNodeValue();

                List<LatLng> list = _mf.decodePolyline(polyline);

                PolylineOptions polylineOptions = new PolylineOptions()
                        .width(10f)
                        .color(ContextCompat.getColor(_mf.getContext(), R.color.colorPrimary));

                for (int i = 0; i < list.size(); i++) {
                    polylineOptions.add(list.get(i));
                }

                // Removes the previous route line so only the latest route stays on the map.
                if (_mf.routeLine != null)
                    _mf.routeLine.remove();

                _mf.routeLine = _mf.map.addPolyline(polylineOptions);
            }
            else
            {
                _mf.showToast(_mf.getString(R.string.unable_find_route));
            }
        }
        else
        {
            _mf.showToast(_mf.getString(R.string.unable_find_route));
        }

        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(_mf.getActivity());
        progressDialog.setMessage(_mf.getString(R.string.fetching_route));
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
}
