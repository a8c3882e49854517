/*
 * Runnable that has SavedNewDoctors show its toast saying a call with the selected doctor cannot
 * be done because of the date.
 */
package com.application.bmc.icipharma;

public final class SavedNewDoctorsDateNotice implements Runnable
{
	public final SavedNewDoctors doctors;
	
	public SavedNewDoctorsDateNotice(final SavedNewDoctors doctors)
	{
		this.doctors=doctors;
	}
	
	@Override
	public void run()
	{
		this.doctors.showToast("Call with Selected Doctor cannot be done due to date");
	}
}
