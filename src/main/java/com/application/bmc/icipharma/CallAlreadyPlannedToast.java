/*
 * Shows a long toast saying a call with the selected entry is already planned. The toast uses the
 * activity held by the given cached-call send task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class CallAlreadyPlannedToast implements Runnable
{
	public final listofcachedcalls.BackgroundTaskCallSendToJson json;
	
	public CallAlreadyPlannedToast(final listofcachedcalls.BackgroundTaskCallSendToJson json)
	{
		this.json=json;
	}
	
	@Override
	public void run()
	{
    	final Toast toast=Toast.makeText(this.json.activity.getBaseContext(),"Call with Selected already planned",Toast.LENGTH_LONG);
    	toast.show();
	}	
}
