package cn.syvefen.lib.permissions.bean

import com.tbruyelle.rxpermissions2.Permission

class PermResult {
    var name: String?

    var granted = false

    var shouldShowRequestPermissionRationale = false

    /**
     * Copies the three fields from a Permission result at construction; later changes to that
     * object are not reflected here.
     */
    constructor(permissions: Permission) {
        name = permissions.name
        granted = permissions.granted
        shouldShowRequestPermissionRationale = permissions.shouldShowRequestPermissionRationale
    }

    /**
     * Used when no per-permission outcome exists, so name stays null and the rationale flag is
     * false.
     */
    constructor(granted: Boolean) : this(null, granted, false)

    constructor(name: String?, granted: Boolean, shouldShowRequestPermissionRationale: Boolean) {
        this.name = name
        this.granted = granted
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale
    }
}
