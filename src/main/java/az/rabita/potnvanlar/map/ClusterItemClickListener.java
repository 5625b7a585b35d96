/*
 * Item click handler given to clusterManager in addPostalMarkers; it casts each item to
 * PostalClusterItem, the type of every item added there, and returns false.
 */
package az.rabita.potnvanlar.map;

import az.rabita.potnvanlar.Classes.PostalClusterItem;

class ClusterItemClickListener implements com.google.maps.android.a.h {

    final MapFragment owner;

    ClusterItemClickListener(MapFragment owner) {
        this.owner = owner;
    }

    public boolean onPostalClick(PostalClusterItem item) {
        return false;
    }

    @Override
    public boolean a(com.google.maps.android.a.b_2 clusterItem) {
        PostalClusterItem item = (PostalClusterItem) clusterItem;
        return onPostalClick(item);
    }
}
