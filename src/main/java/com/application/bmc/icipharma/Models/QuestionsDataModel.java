/*
 * Holds one question entry tied to a quiz as Strings: ids for the entry, the quiz assignment and
 * the quiz, the employee id, and the question text, answer, time, points and type. It also holds
 * an int counter. Each field has a plain getter and setter with no checks.
 */
package com.application.bmc.icipharma.Models;

public class QuestionsDataModel {

    String ID;
    String quizAssignedId;
    String quizId;
    String EmployeeId;
    String Answer, Question, Time, Points, QType;
    /**
     * counterData is the only primitive field, so when unset it reads 0 rather than null, and a
     * caller cannot tell an unset counter from one set to 0.
     */
    int counterData;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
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

    public String getQType() {
        return QType;
    }

    public void setQType(String QType) {
        this.QType = QType;
    }

    public int getCounterData() {
        return counterData;
    }

    public void setCounterData(int counterData) {
        this.counterData = counterData;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getQuizAssignedId() {
        return quizAssignedId;
    }

    public void setQuizAssignedId(String quizAssignedId) {
        this.quizAssignedId = quizAssignedId;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }
}
