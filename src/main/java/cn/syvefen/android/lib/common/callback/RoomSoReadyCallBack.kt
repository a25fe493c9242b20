/*
 * Single-method callback interface; implementers receive soLibReady, which carries no arguments
 * and returns nothing.
 */
package cn.syvefen.android.lib.common.callback

interface RoomSoReadyCallBack {
    fun soLibReady()
}
