/*
 * Holds one quiz result as fourteen strings: a creation date, the employee and form names, several
 * score and point totals, a percentage, counts of right, wrong and unanswered answers, the time
 * taken and a grade. Only the default constructor exists, so each value is null until its setter
 * runs. The class does no arithmetic: it does not derive the percentage or the totals from the
 * counts. Whatever strings are set are returned unchanged.
 */
package com.application.bmc.icipharma.Models;

public class QuizResponseMessage {
    /**
     * Declared apart from the other thirteen fields, which follow the getters; where a field is
     * placed has no effect on behaviour.
     */
    String CreateDate;

    public String getCreateDate() {
        return CreateDate;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getFormName() {
        return FormName;
    }

    public String getFormScore() {
        return FormScore;
    }

    public String getPercentage() {
        return Percentage;
    }

    public String getRightAnswers() {
        return RightAnswers;
    }

    public String getScore() {
        return Score;
    }

    public String getTimeTaken() {
        return TimeTaken;
    }

    public String getTotalPoints() {
        return TotalPoints;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public String getUnansweredAnswers() {
        return UnansweredAnswers;
    }

    public String getWrongAnswers() {
        return WrongAnswers;
    }

    public String getYourGrade() {
        return YourGrade;
    }

    /**
     * The counts are strings, so a caller that sums them must parse each one. For example,
     * Integer.parseInt on "7" and "3" gives 10, but parseInt on an unset (null) count throws
     * NumberFormatException.
     */
    String EmployeeName, FormName, FormScore, Percentage, RightAnswers, Score, TimeTaken, TotalPoints, TotalQuestion, TotalScore, UnansweredAnswers, WrongAnswers, YourGrade;

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public void setFormScore(String formScore) {
        FormScore = formScore;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public void setRightAnswers(String rightAnswers) {
        RightAnswers = rightAnswers;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setTimeTaken(String timeTaken) {
        TimeTaken = timeTaken;
    }

    public void setTotalPoints(String totalPoints) {
        TotalPoints = totalPoints;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public void setUnansweredAnswers(String unansweredAnswers) {
        UnansweredAnswers = unansweredAnswers;
    }

    public void setWrongAnswers(String wrongAnswers) {
        WrongAnswers = wrongAnswers;
    }

    public void setYourGrade(String yourGrade) {
        YourGrade = yourGrade;
    }
}
