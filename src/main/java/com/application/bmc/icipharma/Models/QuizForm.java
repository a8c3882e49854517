/*
 * Carries one quiz form's name, id, question count, start and end dates and status as unconverted
 * strings, each set one at a time through its setter.
 */
package com.application.bmc.icipharma.Models;

public class QuizForm {
    String FormName;
    String Id;
    String NoOfQuestions;
    String StartDate, EndDate;

    public String getEndDate() {
        return EndDate;
    }

    public String getFormName() {
        return FormName;
    }

    public String getId() {
        return Id;
    }

    public String getNoOfQuestions() {
        return NoOfQuestions;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Status is declared below its getter, which has no effect on behaviour. Every field here is
     * null until its setter runs, because the class declares no constructor.
     */
    String Status;

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setNoOfQuestions(String noOfQuestions) {
        NoOfQuestions = noOfQuestions;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
