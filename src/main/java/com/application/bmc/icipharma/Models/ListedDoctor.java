/*
 * Wraps a single doctor id string with a plain getter and setter; the id starts null.
 */
package com.application.bmc.icipharma.Models;

public class ListedDoctor {

    String DoctorId;

    public String getDoctorId ()
    {
        return DoctorId;
    }

    public void setDoctorId (String DoctorId)
    {
        this.DoctorId = DoctorId;
    }

}
