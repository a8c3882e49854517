/*
 * Holds one question as eight Strings: its text, type, answers, id, counter, employee id, time and
 * points. Each has a plain getter and setter with no validation.
 */
package com.application.bmc.icipharma.Models;

public class QuestionAnswerModel
{
String Question;
String QuestionType;
/**
 * Answers is a single String, so any structure inside it is left to the code that writes and reads
 * it.
 */
String Answers;
String QuestionID;
String counter;
String EmployeeId;
/**
 * Time and Points are text, so any arithmetic on them needs parsing first, and an unset value is
 * null.
 */
String Time;
String Points;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getAnswers() {
        return Answers;
    }

    public void setAnswers(String answers) {
        Answers = answers;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }
}
