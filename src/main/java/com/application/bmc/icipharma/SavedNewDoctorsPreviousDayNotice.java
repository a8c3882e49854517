/*
 * Runnable that has SavedNewDoctors show its toast saying calls with the selected doctor are not
 * allowed for previous days.
 */
package com.application.bmc.icipharma;

public final class SavedNewDoctorsPreviousDayNotice implements Runnable
{
	public final SavedNewDoctors doctors;
	
	public SavedNewDoctorsPreviousDayNotice(final SavedNewDoctors doctors)
	{
		this.doctors=doctors;
	}
	
	@Override
	public void run()
	{
		this.doctors.showToast("Call with Selected Doctor cannot be done previous days not allowed");
	}
}
