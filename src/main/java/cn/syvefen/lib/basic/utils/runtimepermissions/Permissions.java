package cn.syvefen.lib.basic.utils.runtimepermissions;

/**
 * @Description: Defined the permission status enum
 */
enum Permissions {
    GRANTED, //用户已经授予权限
    DENIED,  //用户拒绝授予权限
    /**
     * Fallback status for a permission that has neither been granted nor denied.
     */
    NOT_FOUND
}
