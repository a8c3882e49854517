/*
 * Holds a doctor record as twenty strings: contact and identity details, designation,
 * qualification, speciality, gender, city, a created date, a host flag, an image file name and
 * three crop name and acreage pairs. The full constructor fills eighteen of them; imagefilename
 * and isHostFarmer stay null and can only be set through their setters. The no-argument
 * constructor leaves every field null so values can be filled one at a time.
 */
package com.application.bmc.icipharma.Models;

public class DocNew {

    String imagefilename;
    String doc_id;
    String doc_name;
    String doc_email;
    String doc_phone_num;
    String doc_address;
    String doc_cnic_num;
    String doc_desig;
    String doc_qualification;
    String docs_speciality;
    String genderSelection;
    String city;
    String createdDate;
    /**
     * isHostFarmer is held as text rather than a boolean, so callers compare strings, and it stays
     * null until setIsHostFarmer runs.
     */
    String isHostFarmer;
    /**
     * Crop data is stored as three fixed name and acreage pairs rather than a list, so a fourth
     * crop has no place here; acreage is text, so any arithmetic needs parsing by the caller.
     */
    String CropName;
    String CROPAcreage;
    String CropName2;
    String CROPAcreage2;
    String CropName3;
    String CROPAcreage3;
    /**
     * Every argument is a String and they are positional, so swapping two, for instance cropName
     * and CROPAcreage, still compiles and silently stores values in the wrong fields; the order is
     * id, name, email, phone, address, cnic, desig, qualification, speciality, gender, city,
     * createdDate, then the three crop pairs.
     */
    public DocNew(String doc_id, String doc_name, String doc_email, String doc_phone_num, String doc_address, String doc_cnic_num, String doc_desig, String doc_qualification, String docs_speciality, String genderSelection, String city, String createdDate, String cropName, String CROPAcreage, String cropName2, String CROPAcreage2, String cropName3, String CROPAcreage3) {
        this.doc_id = doc_id;
        this.doc_name = doc_name;
        this.doc_email = doc_email;
        this.doc_phone_num = doc_phone_num;
        this.doc_address = doc_address;
        this.doc_cnic_num = doc_cnic_num;
        this.doc_desig = doc_desig;
        this.doc_qualification = doc_qualification;
        this.docs_speciality = docs_speciality;
        this.genderSelection = genderSelection;
        this.city = city;
        this.createdDate = createdDate;
        this.CropName = cropName;
        this.CROPAcreage = CROPAcreage;
        this.CropName2 = cropName2;
        this.CROPAcreage2 = CROPAcreage2;
        this.CropName3 = cropName3;
        this.CROPAcreage3 = CROPAcreage3;
    }


    /**
     * Leaves all twenty fields null; callers using it must fill each value through the setters.
     */
    public DocNew() {

    }

    public String getCROPAcreage() {
        return CROPAcreage;
    }

    public String getCROPAcreage2() {
        return CROPAcreage2;
    }

    public String getCROPAcreage3() {
        return CROPAcreage3;
    }

    public String getCity() {
        return city;
    }

    public String getCropName() {
        return CropName;
    }

    public String getCropName2() {
        return CropName2;
    }

    public String getCropName3() {
        return CropName3;
    }


    public String getDoc_address() {
        return doc_address;
    }

    public String getDoc_cnic_num() {
        return doc_cnic_num;
    }

    public String getDoc_desig() {
        return doc_desig;
    }

    public String getDoc_email() {
        return doc_email;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getDoc_phone_num() {
        return doc_phone_num;
    }

    public String getDoc_qualification() {
        return doc_qualification;
    }

    public String getDocs_speciality() {
        return docs_speciality;
    }

    public String getGenderSelection() {
        return genderSelection;
    }

    public String getImagefilename() {
        return imagefilename;
    }

    public String getIsHostFarmer() {
        return isHostFarmer;
    }

    public void setCROPAcreage(String CROPAcreage) {
        this.CROPAcreage = CROPAcreage;
    }

    public void setCROPAcreage2(String CROPAcreage2) {
        this.CROPAcreage2 = CROPAcreage2;
    }

    public void setCROPAcreage3(String CROPAcreage3) {
        this.CROPAcreage3 = CROPAcreage3;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCropName(String cropName) {
        this.CropName = cropName;
    }

    public void setCropName2(String cropName2) {
        this.CropName2 = cropName2;
    }

    public void setCropName3(String cropName3) {
        this.CropName3 = cropName3;
    }

    public void setDoc_address(String doc_address) {
        this.doc_address = doc_address;
    }

    public void setDoc_cnic_num(String doc_cnic_num) {
        this.doc_cnic_num = doc_cnic_num;
    }

    public void setDoc_desig(String doc_desig) {
        this.doc_desig = doc_desig;
    }

    public void setDoc_email(String doc_email) {
        this.doc_email = doc_email;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public void setDoc_phone_num(String doc_phone_num) {
        this.doc_phone_num = doc_phone_num;
    }

    public void setDoc_qualification(String doc_qualification) {
        this.doc_qualification = doc_qualification;
    }

    public void setDocs_speciality(String docs_speciality) {
        this.docs_speciality = docs_speciality;
    }

    public void setGenderSelection(String genderSelection) {
        this.genderSelection = genderSelection;
    }

    public void setImagefilename(String imagefilename) {
        this.imagefilename = imagefilename;
    }

    public void setIsHostFarmer(String isHostFarmer) {
        this.isHostFarmer = isHostFarmer;
    }

}
