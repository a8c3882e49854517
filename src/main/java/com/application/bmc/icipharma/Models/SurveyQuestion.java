/*
 * Holds one survey question with its text, id and form id, the chosen answer and a selection flag.
 */
package com.application.bmc.icipharma.Models;

public class SurveyQuestion {
    String Answer;
    String MFormId;

    public String getAnswer() {
        return Answer;
    }

    public String getMFormId() {
        return MFormId;
    }

    public String getQuestion() {
        return Question;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    String Question;
    String QuestionId;
    /**
     * A primitive boolean, so it starts false rather than null.
     */
    boolean checkSelection;

    public boolean isCheckSelection() {
        return checkSelection;
    }

    public void setCheckSelection(boolean checkSelection) {
        this.checkSelection = checkSelection;
    }

    public void setAnswer(String answer) {
        this.Answer = answer;
    }

    public void setMFormId(String MFormId) {
        this.MFormId = MFormId;
    }

    public void setQuestion(String question) {
        this.Question = question;
    }

    public void setQuestionId(String questionId) {
        this.QuestionId = questionId;
    }

    /**
     * Prefixes a space to the answer. By string concatenation, an unset answer gives " null", so
     * this never returns null.
     */
    @Override
    public String toString() {
        return " " + this.Answer;
    }


}
