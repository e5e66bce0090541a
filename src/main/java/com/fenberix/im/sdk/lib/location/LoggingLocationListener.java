/*
 * LocationCollector passes this listener to requestLocationUpdates. Location and status updates
 * are ignored, and only provider enable or disable events are logged under the tag LBS. Collector
 * results therefore come from cached last-known fixes, not from this listener.
 */
package com.fenberix.im.sdk.lib.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class LoggingLocationListener implements LocationListener {
    final LocationCollector collector;
    LoggingLocationListener(LocationCollector locationCollector) {
        this.collector = locationCollector;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("LBS", "onProviderDisabled : provider=" + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("LBS", "onProviderEnabled : provider=" + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
