/*
 * Holds an int id, a name and a checked marker.
 */
package com.application.bmc.icipharma.Models;

public class item {
    private String mName;
    /**
     * The checked state is a String, not a boolean, and the constructor takes it between id and
     * name. The accessors use the getm and setm prefixes as written.
     */
    private String checked;
    private int id;

    public item(int id, String checked, String name) {
        this.checked = checked;
        this.mName = name;
        this.id = id;
    }

    public String getmChecked() {
        return checked;
    }

    public String getmName() {
        return mName;
    }

    public int getmid() {
        return id;
    }

    public void setmChecked(String mChecked) {
        this.checked = mChecked;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmid(int mid) {
        this.id = mid;
    }
}
