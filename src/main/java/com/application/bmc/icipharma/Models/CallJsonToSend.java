/*
 * Gathers one call's details as flat strings: start and end times, type, activity, four product
 * slots, three samples with quantities, three reminders, gift and gift quantity, coordinates,
 * appversion, macaddress and modelnumber values, planning values and several fields holding JSON
 * text. Paired getters and setters are its only logic, so a caller fills each field separately and
 * any unset field stays null. Nested data such as survey, file, stock or profile entries is
 * carried already serialized rather than as objects.
 */
package com.application.bmc.icipharma.Models;

public class CallJsonToSend {
    /**
     * endTime and startTime are distinct from the _st and _et fields below; no accessor copies one
     * into the other, so both pairs must be set if both are read.
     */
    String endTime;
    String callType;
    String activity;
    /**
     * Fixed numbered slots: four products, three samples, three sample quantities and three
     * reminders; there is no list form, so a fifth product or fourth sample has no place here.
     */
    String product1;
    String product2;
    String product3;
    String product4;
    String sample1;
    String sample2;
    String sample3;
    /**
     * sampleQtyN pairs with sampleN only by number; quantities are strings, so "0", empty text or
     * non-numeric text are stored unchanged.
     */
    String sampleQty1;
    String sampleQty2;
    String sampleQty3;
    String reminder1;
    String reminder2;
    String reminder3;
    String date;
    String gift;
    String docDetail;
    String employeeId;
    String latitude;
    String longitude;
    /**
     * Fields ending in Json hold text, not objects; it is stored and returned unchanged without
     * parsing, so malformed JSON passes through.
     */
    String surveyFormJson;
    String listedFarmerJson;
    /**
     * The underscore fields share their names with the public fields of Calls; their accessors
     * keep the underscore, as in get_st and set_st.
     */
    String _Docname;
    String _st;
    String _et;
    String _issend;
    String _ter;
    String startTime;
    /**
     * Only stored here; nothing in this class reads them from the device, so callers must fill
     * them.
     */
    String appversion;
    String macaddress;
    String modelnumber;
    String entryid;
    String applicationpackages;
    String executionDateTime;
    String callNotes;
    /**
     * DoctorDetailsJson, PurposeID, EdetailingJson and ProfileDataJson are capitalised unlike the
     * camelCase around them; a serializer that uses field names would emit these spellings, so
     * renaming a field changes its key.
     */
    String DoctorDetailsJson;
    String PurposeID;
    String reason;
    /**
     * jvslm, jvflm, ho, coaching and jvspo are independent strings with no cross-checks.
     */
    String jvslm;
    String jvflm;
    String ho;
    String coaching;
    String jvspo;
    /**
     * isPlanned is text, not a boolean, and groupIdPlanned is neither cleared nor checked when
     * isPlanned changes.
     */
    String groupIdPlanned;
    String isPlanned;
    String fileDataJson;
    String flag;
    /**
     * Like the sample quantities, kept as text with no numeric check.
     */
    String giftQty;
    String EdetailingJson;
    String stockDataJson;
    String ProfileDataJson;
/**
 * Accessors below come in get/set pairs that do not follow field order; each getter returns the
 * stored reference, or null if never set.
 */
public String getApplicationpackages() {
        return applicationpackages;
    }
public String getAppversion() {
        return appversion;
    }
public String getCallNotes() {
        return callNotes;
    }
public String getCallType() {
        return callType;
    }
public String getCoaching() {
        return coaching;
    }
public void setApplicationpackages(String applicationpackages) {
        this.applicationpackages = applicationpackages;
    }
public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
public void setCallNotes(String callNotes) {
        this.callNotes = callNotes;
    }
public void setCallType(String callType) {
        this.callType = callType;
    }
public void setCoaching(String coaching) {
        this.coaching = coaching;
    }
/**
 * executionDateTime and date are separate fields; neither is derived from startTime or endTime.
 */
public String getExecutionDateTime() {
        return executionDateTime;
    }
public String getEntryid() {
        return entryid;
    }
public String getModelnumber() {
        return modelnumber;
    }
public String getMacaddress() {
        return macaddress;
    }
public void setEntryid(String entryid) {
        this.entryid = entryid;
    }
public void setModelnumber(String modelnumber) {
        this.modelnumber = modelnumber;
    }
public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }
public void setExecutionDateTime(String executionDateTime) {
        this.executionDateTime = executionDateTime;
    }
public String getJvflm() {
        return jvflm;
    }
public String getJvslm() {
        return jvslm;
    }
public void setJvflm(String jvflm) {
        this.jvflm = jvflm;
    }
public void setJvslm(String jvslm) {
        this.jvslm = jvslm;
    }
public String getPurposeID() {
        return PurposeID;
    }
public String getReason() {
        return reason;
    }
public void setPurposeID(String purposeID) {
        PurposeID = purposeID;
    }
public void setReason(String reason) {
        this.reason = reason;
    }
public String getGift() {
        return gift;
    }
public String getGroupIdPlanned() {
        return groupIdPlanned;
    }
public String getIsPlanned() {
        return isPlanned;
    }
public void setGift(String gift) {
        this.gift = gift;
    }
public void setGroupIdPlanned(String groupIdPlanned) {
        this.groupIdPlanned = groupIdPlanned;
    }
