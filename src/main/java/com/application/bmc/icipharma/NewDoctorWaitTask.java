/*
 * Runnable that only asks the given NewDoctorActivtiy to show its error report dialog.
 */
package com.application.bmc.icipharma;

public final class NewDoctorWaitTask implements Runnable
{
	public final NewDoctorActivtiy activity;
	
	public NewDoctorWaitTask(final NewDoctorActivtiy activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{			
		this.activity.showErrorReportDialog();
	}
}
