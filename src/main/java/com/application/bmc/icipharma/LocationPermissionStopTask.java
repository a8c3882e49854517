/*
 * Stops location updates for execwindow1's location task by removing its collector from the
 * activity's LocationManager, as long as fine or coarse location permission is granted.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

public final class LocationPermissionStopTask implements Runnable
{
	public final execwindow1.LocationFetchTask locationHandler;
	
	public LocationPermissionStopTask(final execwindow1.LocationFetchTask locationHandler)
	{
		this.locationHandler=locationHandler;
	}
	
	@Override
	public void run()
	{
		final boolean isFineLocationGranted=ContextCompat.checkSelfPermission(this.locationHandler.activity,Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED;
		// Either permission is enough. With neither, the collector is not removed and the activity
		// shows its permission dialog instead.
		if(isFineLocationGranted || ContextCompat.checkSelfPermission(this.locationHandler.activity,Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED)
		{
			this.locationHandler.activity.locationManager.removeUpdates(this.locationHandler.locationCollector);
		}
		else
		{
			this.locationHandler.activity.showPermissionDialog();
		}
	}
}
