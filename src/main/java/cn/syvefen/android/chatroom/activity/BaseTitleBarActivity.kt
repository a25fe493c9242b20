/*
 * Base activity that wraps each subclass screen in a shared title bar. The base layout holds a
 * navigation bar and a content frame. initView applies the status bar icon style from the stored
 * night-mode preference, builds the bar's centered title and subtitle, a back button and a bold
 * text button on the right, and then inflates the subclass layout from getContentViewId into the
 * frame. The title and button setters touch lateinit views, so they only work after initView has
 * run. enableDefaultAnimation picks the enter and exit transitions used in onCreate and finish.
 */
package cn.syvefen.android.chatroom.activity

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.basic.utils.SPUtils

abstract class BaseTitleBarActivity : BaseKotlinActivity() {
    abstract fun getContentViewId(): Int
    private lateinit var mCommonNavBar: CommonNavigateBar
    private lateinit var mMainTitleView:TextView
    private lateinit var mSubTitleView:TextView
    lateinit var mLeftBtnView:ImageButton
    lateinit var mRightBtnView:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition is set before super.onCreate: overriding false slides in from the bottom,
        // while the default slides in from the right.
        if(!enableDefaultAnimation()){
            overridePendingTransition(R.anim.push_bottom_in, 0);
        }else{
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no);
        }
        super.onCreate(savedInstanceState)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_base_title_layout
    }
    override fun initView() {
        val isNightMode = SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)
        setSystemBarTheme(this, isNightMode)
        mCommonNavBar = findViewById(R.id.common_nav_bar)
        initNavBar()
        val contentFrame = findViewById<FrameLayout>(R.id.contentFrame)
        // Passing contentFrame as root attaches the subclass layout to the frame.
        layoutInflater.inflate(getContentViewId(), contentFrame)
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition has to come after super.finish for the exit animation to
        // apply, and it mirrors the enter choice made in onCreate.
        if(!enableDefaultAnimation()){
            overridePendingTransition(0, R.anim.push_top_out);
        }else{
            overridePendingTransition(0, R.anim.slide_out_to_right);
        }

    }
    open fun enableDefaultAnimation():Boolean{
        return true
    }

    private fun setSystemBarTheme(activity: Activity, isLightMode: Boolean) {
        // When the night-mode value is true the light-status-bar flag is cleared, so icons draw
        // light; otherwise the flag is set for dark icons.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 获取View
            val decorView = activity.window.decorView
            // 获取系统UI
            var ui = decorView.systemUiVisibility
            // 根据亮暗色设置状态栏文字颜色
            ui = if (isLightMode) ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.decorView.systemUiVisibility = ui
        }
    }
    fun setBottomLineViewIsShow(isShow:Boolean){
        mCommonNavBar.setBottomLineViewIsShow(isShow)
    }

    private fun initNavBar() {
        val titleCenterView = layoutInflater.inflate(R.layout.activity_base_title_center_layout, null)
        mMainTitleView = titleCenterView.findViewById<TextView>(R.id.main_title)
        mSubTitleView = titleCenterView.findViewById<TextView>(R.id.sub_title)
        mCommonNavBar.setCenterView(titleCenterView)
        //添加左侧返回按钮
        mLeftBtnView = mCommonNavBar.addLeftBackImageButton()!!
        mLeftBtnView.setOnClickListener { onBackPressed() }
        // The right button is built in code, and View.generateViewId gives it an id that won't
        // clash with ids from the layout.
        mRightBtnView = TextView(this).apply {
            setTextColor(resources.getColor(R.color.color_s_19))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            setTypeface(Typeface.DEFAULT_BOLD)
        }
        mCommonNavBar.addRightView(mRightBtnView, View.generateViewId(), ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    fun setMainTitle(title:String?):TextView {
        mMainTitleView.text = title
        return mMainTitleView
    }
    fun setSubTitle(title:String?):TextView {
        mSubTitleView.text = title
        // Visibility is chosen from whether the title is null or empty.
        mSubTitleView.visibility = (title == null || title .length== 0).select(View.GONE, View.VISIBLE)
        return mSubTitleView
    }
    /**
     * A resId of 0 keeps the current background; the click listener is always replaced, so with no
     * function the back button does nothing.
     */
    fun setLeftIcon(@DrawableRes resId:Int =0, function: (() -> Unit)?= null):ImageView {
        val leftIconView = mLeftBtnView
        if (resId!=0){
            leftIconView.setBackgroundResource(resId)
        }
        leftIconView.setOnClickListener {  function?.invoke() }
        return leftIconView
    }

    fun setRightBtnVisibility(isVisibility:Boolean ) {
        // The hidden state is INVISIBLE rather than GONE, so the button still takes up its space.
        mRightBtnView.visibility = isVisibility.select(View.VISIBLE, View.INVISIBLE)
    }
    fun setRightBtnEnable(isEnable:Boolean ) {
        mRightBtnView.isEnabled = isEnable
    }

    fun setRightBtnTitle(title:String?,@DrawableRes resId:Int =0, function: (() -> Unit)?=null):TextView {
        val rightCloseView = mRightBtnView
        rightCloseView.text = title
        if (resId!=0){
            rightCloseView.setBackgroundResource(resId)
        }
        // Like setLeftIcon, this always replaces the listener, so passing no function leaves the
        // button with no action.
        rightCloseView.setOnClickListener {  function?.invoke()}
        return rightCloseView
    }
    fun setRightTitleClick(function: (() -> Unit)?) {
        mRightBtnView.setOnClickListener { function?.invoke() }
    }

    fun setRightTitleMargins(leftMargin:Int, rightMargin:Int) {
        // The cast throws if the button's params are not margin params; the params object is
        // edited in place, so the margins show on the next layout pass.
        val layoutParams = mRightBtnView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = leftMargin
        layoutParams.rightMargin = rightMargin
    }

    open fun configDividerLine():Boolean{
        return true
    }
}
