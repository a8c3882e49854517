/*
 * Captures List<AnswersDataModel> as a runtime type for Gson to serialize answer lists.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.AnswersDataModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnswerListToken extends TypeToken<List<AnswersDataModel>> {
}
