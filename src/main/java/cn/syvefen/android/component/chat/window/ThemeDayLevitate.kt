/*
 * Provides the content of a floating window (LevitateManager instance 1501) that shows an icon
 * with progress text in a left-docked and a right-docked variant. onCreate binds the views,
 * applies night-mode backgrounds, sets a debounced tap that dismisses the window, registers a
 * side-change callback that swaps variants, and places the window near the bottom right. setText,
 * setTextColor and loadImage update both variants at once, so the look survives a side change.
 * setJumpListener replaces the dismiss tap and needs onCreate to have run first, since fullLayout
 * is null before then. keyBoardShowReset moves the window up when a keyboard would cover it.
 */
package cn.syvefen.android.component.chat.window

import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateChangeSideCallBack
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateSide
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.utils.ext.lastClickTime

import com.bumptech.glide.Glide

/**
 * 主题日-悬浮窗
 */
class ThemeDayLevitate : AbstractLevitateProvider() {
    /**
     * Fetched from the manager at construction; the same number is also set as the window type in
     * onCreate.
     */
    var levitateWindow: LevitateWindow = LevitateManager.getInstance(1501)
    private var imageViewLeft: MateImageView? = null
    private var imageViewRight: MateImageView? = null
    private var leftView: LinearLayout? = null
    private var rightView: LinearLayout? = null
    private var textProgressLeft: TextView? = null
    private var textProgressRight: TextView? = null
    private var fullLayout: ConstraintLayout? = null

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_layout_chat_theme_day_float
    }

    override fun onCreate(view: View?) {
        imageViewRight = view?.findViewById(R.id.iv_theme_day_icon_right)
        imageViewLeft = view?.findViewById(R.id.iv_theme_day_icon_left)
        leftView = view?.findViewById(R.id.ll_theme_day_left_view)
        rightView = view?.findViewById(R.id.ll_theme_day_right_view)
        // Only night mode swaps the backgrounds; day mode keeps the layout's own drawables.
        if (RingSettings.isNightMode()) {
            leftView?.setBackgroundResource(R.drawable.c_ct_bg_d9d9d9_corner_full_left_night)
            rightView?.setBackgroundResource(R.drawable.c_ct_bg_d9d9d9_corner_full_right_night)
        }
        fullLayout = view?.findViewById(R.id.op_levi_bg_layout)
        // The default tap dismisses the window; setJumpListener later replaces this handler.
        view?.findViewById<ConstraintLayout>(R.id.op_levi_bg_layout)?.let { layout ->
            layout.setOnClickListener {
                // 500ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is kept on the view. Example: a tap at 1000 ms is accepted, one at
                // 1300 ms (300 ms later) is ignored, and one at 1600 ms (600 ms after the last
                // accepted tap) is accepted.
                if (currentTimeMillis - layout.lastClickTime > 500L) {
                    layout.lastClickTime = currentTimeMillis
                    levitateWindow.dismiss()
                }
            }
        }
        textProgressLeft = view?.findViewById(R.id.tv_theme_day_task_progress_left)
        textProgressRight = view?.findViewById(R.id.tv_theme_day_task_progress_right)
        // LEFT shows the left variant; every other side shows the right variant.
        levitateWindow.setLevitateChangeSideCallback(object : LevitateChangeSideCallBack {
            override fun changeSide(levitateSide: LevitateSide) {
                if (levitateSide == LevitateSide.LEFT) {
                    showLeftView()
                } else {
                    showLeftToRightAnim()
                }
            }
        })
        levitateWindow.setLevitateType(1501)
        // Places the window 64dp from the right edge and 234dp above the bottom, e.g. on a
        // 1080px-wide screen at density 3, x = 1080 − 192 = 888.
        val x = MateScreenUtil.getScreenRealWidth() - Dp2pxUtils.dip2px(64f)
        val y = MateScreenUtil.getScreenRealHeight() - Dp2pxUtils.dip2px(100f + 134f)
        levitateWindow.setLevitatePosition(x, y)
        // Starts with the right variant, matching the right-side position just set.
        showLeftToRightAnim()
    }


    /**
     * Null or empty text is ignored; otherwise both variants get the same text.
     */
    fun setText(text: String?) {
        if (!text.isNotEmpty()) {
            return
        }
        textProgressRight?.text = text
        textProgressLeft?.text = text
        // Width of the visible pill is the text width plus 48dp; it is null when the right text
        // view is missing, and then no repositioning happens.
        val dp48 = textProgressRight?.paint?.measureText(text)?.plus(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics).toInt())
        // Example: text 120px wide at density 3 gives 120 + 144 = 264, so x becomes 1080 − 264 =
        // 816 and the pill stays flush right; y is kept.
        if (levitateWindow.getLevitateSide() == LevitateSide.RIGHT && dp48 != null) { // 判断当前是否是贴右侧  并且 进行位置纠正
            levitateWindow.setLevitatePosition(MateScreenUtil.getScreenRealWidth() - dp48.toInt(), levitateWindow.getLevitateView().y.toInt())
        }
    }


    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setTextColor(textColor: String?) {
        if (!textColor.isNotEmpty()) {
            return
        }
        textProgressRight?.setTextColor(Color.parseColor(textColor))
        textProgressLeft?.setTextColor(Color.parseColor(textColor))
    }

    /**
     * Replaces the dismiss tap from onCreate with the same 500ms debounce, passing the layout to
     * the listener; it does nothing if onCreate has not run.
     */
    fun setJumpListener(listener: View.OnClickListener?) {
        fullLayout?.let { layout ->
            layout.setOnClickListener {
                // 500ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - layout.lastClickTime > 500L) {
                    layout.lastClickTime = currentTimeMillis
                    listener?.onClick(layout)
                }
            }
        }
    }

    /**
     * Loads the same icon into both variants so either side shows it.
     */
    fun loadImage(icon: String?) {
        if (!icon.isNotEmpty()) {
            return
        }
        imageViewRight?.run {
            Glide.with(context).load(Uri.parse(icon)).into(this)
        }
        imageViewLeft?.run {
            Glide.with(context).load(Uri.parse(icon)).into(this)
        }
    }

    private fun showLeftView() {
        rightView?.visibility = View.GONE
        leftView?.visibility = View.VISIBLE
    }

    private fun showLeftToRightAnim() {
        rightView?.visibility = View.VISIBLE
        leftView?.visibility = View.GONE
    }

    /**
     * If the window's y plus 36dp passes the keyboard top (screen height − height), it moves 100dp
     * above that top and keeps x. Example: screen 2400, keyboard 900 gives a limit of 1500; y =
     * 1450 at density 3 gives 1558 > 1500, so the new y is 1500 − 300 = 1200.
     */
    fun keyBoardShowReset(height: Int) {
        if (levitateWindow.getLevitateView().y + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, Resources.getSystem().displayMetrics).toInt() > MateScreenUtil.getScreenRealHeight() - height) {
            levitateWindow.setLevitatePosition(levitateWindow.getLevitateView().x.toInt(), MateScreenUtil.getScreenRealHeight() - height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics).toInt())
        }
    }

    /**
     * No work is done on show, hide or dismiss.
     */
    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun onDismiss() {
    }
}
