/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the calls this project
 * makes, because no registry here serves that library.
 */
package com.tbruyelle.rxpermissions2;

/** The answer for one permission. */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when the user denied it but may still be asked again (no "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
