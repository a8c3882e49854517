package com.application.bmc.icipharma;

import android.Manifest;
import android.content.pm.PackageManager;

/**
 * Posted task that stops location updates if either location permission is granted, and otherwise
 * asks for permission.
 */
public final class LocationPermissionStopTask implements Runnable
{
	public final com.application.bmc.icipharma.LocationFetchTask locationHandler;
	
	public LocationPermissionStopTask(final com.application.bmc.icipharma.LocationFetchTask locationHandler)
	{
		this.locationHandler=locationHandler;
	}
	
	@Override
	public void run()
	{
		final boolean isFineLocationGranted=v.a_2.a(this.locationHandler.activity,Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED;
		// Either fine or coarse permission is enough; removeUpdates is only called once one of
		// them is held.
		if(isFineLocationGranted || v.a_2.a(this.locationHandler.activity,Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED)
		{
			this.locationHandler.activity.locationManager.removeUpdates(this.locationHandler.listener);
		}
		else
		{
			this.locationHandler.activity.showPermissionDialog();
		}
	}
}
