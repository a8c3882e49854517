/*
 * Pairs a speciality name with its id as two strings.
 */
package com.application.bmc.icipharma.Models;

public class Specialitydetail {
    String SpecialityName, SpecialityId;
    /**
     * The accessors are spelled getSpecialiityName and setSpecialiityName while the field is
     * SpecialityName. Callers must use the accessor spelling as written.
     */
    public String getSpecialiityName() {
        return SpecialityName;
    }

    public String getSpecialityId() {
        return SpecialityId;
    }

    public void setSpecialiityName(String specialiityName) {
        this.SpecialityName = specialiityName;
    }

    public void setSpecialityId(String specialityId) {
        SpecialityId = specialityId;
    }
}
