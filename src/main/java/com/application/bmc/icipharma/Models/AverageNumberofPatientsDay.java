/*
 * Holds one average-patients option: its key, display name and active flag, all as strings with
 * plain accessors.
 */
package com.application.bmc.icipharma.Models;

public class AverageNumberofPatientsDay {
    String pk_AverageNumberid;
    String AverageNumberName;
    /**
     * A String rather than a boolean; nothing parses or checks it, and it is null until set.
     */
    String IsActive;


    public String getAverageNumberName() {
        return AverageNumberName;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getPk_AverageNumberid() {
        return pk_AverageNumberid;
    }

    public void setAverageNumberName(String averageNumberName) {
        AverageNumberName = averageNumberName;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public void setPk_AverageNumberid(String pk_AverageNumberid) {
        this.pk_AverageNumberid = pk_AverageNumberid;
    }
}
