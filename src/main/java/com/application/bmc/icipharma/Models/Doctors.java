/*
 * Holds one doctor record as eighteen string fields: code, name, address, class, frequency, brick
 * and brick id, type, qualification, speciality, coordinates, two mobile numbers, an employee id,
 * a date and a further value named DocKol. Every field is explicitly initialized to null, which
 * matches the Java default, so a new instance reads null until a setter runs. The accessors do no
 * parsing or checking.
 */
package com.application.bmc.icipharma.Models;

public class Doctors {

     /**
      * A field named Date does not clash with a Date type, because Java resolves field and type
      * names separately; the value is plain text and is never parsed as a date.
      */
     String Date = null;
     String DocCode = null;
     String DocKol = null;
     String DoctorAddress = null;
     String DoctorBrick = null;
     String DoctorBrickId = null;
     String DoctorClass = null;
     String DoctorFrequency = null;
     String DoctorID = null;
     /**
      * Latitude and longitude are kept as strings, so any distance or map use must parse them and
      * handle null or malformed text.
      */
     String DoctorLatitude = null;
     String DoctorLongitude = null;
     String DoctorName = null;
     String DoctorQualification = null;
     String DoctorSpeciality = null;
     /**
      * This field shares its name with the DoctorType class in the same package, but it holds a
      * String, not a DoctorType object.
      */
     String DoctorType = null;
     String EmployeeID = null;
     /**
      * The two phone fields are independent; setting one leaves the other null.
      */
     String MobileNumber1 = null;
     String MobileNumber2 = null;


    public String getDate() {
        return Date;
    }

    public String getDocCode() {
        return DocCode;
    }

    public String getDocKol() {
        return DocKol;
    }

    public String getDoctorAddress() {
        return DoctorAddress;
    }

    public String getDoctorBrick() {
        return DoctorBrick;
    }

    public String getDoctorBrickId() {
        return DoctorBrickId;
    }

    public String getDoctorClass() {
        return DoctorClass;
    }

    public String getDoctorFrequency() {
        return DoctorFrequency;
    }

    public String getDoctorID() {
        return DoctorID;
    }

    public String getDoctorLatitude() {
        return DoctorLatitude;
    }

    public String getDoctorLongitude() {
        return DoctorLongitude;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public String getDoctorQualification() {
        return DoctorQualification;
    }

    public String getDoctorSpeciality() {
        return DoctorSpeciality;
    }

    public String getDoctorType() {
        return DoctorType;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getMobileNumber1() {
        return MobileNumber1;
    }

    public String getMobileNumber2() {
        return MobileNumber2;
    }

    public void setDate(String date) {
        // The field name is capitalized and the parameter is not, so the parameter does not shadow
        // the field and no this qualifier is needed; every setter below relies on the same case
        // difference.
        Date = date;
    }

    public void setDocCode(String docCode) {
        DocCode = docCode;
    }

    public void setDocKol(String docKol) {
        DocKol = docKol;
    }

    public void setDoctorAddress(String doctorAddress) {
        DoctorAddress = doctorAddress;
    }

    public void setDoctorBrick(String doctorBrick) {
        DoctorBrick = doctorBrick;
    }

    public void setDoctorBrickId(String doctorBrickId) {
        DoctorBrickId = doctorBrickId;
    }

    public void setDoctorClass(String doctorClass) {
        DoctorClass = doctorClass;
    }

    public void setDoctorFrequency(String doctorFrequency) {
        DoctorFrequency = doctorFrequency;
    }

    public void setDoctorID(String doctorID) {
        DoctorID = doctorID;
    }

    public void setDoctorLatitude(String doctorLatitude) {
        DoctorLatitude = doctorLatitude;
    }

    public void setDoctorLongitude(String doctorLongitude) {
        DoctorLongitude = doctorLongitude;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setDoctorQualification(String doctorQualification) {
        DoctorQualification = doctorQualification;
    }

    public void setDoctorSpeciality(String doctorSpeciality) {
        DoctorSpeciality = doctorSpeciality;
    }

    public void setDoctorType(String doctorType) {
        DoctorType = doctorType;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setMobileNumber1(String mobileNumber1) {
        MobileNumber1 = mobileNumber1;
    }

    public void setMobileNumber2(String mobileNumber2) {
        MobileNumber2 = mobileNumber2;
    }
}
