/*
 * Dismisses the progress dialog held by TradeActivity's care-customer send task, but only when
 * that dialog exists and is showing.
 */
package com.application.bmc.icipharma;

public final class TradeDialogDismissTask implements Runnable 
{

	public final TradeActivity.SendCareCustomerTask dialogHolder;
	
	public TradeDialogDismissTask(final TradeActivity.SendCareCustomerTask dialogHolder)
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
