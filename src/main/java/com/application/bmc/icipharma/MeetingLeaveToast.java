/*
 * Shows a long toast, through ManagersExecutionActivity's base context, saying no call can be
 * executed because a meeting or leave is marked.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class MeetingLeaveToast implements Runnable
{
	public final ManagersExecutionActivity activity;
	
	public MeetingLeaveToast(final ManagersExecutionActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		final Toast toast=Toast.makeText(this.activity.getBaseContext(),"Meeting or leave has been marked therefore you cannot execute call",Toast.LENGTH_LONG);
		toast.show();
	}	
}
