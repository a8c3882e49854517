/*
 * Runnable that asks the given execwindow1 to show its toast saying leave is already marked.
 */
package com.application.bmc.icipharma;

public final class Execwindow1LeaveNotice implements Runnable
{
	public final execwindow1 execwindow;
	
	public Execwindow1LeaveNotice(final execwindow1 execwindow)
	{
		this.execwindow=execwindow;
	}
	
	@Override
	public void run()
	{
		this.execwindow.showToast("Already leave marked");
	}
}
