/*
 * Holds one record in public fields: employee id, type, type id, st, status, latitude, longitude
 * and description as strings, plus an int id.
 */
package com.application.bmc.icipharma.Models;

public class Att {

    public String type;
    public String typeid;
    public String status;
    public String lat;
    public String lng;
    public String st;
    public String empid;
    public String description;
    /**
     * Stays 0 when the eight-argument constructor is used.
     */
    public int id;

    /**
     * Parameter order differs from field order (st comes before status), so positional calls must
     * follow this list.
     */
    public Att(int id, String empid, String type, String typeid, String st, String status, String lat, String lng, String description) {
        this.empid = empid;
        this.type = type;
        this.id = id;
        this.typeid = typeid;
        this.st = st;
        this.status = status;
        this.lat = lat;
        this.lng = lng;
        this.description = description;
    }

    // constructor
    public Att(String empid, String type, String typeid, String st, String status, String lat, String lng, String description) {
        this.empid = empid;
        this.type = type;
        this.typeid = typeid;
        this.st = st;
        this.status = status;
        this.lat = lat;
        this.lng = lng;
        this.description = description;
    }


}
