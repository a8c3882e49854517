/*
 * Holds a doctor type entry: its name, an id and an IsActive flag, all as strings with plain
 * getters and setters.
 */
package com.application.bmc.icipharma.Models;

public class DoctorType {

    String DoctorTypeName;
    String pk_doctortypeid;
    /**
     * The active flag is text, not a boolean, so callers compare strings and must allow for null.
     */
    String IsActive;

    public String getDoctorTypeName() {
        return DoctorTypeName;
    }

    public void setDoctorTypeName(String DoctorTypeName) {
        this.DoctorTypeName = DoctorTypeName;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getPk_doctortypeid() {
        return pk_doctortypeid;
    }

    public void setPk_doctortypeid(String pk_doctortypeid) {
        this.pk_doctortypeid = pk_doctortypeid;
    }
}
