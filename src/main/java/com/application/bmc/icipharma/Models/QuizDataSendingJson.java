/*
 * Holds one quiz submission as nine Strings: employee and database ids, quiz name, description,
 * date-time, question data, form id and two flags. Each has a plain getter and setter.
 */
package com.application.bmc.icipharma.Models;

public class QuizDataSendingJson {
    String EmpId;
    String dbId;
    String QuizName;
    String Description;
    String QuizDateTime;
    /**
     * QuestionObject is a single String, so any structured question data must be turned into text
     * by whoever sets it and parsed back by whoever reads it.
     */
    String QuestionObject;
    String formid;
    /**
     * IsSend and IsQuizExe are text flags, not booleans, so they must be compared as strings, and
     * they read null until set.
     */
    String IsSend;
    String IsQuizExe;

    /**
     * This is the only constructor, so every field starts as null.
     */
    public QuizDataSendingJson(){

    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getQuizName() {
        return QuizName;
    }

    public void setQuizName(String quizName) {
        QuizName = quizName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getQuizDateTime() {
        return QuizDateTime;
    }

    public void setQuizDateTime(String quizDateTime) {
        QuizDateTime = quizDateTime;
    }

    public String getQuestionObject() {
        return QuestionObject;
    }

    public void setQuestionObject(String questionObject) {
        QuestionObject = questionObject;
    }

    public String getIsSend() {
        return IsSend;
    }

    public void setIsSend(String isSend) {
        IsSend = isSend;
    }

    public String getIsQuizExe() {
        return IsQuizExe;
    }

    public void setIsQuizExe(String isQuizExe) {
        IsQuizExe = isQuizExe;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }
}
