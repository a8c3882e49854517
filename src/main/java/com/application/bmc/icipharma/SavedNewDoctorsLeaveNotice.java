/*
 * Runnable that has SavedNewDoctors show its toast saying no call can be executed today because of
 * leave or an unplanned meeting.
 */
package com.application.bmc.icipharma;

public final class SavedNewDoctorsLeaveNotice implements Runnable
{
	public final SavedNewDoctors doctors;
	
	public SavedNewDoctorsLeaveNotice(final SavedNewDoctors doctors)
	{
		this.doctors=doctors;
	}
	
	@Override
	public void run()
	{
		this.doctors.showToast("You cannot execute call for today since you're on leave or unplanned meeting");
	}
}
