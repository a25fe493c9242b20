/*
 * Both placeholder views call this after a permission they requested is granted.
 */
package cn.syvefen.lib.sensetime.view.permission

interface OnPermissionGranted {
    fun onGranted()
}
