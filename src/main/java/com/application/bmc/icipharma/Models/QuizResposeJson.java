/*
 * Wraps the result of a quiz call: a success flag, a record number and a message. The message is
 * held as a String, not as the QuizResponseMessage type of this package.
 */
package com.application.bmc.icipharma.Models;

public class QuizResposeJson {
    boolean isExecutedSuccessfully;
    String QuizResponseMessage;

    public String getQuizResponseMessage() {
        return QuizResponseMessage;
    }

    public int getRecordNo() {
        return RecordNo;
    }

    /**
     * A primitive int, so it reads 0 until setRecordNo is called.
     */
    int RecordNo;

    public boolean isExecutedSuccessfully() {
        return isExecutedSuccessfully;
    }

    public void setExecutedSuccessfully(boolean executedSuccessfully) {
        isExecutedSuccessfully = executedSuccessfully;
    }

    public void setQuizResponseMessage(String quizResponseMessage) {
        QuizResponseMessage = quizResponseMessage;
    }

    public void setRecordNo(int recordNo) {
        RecordNo = recordNo;
    }
}
