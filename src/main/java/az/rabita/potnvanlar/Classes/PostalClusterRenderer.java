/*
 * Draws each PostalClusterItem marker with its own icon, title and snippet instead of the default
 * look. The clustering library calls the two item hooks. Each hook casts the item to
 * PostalClusterItem and passes it to a typed helper, which then calls the base implementation.
 */
package az.rabita.potnvanlar.Classes;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class PostalClusterRenderer extends DefaultClusterRenderer {
    public PostalClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
    }

    protected void configureMarkerOptions(PostalClusterItem item, MarkerOptions markerOptions){

        markerOptions.icon(item.getIcon());
        markerOptions.title(item.getTitle());
        markerOptions.snippet(item.getSnippet());

        // The base hook runs last, so anything it sets on the options comes after the icon, title
        // and snippet set above.
        super.onBeforeClusterItemRendered(item, markerOptions);
    }

    protected void configureMarker(PostalClusterItem item, Marker marker){
        super.onClusterItemRendered(item, marker);
    }

    @Override
    protected void onClusterRendered(Cluster cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        // This cast throws ClassCastException if the cluster manager holds items of any other
        // ClusterItem type.
        configureMarkerOptions((PostalClusterItem) item, markerOptions);
    }

    @Override
    protected void onClusterItemRendered(ClusterItem item, Marker marker) {
        configureMarker((PostalClusterItem) item, marker);
    }
}
