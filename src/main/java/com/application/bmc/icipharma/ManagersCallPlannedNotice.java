/*
 * Runnable that has ManagersExecutionActivity show its toast saying a call with the selected
 * doctor is already planned.
 */
package com.application.bmc.icipharma;

public final class ManagersCallPlannedNotice implements Runnable
{
	public final ManagersExecutionActivity activity;
	
	public ManagersCallPlannedNotice(final ManagersExecutionActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		this.activity.showToast("Call with Selected Doctor Already Planned");
	}	
}
