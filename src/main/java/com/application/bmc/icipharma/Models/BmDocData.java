/*
 * Holds one doctor record: id, doctor id, code, name, address, a KOL value and six level id/name
 * pairs, all strings with plain getters and setters. Nothing links the fields, so each is set and
 * read on its own.
 */
package com.application.bmc.icipharma.Models;

public class BmDocData {
    /**
     * Id and DoctorID are separate fields with separate accessors; neither is derived from the
     * other.
     */
    String Id;
    String DoctorID;
    String DoctorName;
    String DocCode;
    String DoctorAddress;
    /**
     * Pairs match only by the number in their names; each setter stores one value alone, so
     * changing an id leaves the old name in place.
     */
    String Level1LevelId;
    String Level1LevelName;
    String Level2LevelId;
    String Level2LevelName;
    String Level3LevelId;
    String Level3LevelName;
    String Level4LevelId;
    String Level4LevelName;
    String Level5LevelId;
    String Level5LevelName;
    String Level6LevelId;
    String Level6LevelName;
    /**
     * Stored as a String with no check, so callers decide how to read it.
     */
    String KOL;

    /**
     * Getters return the stored reference, or null for any field never set.
     */
    public String getDocCode() {
        return DocCode;
    }

    public String getDoctorAddress() {
        return DoctorAddress;
    }

    public String getDoctorID() {
        return DoctorID;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public String getId() {
        return Id;
    }

    public String getKOL() {
        return KOL;
    }

    /**
     * Level getters run from 1 to 6; there is no array or lookup by number, so code that walks the
     * levels must call each getter by name.
     */
    public String getLevel1LevelId() {
        return Level1LevelId;
    }

    public String getLevel1LevelName() {
        return Level1LevelName;
    }

    public String getLevel2LevelId() {
        return Level2LevelId;
    }

    public String getLevel2LevelName() {
        return Level2LevelName;
    }

    public String getLevel3LevelId() {
        return Level3LevelId;
    }

    public String getLevel3LevelName() {
        return Level3LevelName;
    }

    public String getLevel4LevelId() {
        return Level4LevelId;
    }

    public String getLevel4LevelName() {
        return Level4LevelName;
    }

    public String getLevel5LevelId() {
        return Level5LevelId;
    }

    public String getLevel5LevelName() {
        return Level5LevelName;
    }

    public String getLevel6LevelId() {
        return Level6LevelId;
    }

    public String getLevel6LevelName() {
        return Level6LevelName;
    }

    /**
     * Setters accept any value, including null or empty text, with no trimming or validation.
     */
    public void setDocCode(String docCode) {
        DocCode = docCode;
    }

    public void setDoctorAddress(String doctorAddress) {
        DoctorAddress = doctorAddress;
    }

    public void setDoctorID(String doctorID) {
        DoctorID = doctorID;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setKOL(String KOL) {
        this.KOL = KOL;
    }

    /**
     * Because an id and its name have separate setters, a partial update (id set, name not) is
     * possible.
     */
    public void setLevel1LevelId(String level1LevelId) {
        Level1LevelId = level1LevelId;
    }

    public void setLevel1LevelName(String level1LevelName) {
        Level1LevelName = level1LevelName;
    }

    public void setLevel2LevelId(String level2LevelId) {
        Level2LevelId = level2LevelId;
    }

    public void setLevel2LevelName(String level2LevelName) {
        Level2LevelName = level2LevelName;
    }

    public void setLevel3LevelId(String level3LevelId) {
        Level3LevelId = level3LevelId;
    }

    public void setLevel3LevelName(String level3LevelName) {
        Level3LevelName = level3LevelName;
    }

    public void setLevel4LevelId(String level4LevelId) {
        Level4LevelId = level4LevelId;
    }

    public void setLevel4LevelName(String level4LevelName) {
        Level4LevelName = level4LevelName;
    }

    public void setLevel5LevelId(String level5LevelId) {
        Level5LevelId = level5LevelId;
    }

    public void setLevel5LevelName(String level5LevelName) {
        Level5LevelName = level5LevelName;
    }

    public void setLevel6LevelId(String level6LevelId) {
        Level6LevelId = level6LevelId;
    }

    public void setLevel6LevelName(String level6LevelName) {
        Level6LevelName = level6LevelName;
    }
}
