/*
 * Holds one option as three Strings, pk_Brand2id, PriorityBrand2Name and IsActive, each with a
 * plain getter and setter and no validation, so an unset value reads as null.
 */
package com.application.bmc.icipharma.Models;

public class PriorityBrand2forCategorization
{
    String pk_Brand2id;
    String PriorityBrand2Name;
    /**
     * IsActive is text, not a boolean, so callers compare it as a string.
     */
    String IsActive;

    public String getPk_Brand2id() {
        return pk_Brand2id;
    }

    public void setPk_Brand2id(String pk_Brand2id) {
        this.pk_Brand2id = pk_Brand2id;
    }

    public String getPriorityBrand2Name() {
        return PriorityBrand2Name;
    }

    public void setPriorityBrand2Name(String priorityBrand2Name) {
        PriorityBrand2Name = priorityBrand2Name;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
