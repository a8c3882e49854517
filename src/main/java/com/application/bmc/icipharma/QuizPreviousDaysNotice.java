/*
 * Runnable that has QuizQuestionActivity show its toast saying calls with the selected doctor are
 * not allowed for previous days.
 */
package com.application.bmc.icipharma;

public final class QuizPreviousDaysNotice implements Runnable
{
	public final QuizQuestionActivity activity;
	
	public QuizPreviousDaysNotice(final QuizQuestionActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		this.activity.showToast("Call with Selected Doctor cannot be done previous days not allowed");
	}	
}
