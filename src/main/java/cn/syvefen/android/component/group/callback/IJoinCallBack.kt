/*
 * Join outcome callbacks; neither the success nor the failure call receives any details.
 */
package cn.syvefen.android.component.group.callback

interface IJoinCallBack {
    fun joinSuccess()
    fun joinFailed()
}
