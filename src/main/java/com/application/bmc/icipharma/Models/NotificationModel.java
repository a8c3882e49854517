/*
 * Carries one notification's text, type, acknowledgement fields and identifiers, all as Strings.
 * The fields are public and also have getter and setter pairs, so a value can be read or changed
 * either way with the same effect.
 */
package com.application.bmc.icipharma.Models;

public class NotificationModel {
    /**
     * Fields not given to a constructor stay null. In particular, neither constructor sets
     * Ack_PKId, so it is filled only through setAck_PKId or direct assignment.
     */
    public String title, description, date, type, salescallid, Ack_PKId, ackrequired, ackstatus, dbId, notificationID;

    /**
     * The empty constructor leaves every field null, to be filled by setters or direct assignment.
     */
    public NotificationModel() {
    }

    /**
     * Parameter order differs from field declaration order: dbId comes first and notificationID
     * last, so arguments must follow this signature rather than the field list, and Ack_PKId is
     * not a parameter.
     */
    public NotificationModel(String dbId, String title, String description, String date, String type, String salescallid, String ackrequired, String ackstatus, String notificationID) {
        this.dbId = dbId;
        this.title = title;
        this.description = description;
        this.date = date;
        this.type = type;
        this.salescallid = salescallid;
        this.ackrequired = ackrequired;
        this.ackstatus = ackstatus;
        this.notificationID = notificationID;

    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSalescallid() {
        return salescallid;
    }

    public void setSalescallid(String salescallid) {
        this.salescallid = salescallid;
    }

    public String getAck_PKId() {
        return Ack_PKId;
    }

    public void setAck_PKId(String ack_PKId) {
        Ack_PKId = ack_PKId;
    }

    public String getAckrequired() {
        return ackrequired;
    }

    public void setAckrequired(String ackrequired) {
        this.ackrequired = ackrequired;
    }

    public String getAckstatus() {
        return ackstatus;
    }

    public void setAckstatus(String ackstatus) {
        this.ackstatus = ackstatus;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }
}
