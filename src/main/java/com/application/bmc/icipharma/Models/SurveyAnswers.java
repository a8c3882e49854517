/*
 * Holds one survey answer option: its text, an id, an editable marker and a type, all stored as
 * strings.
 */
package com.application.bmc.icipharma.Models;

public class SurveyAnswers {
    String Answer;
    String AnswerId;
    String IsEditable;
    String Type;

    public String getAnswer() {
        return Answer;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public String getIsEditable() {
        return IsEditable;
    }

    public String getType() {
        return Type;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    public void setIsEditable(String isEditable) {
        IsEditable = isEditable;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Returns the raw answer text, so a list that renders items through toString shows that text.
     * It returns null when Answer is unset.
     */
    @Override
    public String toString() {
        return this.Answer;
    }
}
