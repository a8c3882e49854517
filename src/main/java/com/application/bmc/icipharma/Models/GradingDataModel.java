/*
 * Holds a grade record: an employee id, a grade, a score and two separate id strings, each with a
 * plain getter and setter.
 */
package com.application.bmc.icipharma.Models;

public class GradingDataModel {


    String EmployeeId;

    String Grade;

    String ID;

    /**
     * Score is text, so ranking or adding scores requires parsing first.
     */
    String Score;

    /**
     * id and ID are distinct fields because Java names are case sensitive; getId/setId and
     * getID/setID each reach only their own field, so calling the wrong pair returns the other
     * value or null.
     */
    String id;

    public String getEmployeeId ()
    {
        return EmployeeId;
    }

    public void setEmployeeId (String EmployeeId)
    {
        this.EmployeeId = EmployeeId;
    }

    public String getGrade ()
    {
        return Grade;
    }

    public void setGrade (String Grade)
    {
        this.Grade = Grade;
    }

    public String getID ()
    {
        return ID;
    }

    public void setID (String ID)
    {
        this.ID = ID;
    }

    public String getScore ()
    {
        return Score;
    }

    public void setScore (String Score)
    {
        this.Score = Score;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

}
