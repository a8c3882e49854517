/*
 * Holds one option as three Strings, pk_preftimeid, PriorityBrand1Name and IsActive, each with a
 * plain getter and setter and no validation, so an unset value reads as null.
 */
package com.application.bmc.icipharma.Models;

public class PreferredTimeofCalling
{
    String pk_preftimeid;
    String PriorityBrand1Name;
    /**
     * IsActive is text, not a boolean, so callers compare it as a string.
     */
    String IsActive;

    public String getPk_preftimeid() {
        return pk_preftimeid;
    }

    public void setPk_preftimeid(String pk_preftimeid) {
        this.pk_preftimeid = pk_preftimeid;
    }

    public String getPriorityBrand1Name() {
        return PriorityBrand1Name;
    }

    public void setPriorityBrand1Name(String priorityBrand1Name) {
        PriorityBrand1Name = priorityBrand1Name;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
