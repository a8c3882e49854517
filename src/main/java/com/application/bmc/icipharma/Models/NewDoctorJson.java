/*
 * Holds one doctor record as plain String properties, with a getter and setter pair for each field
 * and no other logic. Every field starts as null, and nothing here validates, trims or converts a
 * value, so text such as dates, coordinates, counts and flags is stored and returned exactly as
 * set. Fields are package-private, so code in this same package can also read and write them
 * directly, bypassing the accessors. The fields are declared in two separate blocks, but where a
 * field is declared has no effect on how it behaves.
 */
package com.application.bmc.icipharma.Models;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation tells code shrinking to leave this class in place. Under the
 * standard keep rules its fields and methods also keep their names, which matters to anything that
 * finds them by reflection or by name.
 */
@Keep
public class NewDoctorJson {
    /**
     * None of these fields has an initialiser, so an unset field reads as null rather than as an
     * empty string; callers that display or send values must handle null.
     */
    String Address;
    String AvgPatientPerDay;
    String CellNumber;
    String Email;
    String Remarks;
    String WeddingDate;
    String PMDC;
    String DoctorName;
    String Classification;
    String LoyaltytoCompany;
    String MarketPotential;
    /**
     * id and EmployeeId are separate strings with no link between them here; setting one never
     * touches the other.
     */
    String id;
    String EmployeeId;
    /**
     * docNameWithoutSpaces is not derived from DoctorName inside this class: calling setDoctorName
     * leaves this field as it was, so a caller that relies on the two agreeing must set both.
     */
    String docNameWithoutSpaces;
    String otherDoctorType;
    /**
     * isExecuted is a String, not a boolean, so whatever flag text the caller stores comes back
     * unchanged and must be compared as text.
     */
    String isExecuted;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAvgPatientPerDay() {
        return AvgPatientPerDay;
    }

    public void setAvgPatientPerDay(String avgPatientPerDay) {
        AvgPatientPerDay = avgPatientPerDay;
    }

    public String getCellNumber() {
        return CellNumber;
    }

