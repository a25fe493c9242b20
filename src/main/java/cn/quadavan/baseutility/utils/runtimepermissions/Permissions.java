/*
 * Package-private enum with three permission states: granted, denied, not found.
 */
package cn.quadavan.baseutility.utils.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
