/*
 * Wraps a single String packageName with a getter and setter; it starts as null.
 */
package com.application.bmc.icipharma.Models;

public class PackageName {

    String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
