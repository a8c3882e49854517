/*
 * Runnable that asks the given execwindow1 to show its toast saying the activity already exists.
 */
package com.application.bmc.icipharma;

public final class Execwindow1ExistsNotice implements Runnable
{
	public final execwindow1 execwindow;
	
	public Execwindow1ExistsNotice(final execwindow1 execwindow)
	{
		this.execwindow=execwindow;
	}
	
	@Override
	public void run()
	{
		this.execwindow.showToast("Activity alreadt exists");
	}
}
