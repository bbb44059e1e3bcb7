// Stand-in for Google Play services' LocationServices, which needs Google's services app: the
// fused provider hands on to Android's own LocationManager (GPS provider).
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static class FusedLocationProviderApi {
        /**
         * This stub reads only the GPS provider; the real fused provider also draws on network and
         * other sources.
         */
        public Location getLastLocation(GoogleApiClient client) {
            return client.getLocationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            android.location.LocationListener updates = listener::onLocationChanged;
            client.setLocationUpdates(updates);
            client.getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    request.getInterval(), 0, updates, Looper.getMainLooper());
        }
    }
}
