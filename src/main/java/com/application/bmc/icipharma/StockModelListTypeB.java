/*
 * Gson type token for List<Stock_Model>, the one the click listener uses when serializing stock
 * records.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.Stock_Model;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StockModelListTypeB extends TypeToken<List<Stock_Model>> {
    public StockModelListTypeB() {}
}
