/*
 * Holds a doctor title entry: an id, the title name and an IsActive flag, all stored as text with
 * a plain getter and setter each.
 */
package com.application.bmc.icipharma.Models;

public class DoctorTitle {

    String Pk_doctortitleID;

    String DoctorTitleName;

    /**
     * IsActive is a string rather than a boolean, so an unset flag reads as null.
     */
    String IsActive;

    public String getPk_doctortitleID ()
    {
        return Pk_doctortitleID;
    }

    public void setPk_doctortitleID (String Pk_doctortitleID)
    {
        this.Pk_doctortitleID = Pk_doctortitleID;
    }

    public String getDoctorTitleName ()
    {
        return DoctorTitleName;
    }

    public void setDoctorTitleName (String DoctorTitleName)
    {
        this.DoctorTitleName = DoctorTitleName;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }
}
