/*
 * Stand-in for LoadedApkHuaWei of the "HuaWeiVerifier" library (com.llew.huawei.verifier), which
 * no package registry serves. The real library, on Huawei devices only, widens by reflection the
 * system's limit on registered broadcast receivers. Everywhere else it leaves the app alone, and
 * that is what this stand-in does on every device: it patches no system class.
 */
package com.llew.huawei.verifier;

import android.app.Application;

public class LoadedApkHuaWei {
    public static void hookHuaWeiVerifier(Application application) {
    }
}
