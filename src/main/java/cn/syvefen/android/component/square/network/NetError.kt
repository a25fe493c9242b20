/*
 * Error code and optional message passed to error callbacks, and both fields are mutable.
 */
package cn.syvefen.android.component.square.network

data class NetError(var code: Int, var message: String?){
}
