/*
 * Holds eleven string values, each with a plain getter and setter and no checks, so whatever a
 * caller stores is returned unchanged, null included. Most field names already begin with "get" or
 * "Get", so their accessor names repeat the prefix, as in getGetPharmacy. toString joins all
 * eleven into one line of text.
 */
package com.application.bmc.icipharma.Models;

public class Data {


    private String GetAllDoctors;


    private String getSampleQty;


    private String getDoctorWithGiftQty;



    private String getDoctorWithSampleQty;

    private String getCompititorProduct;

    private String getPharmacy;

    /**
     * predays is the only field without the get prefix, so its accessors are simply getPredays and
     * setPredays.
     */
    private String predays;

    private String GetAllProductByEmployeeAndDoctorID;

    private String GetAllDoctorswithBMTeamAttach;

    private String GetAllGifts;

    private String GetAttendancetype;

    public String getGetAllDoctors ()
    {
        return GetAllDoctors;
    }

    public void setGetAllDoctors (String GetAllDoctors)
    {
        this.GetAllDoctors = GetAllDoctors;
    }

    public String getGetSampleQty ()
    {
        return getSampleQty;
    }

    public void setGetSampleQty (String getSampleQty)
    {
        this.getSampleQty = getSampleQty;
    }

    public String getGetDoctorWithGiftQty ()
    {
        return getDoctorWithGiftQty;
    }

    public void setGetDoctorWithGiftQty (String getDoctorWithGiftQty)
    {
        this.getDoctorWithGiftQty = getDoctorWithGiftQty;
    }

    public String getGetDoctorWithSampleQty ()
    {
        return getDoctorWithSampleQty;
    }

    public void setGetDoctorWithSampleQty (String getDoctorWithSampleQty)
    {
        this.getDoctorWithSampleQty = getDoctorWithSampleQty;
    }

    public String getGetCompititorProduct ()
    {
        return getCompititorProduct;
    }

    public void setGetCompititorProduct (String getCompititorProduct)
    {
        this.getCompititorProduct = getCompititorProduct;
    }

    public String getGetPharmacy ()
    {
        return getPharmacy;
    }

    public void setGetPharmacy (String getPharmacy)
    {
        this.getPharmacy = getPharmacy;
    }
    public String getPredays ()
    {
        return predays;
    }

    public void setPredays (String predays)
    {
        this.predays = predays;
    }

    public String getGetAllProductByEmployeeAndDoctorID() {
        return GetAllProductByEmployeeAndDoctorID;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left resolves to the field and no this qualifier is needed; renaming the parameter to
     * match the field would make this line assign the parameter to itself and leave the field
     * untouched.
     */
    public void setGetAllProductByEmployeeAndDoctorID(String getAllProductByEmployeeAndDoctorID) {
        GetAllProductByEmployeeAndDoctorID = getAllProductByEmployeeAndDoctorID;
    }

    public String getGetAllDoctorswithBMTeamAttach() {
        return GetAllDoctorswithBMTeamAttach;
    }

    public void setGetAllDoctorswithBMTeamAttach(String getAllDoctorswithBMTeamAttach) {
        GetAllDoctorswithBMTeamAttach = getAllDoctorswithBMTeamAttach;
    }

    public String getGetAllGifts() {
        return GetAllGifts;
    }

    public void setGetAllGifts(String getAllGifts) {
        GetAllGifts = getAllGifts;
    }

    public String getGetAttendancetype() {
        return GetAttendancetype;
    }

    public void setGetAttendancetype(String getAttendancetype) {
        GetAttendancetype = getAttendancetype;
    }

    @Override
    public String toString()
    {
        // The text starts with the label ClassPojo rather than the class name and lists the fields
        // in an order unlike their declaration; string concatenation writes an unset field as
        // null, e.g. "getPharmacy = null".
        return "ClassPojo [getCompititorProduct = "+getCompititorProduct+", getPharmacy = "+getPharmacy+", getSampleQty = "+getSampleQty+", GetAllDoctorswithBMTeamAttach = "+ GetAllDoctorswithBMTeamAttach +", predays = "+predays+", getDoctorWithSampleQty = "+getDoctorWithSampleQty+", GetAllGifts = "+ GetAllGifts +", getDoctorWithGiftQty = "+getDoctorWithGiftQty+", GetAllDoctors = "+ GetAllDoctors +", GetAttendancetype = "+ GetAttendancetype +", GetAllProductByEmployeeAndDoctorID = "+ GetAllProductByEmployeeAndDoctorID +"]";
    }
}
