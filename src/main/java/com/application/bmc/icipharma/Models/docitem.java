/*
 * Stores a numeric id with a brick, an address and a name. All four fields are private and reached
 * only through the accessors.
 */
package com.application.bmc.icipharma.Models;

public class docitem {
    private String address;
    private String brick;
    private String name;
    private int id;


    /**
     * The arguments come as id, brick, address, name, which is not the field order. The three
     * string arguments can be swapped without any compile error.
     */
    public docitem(int id, String brick, String address, String name) {

        this.id = id;
         this.brick = brick;
        this.address = address;
        this.name = name;
     }

    public String getAddress() {
        return address;
    }


    public String getBrick() {
        return brick;
    }

    public String getName() {
        return name;
    }

    public int getid() {
        return id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrick(String brick) {
        this.brick = brick;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setid(int id) {
        this.id = id;
    }
}
