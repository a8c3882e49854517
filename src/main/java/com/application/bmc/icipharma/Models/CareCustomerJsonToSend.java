package com.application.bmc.icipharma.Models;

/**
 * Gathers one customer record as flat strings: four product slots, date, doctor details, employee
 * id, coordinates, id, notes, execution time, two JSON-text fields and an executed flag. Paired
 * getters and setters are its only logic, so unset fields stay null.
 */
public class CareCustomerJsonToSend {
    String product1;
    String product2;
    String product3;
    String product4;
    String date;
    String docDetail;
    String employeeId;
    /**
     * Capitalised, while their accessors read getLatitude and setLatitude; a serializer that uses
     * field names would emit the capitalised keys.
     */
    String Latitude;
    String Longitude;
    /**
     * id and isExecuted are strings; no numeric or boolean parsing happens here.
     */
    String id;
    String callNotes;
    String executionDateTime;
    /**
     * Both JSON fields hold text that is returned unchanged, so malformed content passes through.
     */
    String careCustomerImageJson;
    String fileDataJson;
    String isExecuted;


    public String getCallNotes() {
        return callNotes;
    }

    public String getCareCustomerImageJson() {
        return careCustomerImageJson;
    }

    /**
     * date and executionDateTime are independent; neither is derived from the other.
     */
    public String getDate() {
        return date;
    }

    public String getDocDetail() {
        return docDetail;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getExecutionDateTime() {
        return executionDateTime;
    }

    public String getFileDataJson() {
        return fileDataJson;
    }

    public String getId() {
        return id;
    }

    public String getIsExecuted() {
        return isExecuted;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    /**
     * Only four product slots exist; each is read and set through its own accessor.
     */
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

    /**
     * Setters store values as given, including null or empty text, with no checks.
     */
    public void setCallNotes(String callNotes) {
        this.callNotes = callNotes;
    }

    public void setCareCustomerImageJson(String careCustomerImageJson) {
        this.careCustomerImageJson = careCustomerImageJson;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDocDetail(String docDetail) {
        this.docDetail = docDetail;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setExecutionDateTime(String executionDateTime) {
        this.executionDateTime = executionDateTime;
    }

    public void setFileDataJson(String fileDataJson) {
        this.fileDataJson = fileDataJson;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExecuted(String isExecuted) {
        this.isExecuted = isExecuted;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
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
}
