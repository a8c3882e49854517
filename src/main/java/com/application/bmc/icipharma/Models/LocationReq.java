/*
 * Holds a location request for a doctor as public fields, set through two constructors and read
 * directly with no accessors.
 */
package com.application.bmc.icipharma.Models;

public class LocationReq {
    /**
     * id is a primitive int, so the nine-argument constructor leaves it at 0 rather than null.
     */
    public int id;

    public String empid;
    public String docId;
    public String doctorname;
    public String address;
    public String date;
    public String lat;
    public String lng;
    public String Note;
    public String Status;

    public LocationReq(int id, String empid, String docId, String doctorname, String address, String date, String lat, String lng, String note, String status) {
        this.id = id;
        this.empid = empid;
        this.docId = docId;
        this.doctorname = doctorname;
        this.address = address;
        this.date = date;
        this.lat = lat;
        this.lng = lng;
        // Note and Status start with capitals, so the lowercase parameters do not shadow them and
        // no this qualifier is needed.
        Note = note;
        Status = status;
    }

    /**
     * Takes the same values as the first constructor except id, which stays 0.
     */
    public LocationReq(String empid, String docId, String doctorname, String address, String date, String lat, String lng, String note,String status) {
        this.empid = empid;
        this.docId = docId;
        this.doctorname = doctorname;
        this.address = address;
        this.date = date;
        this.lat = lat;
        this.lng = lng;
        Note = note;
        Status = status;
    }

}
