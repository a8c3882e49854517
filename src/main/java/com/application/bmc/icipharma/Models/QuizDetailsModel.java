/*
 * Holds one quiz's details as Strings: ids for the quiz and its assignment, form name and
 * description, a default score and IsOneTimeScore, the question count, TimeIn, start and end
 * dates, employee id, status, score, form time, reattempt, final attempt date and a row number.
 * Each field has a plain getter and setter with no checks or conversion, and every value starts as
 * null.
 */
package com.application.bmc.icipharma.Models;

public class QuizDetailsModel {

    /**
     * ID and assignedQuizID are declared together but hold independent values. Their accessors sit
     * at opposite ends of the class, with getID first and getAssignedQuizID last.
     */
    String ID, assignedQuizID;
    String FormName;
    String FormDescription;
    /**
     * DefaultScore, NumberOfQuestions, FormScore and rownumber are text, so a count such as "10"
     * must be parsed before it is compared; compared as strings, "10" sorts before "9".
     */
    String DefaultScore;
    String IsOneTimeScore;
    String NumberOfQuestions;
    String TimeIn;
    /**
     * StartDate, EndDate and FinalAttemptDate follow no format rule here, so date checks and
     * ordering are left to the caller.
     */
    String StartDate;
    String EndDate;
    String EmployeeId;
    String FormStatus;
    String FormScore;
    String FormTime;
    String reattempt;
    String FinalAttemptDate;
    String rownumber;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public String getFormDescription() {
        return FormDescription;
    }

    public void setFormDescription(String formDescription) {
        FormDescription = formDescription;
    }

    public String getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(String defaultScore) {
        DefaultScore = defaultScore;
    }

    public String getIsOneTimeScore() {
        return IsOneTimeScore;
    }

    public void setIsOneTimeScore(String isOneTimeScore) {
        IsOneTimeScore = isOneTimeScore;
    }

    public String getNumberOfQuestions() {
        return NumberOfQuestions;
    }

    public void setNumberOfQuestions(String numberOfQuestions) {
        NumberOfQuestions = numberOfQuestions;
    }

    public String getTimeIn() {
        return TimeIn;
    }

    public void setTimeIn(String timeIn) {
        TimeIn = timeIn;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getFormStatus() {
        return FormStatus;
    }

    public void setFormStatus(String formStatus) {
        FormStatus = formStatus;
    }

    public String getFormScore() {
        return FormScore;
    }

    public void setFormScore(String formScore) {
        FormScore = formScore;
    }

    public String getFormTime() {
        return FormTime;
    }

    public void setFormTime(String formTime) {
        FormTime = formTime;
    }

    public String getReattempt() {
        return reattempt;
    }

    public void setReattempt(String reattempt) {
        this.reattempt = reattempt;
    }

    public String getFinalAttemptDate() {
        return FinalAttemptDate;
    }

    public void setFinalAttemptDate(String finalAttemptDate) {
        FinalAttemptDate = finalAttemptDate;
    }

    public String getRownumber() {
        return rownumber;
    }

    public void setRownumber(String rownumber) {
        this.rownumber = rownumber;
    }

    public String getAssignedQuizID() {
        return assignedQuizID;
    }

    public void setAssignedQuizID(String assignedQuizID) {
        this.assignedQuizID = assignedQuizID;
    }
}
