/*
 * Plain holder for one stored visit's columns: every field is public, mutable and set once by the
 * constructor, with no checks or conversion, so coordinates, flags and product data all stay as
 * the strings they were read as.
 */
package com.application.bmc.icipharma;

/**
 * One cached pharmacy visit (a row of PharmacyLogs); status is "UnExecuted" until it is sent.
 */
public class PharmacyLog {

    public int id;
    public String empId;
    public String doctorId;
    public String pharmacyId;
    public String pharmacyName;
    public String pharmacyPotencial;
    public String productsData;
    public String visitDate;
    public String isPlanned;
    public String lat;
    public String lng;
    public String status;
    public String products;
    public String potentialsOfProducts;
    public String potentials;

    /**
     * Takes fifteen values by position in the order the fields are declared; since fourteen of
     * them are Strings, swapping two arguments still compiles and silently stores them in the
     * wrong fields.
     */
    public PharmacyLog(int id, String empId, String doctorId, String pharmacyId, String pharmacyName,
                       String pharmacyPotencial, String productsData, String visitDate, String isPlanned,
                       String lat, String lng, String status, String products, String potentialsOfProducts,
                       String potentials) {
        this.id = id;
        this.empId = empId;
        this.doctorId = doctorId;
        this.pharmacyId = pharmacyId;
        this.pharmacyName = pharmacyName;
        this.pharmacyPotencial = pharmacyPotencial;
        this.productsData = productsData;
        this.visitDate = visitDate;
        this.isPlanned = isPlanned;
        this.lat = lat;
        this.lng = lng;
        this.status = status;
        this.products = products;
        this.potentialsOfProducts = potentialsOfProducts;
        this.potentials = potentials;
    }
}
