/*
 * Holds one option as three Strings, pk_Placeid, DispensingName and IsActive, each with a plain
 * getter and setter; nothing is validated, and unset fields read as null.
 */
package com.application.bmc.icipharma.Models;

public class PreferredPlacedofCalling
{
        String pk_Placeid;
        String DispensingName;
        /**
         * IsActive is text, so callers compare it as a string.
         */
        String IsActive;

    public String getPk_Placeid() {
        return pk_Placeid;
    }

    public void setPk_Placeid(String pk_Placeid) {
        this.pk_Placeid = pk_Placeid;
    }

    public String getDispensingName() {
        return DispensingName;
    }

    public void setDispensingName(String dispensingName) {
        DispensingName = dispensingName;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
