/*
 * Shows a long toast saying the call with the selected doctor is done for today. The toast uses
 * the activity of the given cached-call send task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class CallDoneToast implements Runnable
{
	public final listofcachedcalls.BackgroundTaskCallSendToJson json;
	
	public CallDoneToast(final listofcachedcalls.BackgroundTaskCallSendToJson json)
	{
		this.json=json;
	}
	
	@Override
	public void run()
	{
		final Toast toast=Toast.makeText(this.json.activity.getBaseContext(),"Call with Selected Doctor Has been done for today",Toast.LENGTH_LONG);
		toast.show();
	}	
}
