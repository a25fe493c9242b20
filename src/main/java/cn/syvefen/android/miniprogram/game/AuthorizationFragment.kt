/*
 * Shows a bottom-sheet dialog asking the user to let a mini app read either basic profile data or
 * real-name status, picked by the "type" argument. initView fills the sheet from the arguments and
 * the current user. It wires deny and agree buttons, which both dismiss the sheet, and loads an
 * agreement page into a web view that the info icon reveals. Callers learn the choice by reading
 * agreeAuth from the listener set through onFragmentDismissListener, which fires after any
 * dismissal.
 */
package cn.syvefen.android.miniprogram.game

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.Env
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import com.bumptech.glide.Glide
import com.talnodor.jsbridge.BridgeWebView

/**
 * 轻应用授权弹窗
 */
class AuthorizationFragment : BaseBottomSheetDialogFragment() {

    /**
     * Only the agree button sets this to true. It stays false on deny or any other dismissal, so
     * read it inside the dismiss listener.
     */
    var agreeAuth = false

    private var onDismissListener: (() -> Unit)? = null

    override fun getBackgroundColorResId(): Int {
        return R.color.color_s_00
    }

    override fun getDialogHeight(): Int {
        // The sheet is the screen height divided by 2.4; for example, a 2400 px screen gives 1000
        // px.
        return (ScreenUtils.getScreenHeight().toDouble() / 2.4F).toInt()
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_authorization
    }

    override fun initView() {
        // mRootView is cast without a null check, so the layout must already be inflated when
        // initView runs.
        val rootView = mRootView as View
        val type = arguments?.getString("type")
        val appName = arguments?.getString("appName", "")
        val icon = arguments?.getString("icon", "")
        // Only the basic type inflates the avatar and name block into the centre container. The
        // name line shows the user's signature field.
        if (TYPE_BASIC == type) {
            LayoutInflater.from(activity).inflate(R.layout.include_auth_content, rootView.findViewById<RelativeLayout>(R.id.auth_center_content), true)
            HeadHelper.setUserAvatar(DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, rootView.findViewById<AppCompatImageView>(R.id.auth_content_avatar))
            rootView.findViewById<TextView>(R.id.auth_content_userName).text = DataCenter.getUser().signature
        }
        // Any type other than the two constants shows a fallback text and no user block.
        rootView.findViewById<TextView>(R.id.tv_auth_sheet_content).text = when (type) {
            TYPE_BASIC -> "获取你的昵称、头像、地区及性别"
            TYPE_AUTH -> "获取你是否实名及成年信息"
            else -> "未知请求"
        }
        rootView.findViewById<TextView>(R.id.auth_app_name).text = appName
        Glide.with(this).load(icon).into(rootView.findViewById<AppCompatImageView>(R.id.auth_avatar))
        // Each click handler ignores repeats within 500 ms. dismissAllowingStateLoss lets the
        // dismissal go ahead even after the state has been saved.
        rootView.findViewById<TextView>(R.id.btn_auth_deny).singleClick(500L) {
            dismissAllowingStateLoss()
        }
        rootView.findViewById<TextView>(R.id.btn_auth_agree).singleClick(500L) {
            agreeAuth = true
            dismissAllowingStateLoss()
        }
        rootView.findViewById<TextView>(R.id.auth_info_icon).singleClick(500L) {
            rootView.findViewById<ConstraintLayout>(R.id.auth_statement_layout).letVisible()
        }
        rootView.findViewById<AppCompatImageView>(R.id.auth_statement_back).singleClick(500L) {
            rootView.findViewById<ConstraintLayout>(R.id.auth_statement_layout).letGone()
        }
        // createWebView runs on the same view before the loadUrl below.
        rootView.findViewById<BridgeWebView>(R.id.auth_statement_content).createWebView()
        // Any env other than QA or PROD falls through to the pre host.
        val h5Url = when (SMPManager.env) {
            Env.QA -> "http://test.webapp.example/webview/#/open-platform/mini-game-agreement"
            Env.PROD -> "https://www.webapp.example/webview/#/open-platform/mini-game-agreement"
            else -> "http://pre.webapp.example/webview/#/open-platform/mini-game-agreement"
        }
        rootView.findViewById<BridgeWebView>(R.id.auth_statement_content).loadUrl(H5Helper.buildUrl(h5Url, null))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the base dismissal, so agreeAuth already holds its final value.
        onDismissListener?.invoke()
    }

    /**
     * @param action 注意该监听器和常规思维不同，它是在弹窗dismiss后执行的，而不是在点击按钮后
     */
    fun onFragmentDismissListener(action: () -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.onDismissListener = action
    }

    override fun getDialogWidth(): Int {
        // -1 is the numeric value of MATCH_PARENT.
        return -1
    }

    companion object {
        //基础信息(昵称、地区、性别)
        const val TYPE_BASIC = "basic"

        //真名、实名状态
        const val TYPE_AUTH = "auth"
    }

}
