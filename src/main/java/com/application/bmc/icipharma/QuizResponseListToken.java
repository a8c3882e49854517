/*
 * Captures ArrayList<QuizResponseMessage> as a runtime type so Gson can parse quiz results.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.QuizResponseMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class QuizResponseListToken extends TypeToken<ArrayList<QuizResponseMessage>> {
}
