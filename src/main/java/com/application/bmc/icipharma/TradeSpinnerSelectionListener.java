/*
 * Keeps the fourth product spinner from repeating a choice made in the first three. On each
 * selection it finds the indexes of the current choices of spinners one to three. If the new
 * position equals any of them, it resets product4Spinner to its first entry and shows a short
 * toast.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

public final class TradeSpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
	public final TradeActivity activity;
	
	public TradeSpinnerSelectionListener(final TradeActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) 
	{
		
		final String PROD1VAL = this.activity.product1Spinner.getSelectedItem().toString();
		final String PROD2VAL = this.activity.product2Spinner.getSelectedItem().toString();
	    final String PROD3VAL = this.activity.product3Spinner.getSelectedItem().toString();
	    // store the index of all disabled product spinner positions in arraylist
		final ArrayList<Integer> disabledIndexList=new  ArrayList<Integer>();
		disabledIndexList.add(TradeActivity.indexOfSpinnerItem(this.activity, this.activity.product1Spinner, PROD1VAL));
		disabledIndexList.add(TradeActivity.indexOfSpinnerItem(this.activity, this.activity.product2Spinner, PROD2VAL));
		disabledIndexList.add(TradeActivity.indexOfSpinnerItem(this.activity, this.activity.product3Spinner, PROD3VAL));

		for(int k=0;k<disabledIndexList.size();k++)
		{
			final int currentIndex=disabledIndexList.get(k);
			// Index 0 never blocks a choice. For example, with product two at index 3, picking
			// position 3 resets spinner four, while picking position 0 does not. The break means
			// one toast even when several spinners match.
			if((currentIndex!=0) && (currentIndex==position))
			{
				this.activity.product4Spinner.setSelection(0);
				final Toast toast=Toast.makeText(this.activity,"This Cannot be selected",Toast.LENGTH_SHORT);
				toast.show();
				break;
			}
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		// no action required here
	}	
}
