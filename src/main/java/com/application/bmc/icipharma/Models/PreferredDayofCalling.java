/*
 * Holds one option as three Strings, an id, a name and an IsActive flag, with plain getters and
 * setters and no checks, so unset fields read as null.
 */
package com.application.bmc.icipharma.Models;

public class PreferredDayofCalling
{
    String pk_DayId;
    String PreferredDayName;
    String IsActive;

    public String getPk_DayId() {
        return pk_DayId;
    }

    public void setPk_DayId(String pk_DayId) {
        this.pk_DayId = pk_DayId;
    }

    public String getPreferredDayName() {
        return PreferredDayName;
    }

    public void setPreferredDayName(String preferredDayName) {
        PreferredDayName = preferredDayName;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
