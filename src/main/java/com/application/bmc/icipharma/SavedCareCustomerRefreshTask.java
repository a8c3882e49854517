/*
 * Runnable that, when run, asks the given SavedCareCustomer to show its error report dialog.
 */
package com.application.bmc.icipharma;

public final class SavedCareCustomerRefreshTask implements Runnable
{
	public final SavedCareCustomer customer;
	
	public SavedCareCustomerRefreshTask(final SavedCareCustomer customer)
	{
		this.customer=customer;
	}
	
	@Override
	public void run()
	{
		this.customer.showErrorReportDialog();
	}	
}
