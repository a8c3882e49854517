/*
 * Pairs a doctor's id, code, name and address with a selection flag, so each object carries one
 * doctor together with its checked state.
 */
package com.application.bmc.icipharma.Models;

public class MultiCheck {

    String docId;
    String doccode;
    String docname;
    String docadd;
    /**
     * checkSelection is a primitive boolean, so a new object starts unselected (false) rather than
     * null, and its getter uses the is prefix.
     */
    boolean checkSelection;

    public String getDocId() {
        return docId;
    }

    public String getDocadd() {
        return docadd;
    }

    public String getDoccode() {
        return doccode;
    }

    public String getDocname() {
        return docname;
    }

    public boolean isCheckSelection() {
        return checkSelection;
    }

    /**
     * Changes only the flag; the doctor fields are left as they were.
     */
    public void setCheckSelection(boolean checkSelection) {
        this.checkSelection = checkSelection;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocadd(String docadd) {
        this.docadd = docadd;
    }

    public void setDoccode(String doccode) {
        this.doccode = doccode;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }
}
