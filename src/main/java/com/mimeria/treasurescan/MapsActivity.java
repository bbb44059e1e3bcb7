/*
 * Loads the map layout and asks its SupportMapFragment for the map. Markers are placed only in
 * onMapReady, which the fragment calls back later, once it has the map.
 */
package com.mimeria.treasurescan;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows a marker at each "lat,long" entry of the extra Locations; null slots are skipped.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        for (String location : getIntent().getStringArrayExtra("Locations")) {
            if (location != null) {
                // Each non-null entry must hold two decimal numbers separated by a comma. For
                // example, "17.5,78.25" splits to ["17.5", "78.25"] and gives a marker at
                // LatLng(17.5, 78.25); any part after a second comma is ignored.
                String[] latLong = location.split(",");
                googleMap.addMarker(new MarkerOptions().position(
                        new LatLng(Double.parseDouble(latLong[0]), Double.parseDouble(latLong[1]))));
            }
        }
    }
}
