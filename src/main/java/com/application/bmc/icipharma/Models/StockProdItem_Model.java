/*
 * Holds one stock line: a quantity, an expiry date, an order-by value and a SKU id, each a string
 * that starts null.
 */
package com.application.bmc.icipharma.Models;

public class StockProdItem_Model {
    /**
     * The quantity is text, so a numeric total needs parsing, and parsing throws on null or
     * non-numeric input.
     */
    String Quantity;

    public String getExpiryDate() {
        return ExpiryDate;
    }

    String ExpiryDate;

    public String getOrderBy() {
        return OrderBy;
    }

    String OrderBy;

    public String getQuantity() {
        return Quantity;
    }

    public String getSkuId() {
        return SkuId;
    }

    String SkuId;

    public void setExpiryDate(String expiryDate) {
        this.ExpiryDate = expiryDate;
    }

    public void setOrderBy(String orderBy) {
        this.OrderBy = orderBy;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
    }

    public void setSkuId(String skuId) {
        this.SkuId = skuId;
    }
}
