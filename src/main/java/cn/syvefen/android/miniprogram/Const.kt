/*
 * Holds a shared key that records whether the platform window is already open.
 */
package cn.syvefen.android.miniprogram

const val KEY_WINDOW_OPEN: String = "isOpenPlatformWindowOpen" //平台窗口是否已经开启
