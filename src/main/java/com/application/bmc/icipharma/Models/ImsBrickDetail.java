/*
 * Holds one brick record: its code, five location levels (territory, district, area, region and
 * zone), remarks, a data string and an id, all as strings with plain getters and setters.
 */
package com.application.bmc.icipharma.Models;

public class ImsBrickDetail {

    String Region;

    String Remarks;

    /**
     * The brick code is a string, so leading zeros or letters are kept exactly as given.
     */
    String Brick_Code;

    String Area;

    String Zone;

    String District;

    String Territory;

    /**
     * IMS_Brick_Data is returned unchanged; nothing here splits or parses it.
     */
    String IMS_Brick_Data;

    /**
     * ID is a string, so comparisons between records must use equals rather than ==.
     */
    String ID;

    public String getRegion ()
    {
        return Region;
    }

    public void setRegion (String Region)
    {
        this.Region = Region;
    }

    public String getRemarks ()
    {
        return Remarks;
    }

    public void setRemarks (String Remarks)
    {
        this.Remarks = Remarks;
    }

    public String getBrick_Code ()
    {
        return Brick_Code;
    }

    public void setBrick_Code (String Brick_Code)
    {
        this.Brick_Code = Brick_Code;
    }

    public String getArea ()
    {
        return Area;
    }

    public void setArea (String Area)
    {
        this.Area = Area;
    }

    public String getZone ()
    {
        return Zone;
    }

    public void setZone (String Zone)
    {
        this.Zone = Zone;
    }

    public String getDistrict ()
    {
        return District;
    }

    public void setDistrict (String District)
    {
        this.District = District;
    }

    public String getTerritory ()
    {
        return Territory;
    }

    public void setTerritory (String Territory)
    {
        this.Territory = Territory;
    }

    public String getIMS_Brick_Data ()
    {
        return IMS_Brick_Data;
    }

    public void setIMS_Brick_Data (String IMS_Brick_Data)
    {
        this.IMS_Brick_Data = IMS_Brick_Data;
    }

    public String getID ()
    {
        return ID;
    }

    public void setID (String ID)
    {
        this.ID = ID;
    }
}
