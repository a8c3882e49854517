/*
 * Runnable that has QuizQuestionActivity show its toast saying a call with the selected doctor is
 * already planned.
 */
package com.application.bmc.icipharma;

public final class QuizAlreadyPlannedNotice implements Runnable
{
	public final QuizQuestionActivity activity;
	
	public QuizAlreadyPlannedNotice(final QuizQuestionActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		this.activity.showToast("Call with Selected Doctor Already Planned");				
	}
}
