/*
 * Immutable marker data for the map clustering library. It holds the position that ClusterItem
 * requires, plus an icon, title and snippet that PostalClusterRenderer copies onto each marker.
 * Values are stored as given, with no null checks.
 */
package az.rabita.potnvanlar.Classes;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class PostalClusterItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    /**
     * The argument order differs from the field order: the icon comes second, and the title and
     * snippet come last.
     */
    public PostalClusterItem(LatLng position, BitmapDescriptor icon, String title, String snippet) {
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
