/*
 * Shows a long toast saying the item could not be saved, using the activity held by the given
 * cached-call send task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class UnableToSaveToast implements Runnable
{
	public final listofcachedcalls.BackgroundTaskCallSendToJson json;
	
	public UnableToSaveToast(final listofcachedcalls.BackgroundTaskCallSendToJson json)
	{
		this.json=json;
	}
	
	@Override
	public void run()
	{
        final Toast toast=Toast.makeText(this.json.activity.getBaseContext(),"Unable to save this",Toast.LENGTH_LONG);
        toast.show();
	}	
}
