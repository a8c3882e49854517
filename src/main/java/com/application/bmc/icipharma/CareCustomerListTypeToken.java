/*
 * Gson TypeToken that captures List<CareCustomerJsonToSend>, so toJson keeps the list's element
 * type.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CareCustomerListTypeToken extends TypeToken<List<CareCustomerJsonToSend>> {
    public CareCustomerListTypeToken() {}
}