    public void setCellNumber(String cellNumber) {
        CellNumber = cellNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getWeddingDate() {
        return WeddingDate;
    }

    public void setWeddingDate(String weddingDate) {
        WeddingDate = weddingDate;
    }

    /**
     * Title, Hobbies and DoctorType are declared after the first accessors; where they are
     * declared does not change their null default or how they are read.
     */
    String Title;

    String Hobbies;

    String DoctorType;

    String Landline;
    String Specialty;
    /**
     * DOB, like WeddingDate and GraduationDate, is a plain string with no format check, so
     * parsing, validation and date ordering are left to the caller.
     */
    String DOB;
    String PreferredTime;
    String IMSBrick;
    String Frequency;
    String PriorityBrand1;
    String PriorityBrand2;
    String Gender;
    String PreferredDay;
    String PreferredPlace;
    String otherPlaceOfCalling;
    String Territory;

    /**
     * morningAddressPracticeWithoutSpaces, declared below, is not kept in step with this field;
     * setMorningAddressPractice updates only MorningAddressPractice.
     */
    String MorningAddressPractice;


    String EveningAddressPractice;

    String Qualification;
    String GraduationDate;
    String CNIC;
    /**
     * Longitude and Latitude are stored as strings with no range or number check, so a value such
     * as "abc" is accepted and any numeric use needs parsing by the caller.
     */
    String Longitude;
    String NearbyPharmacy1;
    String Latitude;

    String NearbyPharmacy2;
    String isDispensing;
    String morningAddressPracticeWithoutSpaces;
    String qualificationOther;


    public String getPMDC() {
        return PMDC;
    }

    /**
     * Setters whose parameter has exactly the field's name, as here, must assign through this; the
     * other setters take a differently cased parameter and assign the field by its bare name.
     */
    public void setPMDC(String PMDC) {
        this.PMDC = PMDC;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public String getLoyaltytoCompany() {
        return LoyaltytoCompany;
    }

    public void setLoyaltytoCompany(String loyaltytoCompany) {
        LoyaltytoCompany = loyaltytoCompany;
    }

    public String getMarketPotential() {
        return MarketPotential;
    }

    public void setMarketPotential(String marketPotential) {
        MarketPotential = marketPotential;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getHobbies() {
        return Hobbies;
    }

    public void setHobbies(String hobbies) {
        Hobbies = hobbies;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getPreferredTime() {
        return PreferredTime;
    }

    public void setPreferredTime(String preferredTime) {
        PreferredTime = preferredTime;
    }

    public String getIMSBrick() {
        return IMSBrick;
    }

    public void setIMSBrick(String IMSBrick) {
        this.IMSBrick = IMSBrick;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getPriorityBrand1() {
        return PriorityBrand1;
    }

    public void setPriorityBrand1(String priorityBrand1) {
        PriorityBrand1 = priorityBrand1;
    }

    public String getPriorityBrand2() {
        return PriorityBrand2;
    }

    public void setPriorityBrand2(String priorityBrand2) {
        PriorityBrand2 = priorityBrand2;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getPreferredDay() {
        return PreferredDay;
    }

    public void setPreferredDay(String preferredDay) {
        PreferredDay = preferredDay;
    }

    public String getPreferredPlace() {
        return PreferredPlace;
    }

    public void setPreferredPlace(String preferredPlace) {
        PreferredPlace = preferredPlace;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        Territory = territory;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    public String getGraduationDate() {
        return GraduationDate;
    }

    public void setGraduationDate(String graduationDate) {
        GraduationDate = graduationDate;
    }

    public String getCNIC() {
        return CNIC;
    }

    public void setCNIC(String CNIC) {
        this.CNIC = CNIC;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getNearbyPharmacy1() {
        return NearbyPharmacy1;
    }

    public void setNearbyPharmacy1(String nearbyPharmacy1) {
        NearbyPharmacy1 = nearbyPharmacy1;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getNearbyPharmacy2() {
        return NearbyPharmacy2;
    }

    public void setNearbyPharmacy2(String nearbyPharmacy2) {
        NearbyPharmacy2 = nearbyPharmacy2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getDocNameWithoutSpaces() {
        return docNameWithoutSpaces;
    }

    public void setDocNameWithoutSpaces(String docNameWithoutSpaces) {
        this.docNameWithoutSpaces = docNameWithoutSpaces;
    }

    public String getLandline() {
        return Landline;
    }

    public void setLandline(String landline) {
        Landline = landline;
    }

    public String getDoctorType() {
        return DoctorType;
    }

    public void setDoctorType(String doctorType) {
        DoctorType = doctorType;
    }

    public String getMorningAddressPractice() {
        return MorningAddressPractice;
    }

    public void setMorningAddressPractice(String morningAddressPractice) {
        MorningAddressPractice = morningAddressPractice;
    }

    public String getEveningAddressPractice() {
        return EveningAddressPractice;
    }

    public void setEveningAddressPractice(String eveningAddressPractice) {
        EveningAddressPractice = eveningAddressPractice;
    }

    public String getOtherPlaceOfCalling() {
        return otherPlaceOfCalling;
    }

    public void setOtherPlaceOfCalling(String otherPlaceOfCalling) {
        this.otherPlaceOfCalling = otherPlaceOfCalling;
    }

    public String getOtherDoctorType() {
        return otherDoctorType;
    }

    public void setOtherDoctorType(String otherDoctorType) {
        this.otherDoctorType = otherDoctorType;
    }

    public String getIsExecuted() {
        return isExecuted;
    }

    public void setIsExecuted(String isExecuted) {
        this.isExecuted = isExecuted;
    }

    public String getMorningAddressPracticeWithoutSpaces() {
        return morningAddressPracticeWithoutSpaces;
    }

    public void setMorningAddressPracticeWithoutSpaces(String morningAddressPracticeWithoutSpaces) {
        this.morningAddressPracticeWithoutSpaces = morningAddressPracticeWithoutSpaces;
    }

    public String getQualificationOther() {
        return qualificationOther;
    }

    public void setQualificationOther(String qualificationOther) {
        this.qualificationOther = qualificationOther;
    }

    /**
     * isDispensing follows the same pattern: there is no conversion, so the exact text that was
     * set is returned.
     */
    public String getIsDispensing() {
        return isDispensing;
    }

    public void setIsDispensing(String isDispensing) {
        this.isDispensing = isDispensing;
    }
}
