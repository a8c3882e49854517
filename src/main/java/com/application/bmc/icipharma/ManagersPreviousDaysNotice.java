/*
 * Runnable that has ManagersExecutionActivity show its toast saying calls with the selected doctor
 * are not allowed for previous days.
 */
package com.application.bmc.icipharma;

public final class ManagersPreviousDaysNotice implements Runnable
{
	public final ManagersExecutionActivity activity;
	
	public ManagersPreviousDaysNotice(final ManagersExecutionActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		this.activity.showToast("Call with Selected Doctor cannot be done previous days not allowed");
	}
	
}
