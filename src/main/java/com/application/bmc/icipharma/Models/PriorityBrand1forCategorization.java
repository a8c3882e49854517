/*
 * Holds one option as three Strings, pk_brand1id, PriorityBrand1Name and IsActive, each with a
 * plain getter and setter and no validation, so an unset value reads as null.
 */
package com.application.bmc.icipharma.Models;

public class PriorityBrand1forCategorization
{
    String pk_brand1id;
    String PriorityBrand1Name;
    /**
     * IsActive is text, not a boolean, so callers compare it as a string.
     */
    String IsActive;

    public String getPk_brand1id() {
        return pk_brand1id;
    }

    public void setPk_brand1id(String pk_brand1id) {
        this.pk_brand1id = pk_brand1id;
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
