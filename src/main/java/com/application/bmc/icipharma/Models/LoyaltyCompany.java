/*
 * Holds one loyalty entry: a name, an id and an IsActive flag, all strings with plain accessors.
 */
package com.application.bmc.icipharma.Models;

public class LoyaltyCompany {

    String LoyaltyName;

    String pk_Loyaltyid;


    /**
     * The active flag is text rather than a boolean, so an unset value reads as null.
     */
    String IsActive;

    public String getLoyaltyName ()
    {
        return LoyaltyName;
    }

    public void setLoyaltyName (String LoyaltyName)
    {
        this.LoyaltyName = LoyaltyName;
    }

    public String getPk_Loyaltyid() {
        return pk_Loyaltyid;
    }

    public void setPk_Loyaltyid(String pk_Loyaltyid) {
        this.pk_Loyaltyid = pk_Loyaltyid;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }
}
