/*
 * Gson type token for List<CallJsonToSend>, so the generic element type survives erasure.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CallJsonListType extends TypeToken<List<CallJsonToSend>> {
}
