/*
 * Builds the body of a marker's info window from its title and snippet, placed inside the default
 * frame because getInfoWindow returns null. The snippet comes from addPostalMarkers as one
 * label-and-value pair per line, and each label is drawn bold.
 */
package az.rabita.potnvanlar.map;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

    final MapFragment owner;

    MarkerInfoAdapter(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LinearLayout info = null;
        // A marker with no title gets null, which leaves the map's default contents.
        if (marker.getTitle() != null) {
            Log.i("marker.getTitle = ", marker.getTitle());
            info = new LinearLayout(owner.context);
            info.setOrientation(LinearLayout.VERTICAL);

            TextView title = new TextView(owner.context);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.LEFT);
            title.setTypeface(null, Typeface.BOLD);
            title.setText(marker.getTitle());

            TextView snippet = new TextView(owner.context);
            snippet.setTextColor(Color.GRAY);
            title.setGravity(Gravity.LEFT);

            // Splits on \n or \r\n and puts \n back after every line but the last, so no trailing
            // blank line appears. Example: the line Phone: - gets Phone in bold, while a line with
            // no colon stays plain.
            String[] snippetLines = marker.getSnippet().split("\\r?\\n");
            for (int i = 0; i < snippetLines.length; i++) {
                String snippetLine = snippetLines[i];

                if (i != snippetLines.length - 1) {
                    snippetLine += "\n";
                }

                SpannableStringBuilder spanBuffer = new SpannableStringBuilder(snippetLine);

                // bold label before the colon
                if (snippetLine.indexOf(':') >= 0) {
                    StyleSpan startSpan = new StyleSpan(Typeface.BOLD);
                    spanBuffer.setSpan(startSpan, 0, snippetLine.indexOf(':'), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                snippet.append(spanBuffer);
            }


            info.addView(title);
            info.addView(snippet);
        }
        return info;
    }
}
