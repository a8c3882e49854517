/*
 * Groups one stock visit entry: employee and dealer ids, visit and device times, a comment, an id,
 * and two strings holding stock detail and pharmacy image data. The stock detail is kept as one
 * string, not as a list of StockProdItem_Model objects, so any conversion between the two happens
 * outside this class.
 */
package com.application.bmc.icipharma.Models;

public class Stock_Model {
    /**
     * All eight fields start null. The field id is lowercase while most of its siblings are
     * capitalised, so its accessors are getId and setId.
     */
    String EmpId, VisitDateTime, Dealerid, CommentNote, MobileDateTime, StockDetailObject, id, pharmacyImageJson;

    public String getCommentNote() {
        return CommentNote;
    }

    public String getDealerid() {
        return Dealerid;
    }

    public String getEmpId() {
        return EmpId;
    }

    public String getId() {
        return id;
    }

    public String getMobileDateTime() {
        return MobileDateTime;
    }

    public String getPharmacyImageJson() {
        return pharmacyImageJson;
    }

    public String getStockDetailObject() {
        return StockDetailObject;
    }

    public String getVisitDateTime() {
        return VisitDateTime;
    }

    public void setCommentNote(String commentNote) {
        CommentNote = commentNote;
    }

    public void setDealerid(String dealerid) {
        Dealerid = dealerid;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileDateTime(String mobileDateTime) {
        MobileDateTime = mobileDateTime;
    }

    public void setPharmacyImageJson(String pharmacyImageJson) {
        this.pharmacyImageJson = pharmacyImageJson;
    }

    public void setStockDetailObject(String stockDetailObject) {
        StockDetailObject = stockDetailObject;
    }

    public void setVisitDateTime(String visitDateTime) {
        VisitDateTime = visitDateTime;
    }
}
