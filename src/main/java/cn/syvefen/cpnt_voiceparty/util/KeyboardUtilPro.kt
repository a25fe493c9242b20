/*
 * Wraps soft keyboard and screen measurements for an activity: it shows and hides the input method
 * through InputMethodManager, reads navigation bar and screen heights, and detects the keyboard
 * opening or closing from layout changes of the window's decor view. setListener1 installs a
 * global layout listener that compares the visible window frame height with the last accepted
 * height, updates keyboardHeight, isKeyboardShow and a persisted height, and notifies the
 * callback. removeGlobalListener detaches that listener. All of this state belongs to one
 * instance, so the instance that installs the listener must also remove it, and getKeyboardState
 * reflects only changes that listener has seen.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import logging.Logger2

class KeyboardUtilPro {

    /**
     * Holds the listener installed by setListener1 so that removeGlobalListener can unregister
     * that same object.
     */
    private var mListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var mRootView: View? = null
    /**
     * Last visible frame height accepted as the baseline; 0 means no baseline yet, and the first
     * layout pass seeds it from ScreenUtils.getScreenHeight().
     */
    private var rootViewVisibleHeight = 0

    /**
     * Set when an opening is detected and passed negated to keyBoardHide when a closing is
     * detected.
     */
    private var keyboardHeight = 0

    /**
     * Changed only inside listener?.let, so it stays false when setListener1 received a null
     * callback.
     */
    private var isKeyboardShow = false

    fun getKeyboardState(): Boolean {
        return isKeyboardShow;
    }

    fun autoShowKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * 获取标准虚拟按键栏目的高度
     */
    fun getNormalNavigationBarHeight(ctx: Context): Int {
        try {
            val res = ctx.resources
            // getIdentifier returns 0 when the platform has no such resource, so a missing
            // resource leads to the 0 result below.
            var resId = res.getIdentifier("config_showNavigationBar", "bool", "android")
            if (resId > 0) {
                if (res.getBoolean(resId)) {
                    resId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (resId > 0)
                        return res.getDimensionPixelSize(resId)
                }
            }
        } catch (e: Throwable) {
            // Any failure while reading the resources is only logged, and the method falls through
            // to return 0.
            Logger2.d(
                "FBTools",
                "getNormalNavigationBarHeight() exception:" + e.message
            )
        }

        return 0
    }

    /**
     * 获取屏幕的真实高度，失败时返回可视高度
     */
    fun getScreenHeight(activity: Activity?): Int {
        activity ?: return 0
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        // 获取屏幕的可视高度
        val heightDifference = outMetrics.heightPixels

        try {
            val realSize = Point()
            // getRealSize is called reflectively; if that throws, the heightPixels value from
            // getMetrics is returned instead.
            Display::class.java.getMethod("getRealSize", Point::class.java)
                .invoke(display, realSize)
            return realSize.y
        } catch (ignored: Exception) {
        }
        return heightDifference
    }

    /**
     * 隐藏键盘
     *
     * @param context
     */
    fun hideKeyboard(context: Context?) {
        context?.let {
            // Picks a view for the window token: the focused view first, then the decor view, and
            // otherwise a new View, which is not attached to any window.
            val view = (it as? Activity)?.currentFocus ?: (it as? Activity)?.window?.decorView ?: View(it)
            val imm =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    /**
     * 判断是否存在导航栏
     */
    fun isNavigationBarShow(activity: Activity): Boolean {
        val display: Display = activity.windowManager.defaultDisplay
        //获取屏幕完整高度
        val realDisplayMetrics = Point()
        //获取工作区高度
        val displayMetrics = Point()
        display.getSize(displayMetrics)
        display.getRealSize(realDisplayMetrics)
        // Any difference counts as a navigation bar, e.g. a real height of 2400 against an app
        // height of 2270 returns true.
        return realDisplayMetrics.y != displayMetrics.y
    }

    /**
     * 移除全局布局监听
     */
    fun removeGlobalListener() {
        // Does something only when a listener was installed, and clears both references so that a
        // second call does nothing.
        mRootView?.let {
            it.viewTreeObserver.removeOnGlobalLayoutListener(mListener)
            mRootView = null
            mListener = null
        }
    }

    /**
     * 监听软键盘的弹起与收起
     */
    fun setListener1(activity: Activity, listener: OnSoftKeyBoardChangeListener?) {
        mRootView = activity.window.decorView
        // Runs on every layout pass of the decor view's tree, and onViewChanged fires before any
        // of the filtering below.
        mListener = ViewTreeObserver.OnGlobalLayoutListener {
            listener?.onViewChanged()
            val rect = Rect()
            //获取root在窗体的可视区域
            mRootView!!.getWindowVisibleDisplayFrame(rect)
            //获取root在窗体的可视区域高度
            val visibleHeight = rect.bottom - rect.top
            Logger2.d("----------setListener1---visibleHeight : $visibleHeight")
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = ScreenUtils.getScreenHeight()
            }
            // An unchanged height produces no show or hide event.
            if (rootViewVisibleHeight == visibleHeight) {
                return@OnGlobalLayoutListener
            }
            //判断activity是否在顶部，避免误唤起
            if (!MartianApp.getInstance().isActivityTop(activity.javaClass)) {
                return@OnGlobalLayoutListener
            }
            //软键盘弹起来
            if (rootViewVisibleHeight - visibleHeight > 300) {
                // Real screen height minus visible height, e.g. 2400 − 1500 = 900, so the value
                // covers every part of the real screen outside the visible frame.
                keyboardHeight =
                    ScreenUtils.getScreenRealHeight() - visibleHeight
                // Writes the persisted height when none is stored (0) or when it differs from the
                // new value.
                if (SPUtils.getInt("sp_keyboard_height").toLong() == 0L || SPUtils.getInt(
                        "sp_keyboard_height"
                    ) != keyboardHeight
                ) {
                    SPUtils.put("sp_keyboard_height", keyboardHeight)
                }
                listener?.let {
                    it.keyBoardShow(keyboardHeight)
                    isKeyboardShow = true
                }
                Logger2.d("keyboard height = " + keyboardHeight)
                Logger2.d("navigation bar height = " + getNormalNavigationBarHeight(activity))
                // Makes the shrunken height the baseline, so a later closing is measured against
                // it.
                rootViewVisibleHeight = visibleHeight
                return@OnGlobalLayoutListener
            }
            //软键盘收起，根布局的可视部分增大
            if (visibleHeight - rootViewVisibleHeight > 300) {
                listener?.let {
                    it.keyBoardHide(-keyboardHeight)
                    isKeyboardShow = false
                }
                rootViewVisibleHeight = visibleHeight
            }
        }
        mRootView!!.viewTreeObserver.addOnGlobalLayoutListener(mListener)
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses SHOW_IMPLICIT, whereas autoShowKeyboard passes 0 as its flags.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View?) {
        view?.let {
            // Removes focus from the view before the keyboard is hidden for its window.
            it.clearFocus()
            val imm =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
