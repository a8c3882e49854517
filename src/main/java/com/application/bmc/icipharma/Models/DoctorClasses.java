/*
 * Holds one doctor class: its name, a frequency kept as text and its id, each stored and returned
 * unchanged by plain accessors.
 */
package com.application.bmc.icipharma.Models;

public class DoctorClasses {

    String ClassName;

    /**
     * ClassFrequency is a string, so callers must parse it before any count or comparison.
     */
    String ClassFrequency;

    String ClassId;

    public String getClassName ()
    {
        return ClassName;
    }

    public void setClassName (String ClassName)
    {
        this.ClassName = ClassName;
    }

    public String getClassFrequency ()
    {
        return ClassFrequency;
    }

    public void setClassFrequency (String ClassFrequency)
    {
        this.ClassFrequency = ClassFrequency;
    }

    public String getClassId ()
    {
        return ClassId;
    }

    public void setClassId (String ClassId)
    {
        this.ClassId = ClassId;
    }

}
