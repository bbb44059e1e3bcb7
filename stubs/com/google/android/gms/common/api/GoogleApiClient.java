// Stand-in for Google Play services' GoogleApiClient, which needs Google's services app: connect()
// succeeds at once on this device, and disconnect() ends the location updates asked through it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // This stub ignores the listener; the real client reports connection failures to it.
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private boolean connected;
    private LocationListener updates;

    private GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void connect() {
        connected = true;
        // This stub calls onConnected at once, inside connect(), with a null hint; the real client
        // connects asynchronously and calls back later.
        callbacks.onConnected(null);
    }

    public void disconnect() {
        connected = false;
        setLocationUpdates(null);
    }

    public boolean isConnected() {
        return connected;
    }

    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Ends the updates asked before and keeps the new listener, or none. */
    public void setLocationUpdates(LocationListener listener) {
        if (updates != null) {
            getLocationManager().removeUpdates(updates);
        }
        updates = listener;
    }
}
