/*
 * Holds one level entry for an employee: level id, level name and employee id, as strings with
 * plain accessors and no checks.
 */
package com.application.bmc.icipharma.Models;

public class BmHeirarchyData {
    String LevelId;
    String LevelName;
    String EmployeeId;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public String getLevelId() {
        return LevelId;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setLevelId(String levelId) {
        LevelId = levelId;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }
}
