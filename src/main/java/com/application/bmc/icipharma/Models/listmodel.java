/*
 * Holds one row of text values: a code, a name and an id, a speciality, a class, a planner id, st
 * and et values, a type and a description. It also holds twelve further values, p1 to p3, r1 to
 * r3, s1 to s3 and g1 to g3. Every field starts as an empty string, so getters return "" rather
 * than null unless a setter stores null. Each accessor reads or writes exactly one field, with no
 * checks or conversion.
 */
package com.application.bmc.icipharma.Models;

public class listmodel {
    /**
     * The accessor names differ from some field names: clas is reached through getclass and
     * setclass, and plannerid through getplanid and setplanid. Search by accessor name when
     * tracing uses.
     */
    private String docode = "",docname = "",docid = "", spec = "",clas = "",plannerid = "",st = "",et = "",type = "",desc = "";

    /**
     * Because the defaults are empty strings, callers can test isEmpty() without a null check. For
     * example, on a fresh object getp1().isEmpty() is true.
     */
    private String p1 = "", p2 = "", p3 = "", r1 = "", r2 = "", r3 = "", s1 = "",
            s2 = "", s3 = "", g1 = "", g2 = "", g3 = "";
    public String gets3(){
        return s3;
    }
    public String gets2(){
        return s2;
    }
    public String gets1(){
        return s1;
    }
    public String getg1(){
        return g1;
    }
    public String getg2(){
        return g2;
    }

    public String getg3(){

        return g3;
    }
    public String getr3(){

        return r3;
    }

    public String getr2(){
        return r2;
    }
    public String getr1(){

        return r1;
    }
    public String getp3(){

        return p3;
    }

    public String getp2(){

        return p2;
    }

    public String getp1(){

        return p1;
    }

    public String getType(){

        return type;
    }

    public String getdesc(){

        return desc;
    }


    public String getplanid(){

        return plannerid;
    }

    public String getet(){

        return et;
    }

    public String getst(){

        return st;
    }
    public String getdocname(){

        return docname;
    }
    public String getdocode(){
        return docode;
    }
    /**
     * Lower-case getclass is an ordinary method. It does not override Object.getClass, because
     * Java names are case sensitive.
     */
    public String getclass(){
        return clas;
    }
    public String getdocid(){

        return docid;
    }
    public String getspec(){
        return spec;
    }
    public void sets3(String s3){
        this.s3 = s3;
    }
    public void sets2(String s2){

        this.s2 = s2;
    }
    public void sets1(String s1){
        this.s1 = s1;
    }

    public void setplanid(String plannerid){
        this.plannerid = plannerid;
    }
    public void setg1(String g1){

        this.g1 = g1;
    }
    public void setg2(String g2){

        this.g2 = g2;
    }

    public void setg3(String g3){

        this.g3 = g3;
    }

    public void setr3(String r3){

        this.r3 = r3;
    }

    public void setr2(String r2){

        this.r2 = r2;
    }

    public void setr1(String r1){
        this.r1 = r1;
    }

    public void setp3(String p3){
        this.p3 = p3;
    }
    public void setp2(String p2){
        this.p2 = p2;
    }

    public void setp1(String p1){
        this.p1 = p1;
    }
    public void setType(String type){
        this.type = type;
    }
    public void setdesc(String desc){
        this.desc = desc;
    }
    public void setet(String et){
        this.et = et;
    }


    public void setst(String st){
        this.st = st;
    }

    public void setdocname(String docname){
        this.docname = docname;
    }

    public void setdocode(String docode){
        this.docode = docode;
    }

    public void setclass(String clas){
        this.clas = clas;
    }
    public void setdocid(String docid){
        this.docid = docid;
    }

    public void setspec(String spec){
        this.spec = spec;
    }
}
