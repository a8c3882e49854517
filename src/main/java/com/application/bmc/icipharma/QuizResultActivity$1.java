package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Models.QuizResponseMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the full ArrayList<QuizResponseMessage> type for Gson deserialisation.
 */
class QuizResultActivity$1 extends TypeToken<ArrayList<QuizResponseMessage>> {}
