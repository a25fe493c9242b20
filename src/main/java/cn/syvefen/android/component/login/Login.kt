/*
 * Handles what happens after a login attempt. handleLoginFailed maps a rejection code to a ban
 * dialog, a give-up-logout dialog or an H5 page, and reports whether the code was handled. The
 * homepage jumps share one pattern: they build a /common/homepage route, turn the one-shot
 * isFromSubUserLogin MMKV flag into reInitHeavenFragment, log SKIP_PAGE_MAIN, and navigate from
 * the bottom activity with SINGLE_TOP and CLEAR_TOP. H5 screens, including the complaint fallback,
 * all open through quickJumpH5.
 */
@file:JvmName("Login")

package cn.syvefen.android.component.login

import android.content.Intent
import android.text.TextUtils

import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.LoginTrace
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.dialog.BanDialog
import cn.syvefen.android.component.login.util.LoginFlowControl
import cn.syvefen.android.component.login.util.LoginFlowTrack
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.AccountService
import cn.syvefen.android.square.bean.api.ComplainUrlBean
import cn.syvefen.android.utils.pack.RingMMKV

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

/**
 * 处理登录失败
 *
 * @param info
 */
fun handleLoginFailed(info: LoginResp.LoginFailInfo, realPhone: String, area: String = "86"): Boolean {
    // Returns true only when a code was handled. 10003 and 10006 need a resumed top activity and
    // return false without one. 10005 always opens the H5 page, using an empty URL when visitUrl
    // is null. Any other code returns false, leaving it to the caller.
    when (info.rejectCode) {
        10003 -> {
            //封号
            if (AppListenerHelper.getTopResumedActivity() == null) {
                return false
            }
            showBanDialog(info.popupTxt, realPhone, area)
        }

        10006 -> {
            //注销中
            if (AppListenerHelper.getTopResumedActivity() == null) {
                return false
            }
            showGiveUpLogoutDialog(info)
        }
        10005 -> {
            //活体
            quickJumpH5(info.visitUrl ?: "")
        }
        else -> {
            return false
        }
    }
    return true
}


/**
 * Opens the H5 screen with the URL that H5Helper.buildUrl builds from url and the optional map.
 * Sharing is disabled, and navigate() gets no context.
 */
fun quickJumpH5(url: String, map: Map<String?, String?>? = null) {
    RingRouter.instance()
        .build("/H5/H5Activity")
        .withString("url", H5Helper.buildUrl(url, map))
        .withBoolean("isShare", false)
        .navigate()
}


/**
 * 跳转到主页
 */
fun quickJumpMain1(type: Int, skipCount: Boolean, from: String?) {
    LoginTrace.record("quickJumpMain2", true)
    val fromSubUserLogin: Boolean = RingMMKV.getMmkv().getBoolean("isFromSubUserLogin", false)
    // Unlike the quickJumpMain overloads, this one sends tabType as an Int, sets isSignIn to true
    // and maps skipCount to isLogin.
    val navigator = RingRouter.instance()
            .build("/common/homepage")
            .withInt("tabType", 0)
            .withBoolean("isLogin", skipCount)
            .withString("from", from)
            .withBoolean("isSignIn", true)
    // The flag is removed as soon as it is read, so reInitHeavenFragment is added only on the
    // first homepage jump after the flag is set.
    if (fromSubUserLogin) {
        RingMMKV.getMmkv().remove("isFromSubUserLogin")
        navigator.withBoolean("reInitHeavenFragment", true)
    }
    LoginFlowTrack.trackLoginFlow("SKIP_PAGE_MAIN", "进入主页")
    navigator.withFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigate(AppListenerHelper.getBottomActivity())
}


/**
 * 跳转到主页
 */
fun quickJumpMain(type: Int, justSignIn: Boolean, from: String? = null) {
    // A call with only type and justSignIn resolves to the two-argument overload below, because
    // Kotlin prefers a candidate that needs no default arguments. This body runs only when from is
    // passed.
    LoginTrace.record("quickJumpMain0", true)
    var fromSubUserLogin: Boolean = RingMMKV.getMmkv().getBoolean("isFromSubUserLogin", false)
    val navigator = RingRouter.instance()
            .build("/common/homepage")
            .withString("tabType", "0")
            .withString("from", from)
            .withBoolean("isLogin", justSignIn)

    if (fromSubUserLogin) {
        RingMMKV.getMmkv().remove("isFromSubUserLogin")
        navigator.withBoolean("reInitHeavenFragment", true)
    }
    LoginFlowTrack.trackLoginFlow("SKIP_PAGE_MAIN", "进入主页")
    navigator.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigate(AppListenerHelper.getBottomActivity())

}

