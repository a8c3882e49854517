/*
 * Holds an employee id and name; only the name is used as its text form.
 */
package com.application.bmc.icipharma.Models;

public class BmJoint {
    String EmployeeId;
    String EmployeeName;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    /**
     * An adapter that labels items by toString shows the name; returns null when the name was
     * never set.
     */
    @Override
    public String toString() {
        return EmployeeName;
    }
}
