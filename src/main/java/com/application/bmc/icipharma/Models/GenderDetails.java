/*
 * Pairs a gender id with its display name, both strings with plain accessors and no checks.
 */
package com.application.bmc.icipharma.Models;

public class GenderDetails {

    String GenderName;

    String GenderId;

    public String getGenderName ()
    {
        return GenderName;
    }

    public void setGenderName (String GenderName)
    {
        this.GenderName = GenderName;
    }

    public String getGenderId ()
    {
        return GenderId;
    }

    public void setGenderId (String GenderId)
    {
        this.GenderId = GenderId;
    }

}
