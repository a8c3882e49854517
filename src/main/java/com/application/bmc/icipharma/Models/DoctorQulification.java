/*
 * Pairs a qualification id with its name; both are strings with bare accessors and no checks, and
 * both start null.
 */
package com.application.bmc.icipharma.Models;

public class DoctorQulification {

    String QulificationId;

    String QualificationName;

    public String getQulificationId ()
    {
        return QulificationId;
    }

    public void setQulificationId (String QulificationId)
    {
        this.QulificationId = QulificationId;
    }

    public String getQualificationName ()
    {
        return QualificationName;
    }

    public void setQualificationName (String QualificationName)
    {
        this.QualificationName = QualificationName;
    }

}
