/*
 * Opens app pages through RingRouter: a web report page, Flutter pages, a user home page, the
 * recharge page, and a phone-binding step that may show a teenager or guardian dialog instead. Web
 * page URLs start from Const.BASE_H5_URL and go through H5Helper.buildUrl before routing.
 * jumpBindPhone reads the current user from DataCenter and per-user flags from MateUserCache, and
 * it returns whether it acted.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import androidx.fragment.app.FragmentActivity

import android.app.Activity

import cn.melvono.lib.ring_interface.main.IFlutterService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.app.GuardianInfoDialog
import cn.syvefen.android.component.app.TeenagerLimitedDialog
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.util.MateUserCache

import java.util.HashMap

/**
 * Description: 页面跳转的类
 */
object JumpUtil {

    /**
     * 举报页面
     * @param id 举报类型
     * @param targetUserIdEcpt 被举报的的ID
     */
    fun jump2Report(id: String, targetUserIdEcpt: String,roomId:String?=null) {
        var reportId = id
        // When the stored BuildConfig_ENV_TYPE is 0, which is also the default when it is unset,
        // the listed ids are remapped. For example, "30" becomes "100". Other ids, and any other
        // env type, keep the id as given.
        if (RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0) == 0) {
            when (id) {
                "30" -> reportId = "100"
                "31" -> reportId = "101"
                "33" -> reportId = "103"
                "34" -> reportId = "104"
                "35" -> reportId = "105"
                "40" -> reportId = "110"
                "41" -> reportId = "111"
            }
        }
        var url =
            "${Const.BASE_H5_URL}account/#/report?id=$reportId&targetUserIdEcpt=$targetUserIdEcpt"
        // roomId is appended only when isNotBlank holds. For example, "r1" adds "&roomId=r1".
        if (roomId.isNotBlank()){
            url+="&roomId=$roomId"
        }
        // buildUrl gets an empty map, so no extra parameters are passed here.
        RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(url, HashMap())).navigate()
    }

    @JvmStatic
    fun jumpToFlutter(pageId: String, map: HashMap<String?, String?>? = HashMap()) {
        // If the Flutter service is not registered, the safe call makes this do nothing.
        RingRouter.instance().service(IFlutterService::class.java)?.jumpToFlutterPage(pageId, map as HashMap<String, String>?)
    }

    @JvmStatic
    fun jumpUserHomePage(userIdEcpt: String){
        RingRouter.instance().build("brarilio://ul.brarilio.cn/flutter/container?flutterPageId=page_user_homepage&userIdEcpt=$userIdEcpt").navigate()
    }


    //  跳转到绑定手机页面或弹出引导弹窗时返回 true，否则返回 false
    fun jumpBindPhone(): Boolean{
        if (DataCenter.getUser() == null) {
            return false
        }
        // The checks run in order and the first match wins. A TRIPARTITE_AUTH_USER goes to phone
        // binding before either dialog flag is read.
        if (DataCenter.getUser().role === Role.TRIPARTITE_AUTH_USER) {
            RingRouter.instance().route("/login/bindphone").navigate()
            return true
        } else if (MateUserCache.instance.get("SHOULD_SHOW_TEENAGER_DIALOG" + DataCenter.getUserIdEcpt(), Boolean::class.java) == true) {
            // 未成年弹窗
            val topActivity: Activity? = AppListenerHelper.getTopResumedActivity()
            // The flag is read per user, with the key made from the constant followed by
            // DataCenter.getUserIdEcpt(). Only an explicit true shows the dialog; null or false
            // moves on to the next check.
            val dialog = TeenagerLimitedDialog.newInstance()
            // If there is no top activity, or it is not a FragmentActivity, the elvis returns true
            // without showing anything. The caller still sees the step as handled.
            dialog.show((topActivity as? FragmentActivity)?.supportFragmentManager ?: return true, "")
            return true
        } else if (MateUserCache.instance.get("SHOULD_SHOW_GUARDIAN_DIALOG" + DataCenter.getUserIdEcpt(), Boolean::class.java) == true) {
            // 青少年监护弹窗
            val topActivity: Activity? = AppListenerHelper.getTopResumedActivity()
            val dialog = GuardianInfoDialog.newInstance()
            // As with the teenager dialog, a missing FragmentActivity still returns true.
            dialog.show((topActivity as? FragmentActivity)?.supportFragmentManager ?: return true, "")
            return true
        } else {
            return false
        }
    }

    /**
     * 打开充值页面
     * @param todetailItemIdentity 跳转商品id
     */
    fun openRechargePage(todetailItemIdentity: String? = null) {
        val params = HashMap<String, String>()
        // A null or blank id leaves params empty. A non-blank one such as "sku1" adds
        // itemIdentity=sku1, quickPay=1 and palyChannel=wechat_pay.
        todetailItemIdentity?.takeIf { it.isNotBlank() }?.let {
            params["itemIdentity"] = it
            params["quickPay"] = "1"
            params["palyChannel"] = "wechat_pay"
        }
        RingRouter.instance().route("/web/web")
            .withString("url", H5Helper.buildUrl("${Const.BASE_H5_URL}account/recharge?viewport=cover", params))
            .navigate()
    }
}
