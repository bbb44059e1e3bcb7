// Stand-in for Google Maps' GoogleMap, a renderer that is not rebuilt: it keeps the markers added
// to it, which a real map would draw.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Stand-in only: the markers a real map would draw. */
    public List<Marker> getMarkers() {
        // Returns the live list, not a copy.
        return markers;
    }
}
