package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that keeps the generic list type of call payloads at runtime.
 */
class CallJsonListType extends TypeToken<List<CallJsonToSend>> {
    public CallJsonListType() {}
}
