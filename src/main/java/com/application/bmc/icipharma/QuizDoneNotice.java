/*
 * Runnable that has QuizQuestionActivity show its toast saying the call with the selected doctor
 * was done today.
 */
package com.application.bmc.icipharma;

public final class QuizDoneNotice implements Runnable
{
	public final QuizQuestionActivity activity;
	
	public QuizDoneNotice(final QuizQuestionActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		this.activity.showToast("Call with Selected Doctor Has been done for today");		
	}	
}
