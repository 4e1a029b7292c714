/*
 * Pairs a map marker with the store it was drawn for, so a marker leads back to its store.
 */
package com.torlanix.o2oshop.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.newo2o.LocationListDataList;

/**
 * A store's marker on the map, with the store it stands for.
 */
final class MarkerStore {

    final Marker marker;
    final LocationListDataList store;

    MarkerStore(Marker marker, LocationListDataList store) {
        this.marker = marker;
        this.store = store;
    }

    /**
     * Reads the marker's position on each call rather than keeping a copy.
     */
    LatLng getLatLng() {
        return marker.getPosition();
    }
}
