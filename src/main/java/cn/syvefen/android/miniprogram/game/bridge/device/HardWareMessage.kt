/*
 * Collects screen, window, status bar, app and OS values once, in init, into public fields that
 * DeviceModule copies into its getSystemInfo reply. Window height is the screen height minus the
 * status bar and the theme's action bar height. Language, platform and SDK version are fixed
 * strings.
 */
package cn.syvefen.android.miniprogram.game.bridge.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import cn.syvefen.lib.basic.utils.Dp2pxUtils

/**
 * 硬件属性信息
 */
class HardWareMessage(val context: Context) {

    var model: String? = null
    var pixelRatio: Float = 0f
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var windowWidth: Int = 0
    var windowHeight: Int = 0
    var language: String? = null
    var version: String? = null
    var system: String? = null
    var platform: String? = null
    var sDKVersion: String? = null
    var statusBarHeight: Int = 0

    init {

        val res = context.resources
        val statusBarId = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension does not exist, which leaves statusBarHeight
        // at 0.
        if (statusBarId > 0) {
            statusBarHeight = res.getDimensionPixelSize(statusBarId)
        }

        val metrics = context.resources.displayMetrics
        model = Build.MODEL
        pixelRatio = metrics.density
        screenWidth = metrics.widthPixels
        windowWidth = screenWidth
        screenHeight = metrics.heightPixels
        // E.g. heightPixels 2000, a status bar of 80 and an action bar of 160 give a windowHeight
        // of 1760.
        windowHeight = screenHeight - statusBarHeight - getActionBarSize(context)
        language = "zh-CN"
        try {
            val pInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package cannot be found, version falls back to "1.0.0".
            version = "1.0.0"
            e.printStackTrace()
        }

        system = Build.VERSION.RELEASE
        platform = "android"
        sDKVersion = "0.1"
    }

    private fun getActionBarSize(context: Context): Int {
        val styledAttributes = context.theme.obtainStyledAttributes(
                intArrayOf(android.R.attr.actionBarSize))
        try {
            // Uses the theme's actionBarSize, or Dp2pxUtils.dip2px(context, 56f) if the theme does
            // not define it. The recycle in finally releases the TypedArray even if reading
            // throws.
            return styledAttributes.getDimensionPixelSize(0, Dp2pxUtils.dip2px(context, 56f))
        } finally {
            styledAttributes.recycle()
        }
    }
}
