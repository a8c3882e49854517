/*
 * Holds one quiz question's stored record: the question text and id, the answers and an answer id,
 * points, a score, several time and counter values, the quiz and assignment ids, and status and
 * type markers. All seventeen values are strings, including flag-like ones such as IsQuizStarted
 * and IsUnanswered, so callers compare text rather than booleans. Each field starts as null and is
 * set one at a time.
 */
package com.application.bmc.icipharma.Models;

public class QuizToResumeJson {
    /**
     * Flag-like fields carry text. Call equals on a literal with the getter as its argument, which
     * returns false on null, rather than calling equals on the getter's result, which throws when
     * the field is unset.
     */
    String Answers, QuestionId, Question, Points, TimeTaken, TimeIn, Counter, QuizId, Score, IsQuizStarted, FormTime, IsUnanswered, Time, QuestionStatus, QuestionType, AnswerId;

    public String getQuizAssignedID() {
        return QuizAssignedID;
    }

    /**
     * Declared apart from the other fields. Callers must match the accessor spelling
     * getQuizAssignedID and setQuizAssignedID exactly.
     */
    String QuizAssignedID;

    public String getAnswers() {
        return Answers;
    }

    public String getCounter() {
        return Counter;
    }

    public String getFormTime() {
        return FormTime;
    }

    public String getIsQuizStarted() {
        return IsQuizStarted;
    }

    public String getIsUnanswered() {
        return IsUnanswered;
    }

    public String getPoints() {
        return Points;
    }

    public String getQuestion() {
        return Question;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestionStatus() {
        return QuestionStatus;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public String getQuizId() {
        return QuizId;
    }

    public String getScore() {
        return Score;
    }

    public String getTime() {
        return Time;
    }

    public String getTimeIn() {
        return TimeIn;
    }

    public String getTimeTaken() {
        return TimeTaken;
    }

    public void setAnswers(String answers) {
        Answers = answers;
    }

    public void setCounter(String counter) {
        Counter = counter;
    }

    public void setFormTime(String formTime) {
        FormTime = formTime;
    }

    public void setIsQuizStarted(String isQuizStarted) {
        IsQuizStarted = isQuizStarted;
    }

    public void setIsUnanswered(String isUnanswered) {
        IsUnanswered = isUnanswered;
    }

    public void setPoints(String points) {
        Points = points;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public void setQuestionStatus(String questionStatus) {
        QuestionStatus = questionStatus;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public void setQuizAssignedID(String quizAssignedID) {
        QuizAssignedID = quizAssignedID;
    }

    public void setQuizId(String quizId) {
        QuizId = quizId;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTimeIn(String timeIn) {
        TimeIn = timeIn;
    }

    public void setTimeTaken(String timeTaken) {
        TimeTaken = timeTaken;
    }

    /**
     * AnswerId is separate from Answers, so setting one leaves the other unchanged.
     */
    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    public String getAnswerId() {
        return AnswerId;
    }
}
