/*
 * Holds one dispensing entry: a display name, a string id and an IsActive flag kept as text, each
 * with a bare getter and setter.
 */
package com.application.bmc.icipharma.Models;

public class DispensingNonDispensing {

    String DispensingName;

    String pk_dispensingid;


    /**
     * IsActive is a string rather than a boolean, so an unset flag reads as null.
     */
    String IsActive;

    public String getDispensingName ()
    {
        return DispensingName;
    }

    public void setDispensingName (String DispensingName)
    {
        this.DispensingName = DispensingName;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getPk_dispensingid() {
        return pk_dispensingid;
    }

    public void setPk_dispensingid(String pk_dispensingid) {
        this.pk_dispensingid = pk_dispensingid;
    }

}
