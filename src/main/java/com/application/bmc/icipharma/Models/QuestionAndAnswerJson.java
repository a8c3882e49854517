/*
 * Holds one answered question as seven Strings, linking an AnswerId to a QuestionId along with a
 * score, an unanswered flag, the time taken, a status and a counter, each with a plain getter and
 * setter.
 */
package com.application.bmc.icipharma.Models;

public class QuestionAndAnswerJson
{
    String AnswerId;
    String QuestionId;
    /**
     * Score, TimeTaken and Counter are strings, so numeric work on them needs parsing by the
     * caller. IsUnanswered is a text flag rather than a boolean, and every field starts as null.
     */
    String Score;
    String IsUnanswered;
    String TimeTaken;
    String QuestionStatus;
    String Counter;

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    public String getQuestionId()
    {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getIsUnanswered() {
        return IsUnanswered;
    }

    public void setIsUnanswered(String isUnanswered) {
        IsUnanswered = isUnanswered;
    }

    public String getTimeTaken() {
        return TimeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        TimeTaken = timeTaken;
    }

    public String getQuestionStatus() {
        return QuestionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        QuestionStatus = questionStatus;
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        Counter = counter;
    }
}