/**
 * 跳转到主页
 */
fun quickJumpMain(type: Int, justSignIn: Boolean) {
    LoginTrace.record("quickJumpMain1", true)
    val fromSubUserLogin: Boolean = RingMMKV.getMmkv().getBoolean("isFromSubUserLogin", false)
    // Same route as the three-argument overload, but without a from extra.
    val navigator = RingRouter.instance()
            .build("/common/homepage")
            .withString("tabType", "0")
            .withBoolean("isLogin", justSignIn)
    if (fromSubUserLogin) {
        RingMMKV.getMmkv().remove("isFromSubUserLogin")
        navigator.withBoolean("reInitHeavenFragment", true)
    }
    LoginFlowTrack.trackLoginFlow("SKIP_PAGE_MAIN", "进入主页")
    navigator.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigate(AppListenerHelper.getBottomActivity())

}

/**
 * Does nothing without a resumed top activity. An empty message is replaced by the
 * c_lg_account_ban_to_appeal string.
 */
fun showBanDialog(message: String, realPhone: String, area: String = "86") {
    if (AppListenerHelper.getTopResumedActivity() == null) {
        return
    }
    val banDialog = BanDialog(AppListenerHelper.getTopResumedActivity(), if (TextUtils.isEmpty(message)) CornerStone.getApplication().getString(R.string.c_lg_account_ban_to_appeal) else message, object : BanDialog.OnClickListener {
        override fun onYes() {
            // Requests an appeal URL for the given area and phone. A non-empty URL opens in H5, a
            // null bean or empty URL does nothing, and a request error falls back to
            // toDefaultComplain.
            AccountService.getComplainUrl(area, realPhone, object : IHttpCallback<ComplainUrlBean?> {
                override fun onNext(bean: ComplainUrlBean?) {
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.url)) {
                            quickJumpH5(bean.url)
                        }
                    }
                }

                override fun onError(code: Int, message: String) {
                    toDefaultComplain(realPhone)
                }
            })
        }

        override fun onNo() {}
    })
    banDialog.show()
}


/**
 * 注销中推荐弹窗
 */
fun showGiveUpLogoutDialog(info: LoginResp.LoginFailInfo?) {
    // The is check also rejects null. A FragmentActivity is required because the dialog is shown
    // through its supportFragmentManager.
    if (AppListenerHelper.getTopResumedActivity() !is androidx.fragment.app.FragmentActivity) {
        return
    }
    val config = RingDialog.AttributeConfig()
    config.dialogType = RingDialogType.P12
    config.title = info?.popupTitle ?: ""
    config.content = info?.popupTxt ?: ""
    config.confirmText = "放弃注销"
    config.cancelText = "关闭"
    config.showCloseIcon = false
    config.cancelOnTouchOutside = false
    // Sends giveUpCancel with info's userIdEcpt. Success and error both go to the homepage, so a
    // failed request does not stop the user there.
    config.confirmListener = {
        val api = ApiConstants.ACCOUNT.service(IAccountApi::class.java)
        api.giveUpCancel(info?.userIdEcpt)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<String?>() {
                override fun error(code: Int, msg: String?) {
                    LoginFlowControl.goHomePage("")
                }

                override fun success(s: String?) {
                    LoginFlowControl.goHomePage("");
                }

            })
    }
    // Closing also leads to the homepage, so both buttons end on the same page.
    config.cancelListener = { LoginFlowControl.goHomePage("") }
    val dialog = RingDialog.build(config)
    dialog.showDialog((AppListenerHelper.getTopResumedActivity() as androidx.fragment.app.FragmentActivity).supportFragmentManager)
}

/**
 * Complaint fallback that always sends area 86, whatever area showBanDialog received. It passes
 * the phone through DataCenter.getEcptPhone and adds both as parameters to Const.H5URL.REPORT.
 */
private fun toDefaultComplain(phone: String?) {
    val params = HashMap<String?, String?>()
    params["area"] = "86"
    params["phone"] = DataCenter.getEcptPhone(phone)
    quickJumpH5(Const.H5URL.REPORT, params)
}
