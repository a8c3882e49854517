/*
 * Captures List<QuizToResumeJson> as a runtime type for Gson to serialize resume rows.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.QuizToResumeJson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class QuizToResumeListToken extends TypeToken<List<QuizToResumeJson>> {
}
