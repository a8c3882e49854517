/*
 * Dismisses the progress dialog held by TradeActivity's location fetch task, but only when that
 * dialog exists and is showing.
 */
package com.application.bmc.icipharma;

public final class TradeProgressDismissTask implements Runnable 
{

	public final TradeActivity.LocationFetchTask dialogHolder;
	
	public TradeProgressDismissTask(final TradeActivity.LocationFetchTask dialogHolder)
	{
		this.dialogHolder=dialogHolder;
	}
	
	@Override
	public void run() 
	{
		// If the dialog was never created, nothing happens.
		final boolean isDialogActive=this.dialogHolder.progressDialog!=null && this.dialogHolder.progressDialog.isShowing();
		if(isDialogActive)
		{
			this.dialogHolder.progressDialog.dismiss();
		}		
	}

}
