/*
 * Groups two lists, level entries and doctor records, each in a plain ArrayList field with a
 * getter and setter.
 */
package com.application.bmc.icipharma.Models;

import java.util.ArrayList;

public class BmTeamAllData {
    ArrayList<BmHeirarchyData> bmHeirarchyDataArrayList;
    ArrayList<BmDocData> bmDocDataArrayList;

    /**
     * Returns the list itself, not a copy, so changes made by callers alter this object; null
     * until the setter runs.
     */
    public ArrayList<BmDocData> getBmDocDataArrayList() {
        return bmDocDataArrayList;
    }

    public ArrayList<BmHeirarchyData> getBmHeirarchyDataArrayList() {
        return bmHeirarchyDataArrayList;
    }

    public void setBmDocDataArrayList(ArrayList<BmDocData> bmDocDataArrayList) {
        this.bmDocDataArrayList = bmDocDataArrayList;
    }

    public void setBmHeirarchyDataArrayList(ArrayList<BmHeirarchyData> bmHeirarchyDataArrayList) {
        this.bmHeirarchyDataArrayList = bmHeirarchyDataArrayList;
    }
}
