/*
 * Runnable that, when run, opens AppHelper's logout confirmation for the given NewDoctorActivtiy.
 */
package com.application.bmc.icipharma;

public final class NewDoctorRefreshTask implements Runnable
{
	public final NewDoctorActivtiy activity;
	
	public NewDoctorRefreshTask(final NewDoctorActivtiy activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		AppHelper.showLogoutConfirmation(this.activity);
	}
}
