/*
 * Runnable that, when run, asks the given NewDoctorActivtiy to show its error report dialog.
 */
package com.application.bmc.icipharma;

public final class NewDoctorReloadTask implements Runnable
{
	public final NewDoctorActivtiy activity;
	
	public NewDoctorReloadTask(final NewDoctorActivtiy activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{        	
		this.activity.showErrorReportDialog();
	}
}
