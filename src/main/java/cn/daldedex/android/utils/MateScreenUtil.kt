/*
 * Provides screen, density and window metrics, dp/px conversion and full-screen window flags,
 * mostly read through Mate.appContext. Several sizes are read once and stored in private fields,
 * where -1 (or null for the size array) means not yet read. Later calls return the stored value
 * even if the display has since changed, until reset() clears every field. Only getScreenSize and
 * reset are synchronized. The other caching getters read and write their fields without a lock.
 */
package cn.daldedex.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.daldedex.android.Mate
import cn.syvefen.lib.widget.R
import kotlin.math.sqrt

object MateScreenUtil {

    private fun getDimensionPixel(
        context: Context,
        resName: String,
    ): Int {
        val resources = context.resources
        // Looks up a dimension of the framework ("android" package) by name. An id of 0 means it
        // was not found, and the result is then 0 rather than an error.
        val resourceId = resources.getIdentifier(resName, "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun getResourceNavHeight(context: Context?) =
        (context ?: Mate.appContext).run {
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (id > 0) resources.getDimensionPixelSize(id) else -1
        }

    /*** 取消全屏显示 */
    fun cancelFullScreen(activity: Activity) {
        activity.window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /*** 将 dp 转为 px  */
    fun dp2px(context: Context?, dp: Float) =
        (context ?: Mate.appContext)?.run {
            // Rounds to the nearest pixel, so 16dp at density 2.75 gives 44px.
            Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics))
        } ?: (dp * 3).toInt()

    /*** 将 dp 转为 px  */
    fun dp2px(dp: Float) = dp2px(Mate.appContext, dp)

    /*** 将 dp 转为 px  */
    fun dp2px_f(dp: Float) =
        Mate.appContext?.run {
            // Unrounded variant of dp2px that keeps fractional pixels: 1dp at density 2.75 stays
            // 2.75f.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        } ?: (dp * 3)

    /*** ActionBar 高度 */
    fun getActionBarHeight() =  getActionBarHeight(Mate.appContext)

    /*** ActionBar 高度 */
    fun getActionBarHeight(context: Context?) =
        (context ?: Mate.appContext).run {
            val value = TypedValue()
            // Resolves actionBarSize from the theme of the given context, so an Activity context
            // reflects that Activity's theme. If the attribute is not resolved, the height is 0.
            // Otherwise the packed dimension is converted to pixels with the current display
            // metrics.
            if (theme.resolveAttribute(R.attr.actionBarSize, value, true)) {
                TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
            } else 0
        }

    /**
     * 页面内容区域Content view，有些有titile marginTop 之类的，不一定是decordView
     */
    fun getContentView(activity: Activity?) =
        activity?.window?.decorView?.findViewById<View>(Window.ID_ANDROID_CONTENT)

    /**
     * 内容展示可视区域 控件
     */
    fun getContentViewDisplayFrame(activity: Activity?) =
        Rect().apply { getContentView(activity)?.getWindowVisibleDisplayFrame(this) }

    /*** 内容展示可视区域 高度 */
    fun getContentViewHeight(activity: Activity?) = getContentView(activity)?.height ?: 0

    /*** 当前设备 DPI */
    fun getDeviceDPI() = Mate.appContext.resources.displayMetrics.densityDpi

    /*** 设备密度比 */
    fun getDeviceDensity() = Mate.appContext.resources.displayMetrics.density

    /*** 设备每英寸的像素点 */
    fun getDevicePPI(): Int {
        // Derives pixels per inch from the real size and the physical dpi. For 1080x2400 with xdpi
        // = ydpi = 400, the diagonal is about 2631.8px and the size about 6.58 inches, which gives
        // 400.
        val (width, height) = getScreenSize(Mate.appContext)
        val diagonalPixels = sqrt((width * width + height * height).toDouble())
        val positionDm = Mate.appContext.resources.displayMetrics
        val screenSize = sqrt(positionDm.run { (width / xdpi) * (width / xdpi) + (height / ydpi) * (height / ydpi) }.toDouble()).toFloat()
        val ppi = diagonalPixels / screenSize
        return ppi.toInt()
    }

    /*** 设备像素 */
    fun getDevicePixel() = getScreenSize(Mate.appContext).run { "${this[0]}x${this[1]}" }

    /*** xdpi ydpi */
    fun getDisplayMetrics() = getDisplayMetrics(Mate.appContext)

    /*** xdpi ydpi */
    fun getDisplayMetrics(context: Context?): DisplayMetrics =
        (context ?: Mate.appContext).resources.displayMetrics

    /*** 底部虚拟按键栏 */
    fun getNavigationBarHeight(context: Context): Int {
        // If the framework dimension is absent, 0 is stored. Because only -1 triggers a lookup,
        // later calls also return 0.
        if (sNavigationBarHeight != -1) return sNavigationBarHeight
        sNavigationBarHeight =  getDimensionPixel(context, "navigation_bar_height")
        return sNavigationBarHeight
    }

    /*** 当前屏幕方位 */
    fun getOrientation() = Mate.appContext.resources.configuration.orientation

    /*** 屏幕高 */
    fun getScreenHeight(): Int {
        if (sScreenHeight != -1) return sScreenHeight
        val manager = Mate.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getSize gives the app's usable display area, which can leave out system decorations,
        // unlike the getRealSize calls used for the "real" getters.
        sScreenHeight = Point().apply { manager.defaultDisplay.getSize(this) }.y
        return sScreenHeight
    }

    /*** 屏幕真实高 */
    fun getScreenRealHeight(): Int {
        if (sScreenRealHeight != -1) return sScreenRealHeight
        val manager = Mate.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        sScreenRealHeight = Point().apply { manager.defaultDisplay.getRealSize(this) }.y
        return sScreenRealHeight
    }

    /*** 屏幕真实宽 */
    fun getScreenRealWidth(): Int {
        if (sScreenRealWidth != -1) return sScreenRealWidth
        val manager = Mate.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        sScreenRealWidth = Point().apply { manager.defaultDisplay.getRealSize(this) }.x
        return sScreenRealWidth
    }

    private var sScreenSize: IntArray? = null
    /*** 设备屏幕尺寸，返回的数组，第一个为宽度，第二个为高度 */
    @Synchronized fun getScreenSize(context: Context): IntArray {
        // Hands back the stored array itself, so a caller that writes into it changes what every
        // later caller sees.
        sScreenSize?.let { if (it.size == 2) return it }
        val arr = IntArray(2)
        try {
            val point = Point()
            point.x = 0
            point.y = 0
            val wm = Mate.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            // Falls back to the passed context's DisplayMetrics only when there is no default
            // display. Those sizes can be smaller than the real size.
            when {
                display != null -> display.getRealSize(point)
                else -> {
                    val dm: DisplayMetrics = context.resources.displayMetrics
                    point.x = dm.widthPixels
                    point.y = dm.heightPixels
                }
            }
            arr[0] = point.x
            arr[1] = point.y
            sScreenSize = arr
        } catch (e: Throwable) {
            e.printStackTrace()
            //使用默认值，不保存，下次可以重试
        }
        // After a failure the array is still {0, 0}.
        return arr
    }

    /*** 屏幕宽 */
    fun getScreenWidth(): Int {
        if (sScreenWidth != -1) return sScreenWidth
        val manager = Mate.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        sScreenWidth = Point().apply { manager.defaultDisplay.getSize(this) }.x
        return sScreenWidth
    }

    /*** 获取状态栏的高度  */
    fun getStatusBarHeight(): Int {
        // Both overloads share sStatusBarHeight. Whichever runs first sets the value, and the
        // context passed to a later call is ignored.
        if (sStatusBarHeight != -1) return sStatusBarHeight
        sStatusBarHeight =  getDimensionPixel(Mate.appContext, "status_bar_height")
        return sStatusBarHeight
    }
    /*** 获取状态栏的高度  */
    fun getStatusBarHeight(context: Context): Int {
        if (sStatusBarHeight != -1) return sStatusBarHeight
        sStatusBarHeight =  getDimensionPixel(context, "status_bar_height")
        return sStatusBarHeight
    }

    /*** 将 px 转为 dp  */
    fun px2dp(px: Float) = Math.round(px2dp_f(px))

    /*** 将 px 转为 dp  */
    fun px2dp_f(px: Float) = px / Mate.appContext.resources.displayMetrics.density

    /*** 重置所有缓存的值 */
    @Synchronized
    fun reset() {
        // Holding the same lock as getScreenSize keeps the array from being cleared during its
        // computation. The Int fields are cleared under this lock, but their getters do not take
        // it.
        sScreenWidth = -1
        sScreenRealWidth = -1
        sScreenHeight = -1
        sScreenRealHeight = -1
        sNavigationBarHeight = -1
        sStatusBarHeight = -1
        sScreenSize = null//重置为默认值
    }

    /*** 全屏显示 */
    fun setFullScreen(activity: Activity) {
        // Adds the same two flags that cancelFullScreen clears.
        activity.window.run {
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * -1 means the value has not been read yet, and reset() sets each field back to -1.
     */
    private var sScreenWidth = -1
    private var sScreenRealWidth = -1
    private var sScreenHeight = -1
    private var sScreenRealHeight = -1
    private var sNavigationBarHeight = -1
    private var sStatusBarHeight = -1
}