public void setIsPlanned(String isPlanned) {
        this.isPlanned = isPlanned;
    }
public String getStartTime() {
        return startTime;
    }
public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
/**
 * Coordinates are kept as text with no range or number-format check, so empty or null values are
 * stored as given.
 */
public String getLatitude() {
        return latitude;
    }
public String getLongitude() {
        return longitude;
    }
public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
public String getGiftQty() {
        return giftQty;
    }
public void setGiftQty(String giftQty) {
        this.giftQty = giftQty;
    }
public String getJvspo() {
        return jvspo;
    }
public void setJvspo(String jvspo) {
        this.jvspo = jvspo;
    }
public String getHo() {
        return ho;
    }
public void setHo(String ho) {
        this.ho = ho;
    }
/**
 * Free text; its values are decided by callers.
 */
public String getFlag() {
        return flag;
    }
public void setFlag(String flag) {
        this.flag = flag;
    }
public String getFileDataJson() {
        return fileDataJson;
    }
public void setFileDataJson(String fileDataJson) {
        this.fileDataJson = fileDataJson;
    }
public String getEdetailingJson() {
        return EdetailingJson;
    }
public void setEdetailingJson(String edetailingJson) {
        EdetailingJson = edetailingJson;
    }
public String getDoctorDetailsJson() {
        return DoctorDetailsJson;
    }
public void setDoctorDetailsJson(String doctorDetailsJson) {
        DoctorDetailsJson = doctorDetailsJson;
    }
public String getStockDataJson() {
        return stockDataJson;
    }
public void setStockDataJson(String stockDataJson) {
        this.stockDataJson = stockDataJson;
    }
public String getProfileDataJson() {
        return ProfileDataJson;
    }
public void setProfileDataJson(String profileDataJson) {
        ProfileDataJson = profileDataJson;
    }
public String getActivity() {
        return activity;
    }
public String getDate() {
        return date;
    }
public String getDocDetail() {
        return docDetail;
    }
public void setActivity(String activity) {
        this.activity = activity;
    }
public void setDate(String date) {
        this.date = date;
    }
public void setDocDetail(String docDetail) {
        this.docDetail = docDetail;
    }
public String getEmployeeId() {
        return employeeId;
    }
public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
public String getSurveyFormJson() {
    return surveyFormJson;
}
public void setSurveyFormJson(String surveyFormJson) {
    this.surveyFormJson = surveyFormJson;
}
public String getListedFarmerJson() {
    return listedFarmerJson;
}
public void setListedFarmerJson(String listedFarmerJson) {
    this.listedFarmerJson = listedFarmerJson;
}

    /**
     * These accessor names keep the leading underscore of their fields, unlike the rest of the
     * class.
     */
    public String get_Docname() {
        return _Docname;
    }


    public void set_Docname(String _Docname) {
        this._Docname = _Docname;
    }
public String get_st() {
        return _st;
    }
public String get_et() {
        return _et;
    }
public String get_issend() {
        return _issend;
    }

    public String get_ter() {
        return _ter;
    }
public void set_st(String _st) {
        this._st = _st;
    }
public void set_issend(String _issend) {
        this._issend = _issend;
    }

    public void set_et(String _et) {
        this._et = _et;
    }

    public void set_ter(String _ter) {
        this._ter = _ter;
    }


/**
 * Product, sample and reminder accessors run in slot order, 1 to 4 or 1 to 3; each slot must be
 * read through its own getter.
 */
public String getEndTime() {
        return endTime;
    }

    public String getProduct1() {
        return product1;
    }

    public String getProduct2() {
        return product2;
    }

    public String getProduct3() {
        return product3;
    }

    public String getProduct4() {
        return product4;
    }

    public String getSample1() {
        return sample1;
    }

    public String getSample2() {
        return sample2;
    }

    public String getSample3() {
        return sample3;
    }

    public String getSampleQty1() {
        return sampleQty1;
    }

    public String getSampleQty2() {
        return sampleQty2;
    }

    public String getSampleQty3() {
        return sampleQty3;
    }

    public String getReminder1() {
        return reminder1;
    }

    public String getReminder2() {
        return reminder2;
    }

    public String getReminder3() {
        return reminder3;
    }

    /**
     * Setters store exactly what they are given, including null, with no trimming.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setProduct1(String product1) {
        this.product1 = product1;
    }

    public void setProduct2(String product2) {
        this.product2 = product2;
    }

    public void setProduct3(String product3) {
        this.product3 = product3;
    }

    public void setProduct4(String product4) {
        this.product4 = product4;
    }

    public void setSample1(String sample1) {
        this.sample1 = sample1;
    }

    public void setSample2(String sample2) {
        this.sample2 = sample2;
    }

    public void setSample3(String sample3) {
        this.sample3 = sample3;
    }

    public void setSampleQty1(String sampleQty1) {
        this.sampleQty1 = sampleQty1;
    }

    public void setSampleQty2(String sampleQty2) {
        this.sampleQty2 = sampleQty2;
    }

    public void setSampleQty3(String sampleQty3) {
        this.sampleQty3 = sampleQty3;
    }

    public void setReminder1(String reminder1) {
        this.reminder1 = reminder1;
    }

    public void setReminder2(String reminder2) {
        this.reminder2 = reminder2;
    }

    public void setReminder3(String reminder3) {
        this.reminder3 = reminder3;
    }
}
