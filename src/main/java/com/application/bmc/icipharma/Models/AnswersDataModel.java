/*
 * Holds one answer as strings: its text, correctness, question id, employee id and two separate
 * identifiers.
 */
package com.application.bmc.icipharma.Models;

public class AnswersDataModel {
    String Answer;
    /**
     * A String rather than a boolean, so callers compare text; no value is checked.
     */
    String IsCorrect;
    String QuestionID;
    /**
     * ID is reached only through getAnswerID/setAnswerID, while the lowercase id has its own
     * getId/setId; setting one leaves the other unchanged.
     */
    String ID;
    String EmployeeId;
    String id;

    public String getAnswer() {
        return Answer;
    }

    public String getAnswerID() {
        return ID;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public String getId() {
        return id;
    }

    public String getIsCorrect() {
        return IsCorrect;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setAnswerID(String answerID) {
        ID = answerID;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCorrect(String isCorrect) {
        IsCorrect = isCorrect;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }
}
