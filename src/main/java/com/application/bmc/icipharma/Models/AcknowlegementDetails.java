/*
 * Carries one acknowledgement option as two strings, an id and its option text, through plain
 * getters and setters with no validation; each stays null until set.
 */
package com.application.bmc.icipharma.Models;

public class AcknowlegementDetails {
    String PK_ID;
    String JointVisitAcknowledgementOption;

    public String getJointVisitAcknowledgementOption() {
        return JointVisitAcknowledgementOption;
    }

    public String getPK_ID() {
        return PK_ID;
    }

    public void setJointVisitAcknowledgementOption(String jointVisitAcknowledgementOption) {
        JointVisitAcknowledgementOption = jointVisitAcknowledgementOption;
    }

    public void setPK_ID(String PK_ID) {
        this.PK_ID = PK_ID;
    }
}
