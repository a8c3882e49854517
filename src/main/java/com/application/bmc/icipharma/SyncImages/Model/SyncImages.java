/*
 * Plain holder for one image record's four fields, all Strings set once by the constructor; isSend
 * and isNew stay text rather than booleans.
 */
package com.application.bmc.icipharma.SyncImages.Model;

/**
 * One stored document image (a row of DocImages).
 */
public class SyncImages {

    public String empid;
    public String imgPath;
    public String isSend;
    public String isNew;

    public SyncImages(String empid, String imgPath, String isSend, String isNew) {
        this.empid = empid;
        this.imgPath = imgPath;
        this.isSend = isSend;
        this.isNew = isNew;
    }
}
