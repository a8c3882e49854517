/*
 * Gson type token for List<Stock_Model>; the subclass keeps the generic element type at runtime.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.Stock_Model;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StockModelListType extends TypeToken<List<Stock_Model>> {
    public StockModelListType() {}
}
