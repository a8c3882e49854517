/*
 * Gathers the values for one quiz submission: test and assignment ids, time taken, score, employee
 * id, coordinates, an execution time, a device address, an app version and the question-answer
 * data as one string. It has only getters and setters, so a caller must fill each field before
 * handing the object on. Any field left unset stays null.
 */
package com.application.bmc.icipharma.Models;

public class QuizSubmitJson {

    /**
     * Coordinates and times are stored as text, so their format is exactly whatever the caller
     * passed in; nothing here rounds or reformats them.
     */
    String QuizTestId, QuizTestAssignId, TimeTaken, Score, EmployeeId,
            latitude, longitude, executionDateTime, macaddress, AppVersion;
    /**
     * Holds the per-question answers as a single prepared string; this class neither builds nor
     * checks its contents.
     */
    String QuestionAnswerJson;

    public String getAppVersion() {
        return AppVersion;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public String getExecutionDateTime() {
        return executionDateTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public String getQuestionAnswerJson() {
        return QuestionAnswerJson;
    }

    public String getQuizTestAssignId() {
        return QuizTestAssignId;
    }

    public String getQuizTestId() {
        return QuizTestId;
    }

    public String getScore() {
        return Score;
    }

    public String getTimeTaken() {
        return TimeTaken;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setExecutionDateTime(String executionDateTime) {
        this.executionDateTime = executionDateTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public void setQuestionAnswerJson(String questionAnswerJson) {
        QuestionAnswerJson = questionAnswerJson;
    }

    public void setQuizTestAssignId(String quizTestAssignId) {
        QuizTestAssignId = quizTestAssignId;
    }

    public void setQuizTestId(String quizTestId) {
        QuizTestId = quizTestId;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setTimeTaken(String timeTaken) {
        TimeTaken = timeTaken;
    }
}
