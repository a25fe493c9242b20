/*
 * Keeps a persisted string set of like notices the user has clicked, and sends likes to other
 * users' home pages. isClickedLike and updateNotice share the key "like_notice_clicked_set", with
 * each entry being a notice id as a string. likeUser checks its three inputs, then posts the like.
 * A successful reply runs the caller's callback, then may schedule, one second later on the main
 * thread, either a congratulations H5 page or a home-like dialog. A failed reply may show a
 * server-configured dialog instead.
 */
package cn.syvefen.android.component.bell.util

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bell.api.UserApi
import cn.syvefen.android.component.bell.bean.LikeDataBean
import cn.syvefen.android.component.homelike.HomeLikeData
import cn.syvefen.android.component.homelike.HomeLikeDialogFragment
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.widget.toast.MateToast

import java.util.HashMap
import java.util.HashSet

object UserHelper {

    /**
     * Bound to the main looper so the delayed dialog and page launches run on the main thread
     * whichever thread delivers the reply.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun isClickedLike(notice: Notice?): Boolean {
        // A null notice counts as already clicked.
        if (notice == null) return true
        // Checks the notice id as a string. A missing stored set or an absent id gives false.
        return SKV.single()
            .getStringSet("like_notice_clicked_set", HashSet())
            ?.contains(notice.id.toString())
            ?: false
    }

    /**
     * 点赞用户
     */
    @JvmStatic
    fun likeUser(
        userIdEcpt: String?,
        avatarBgColor: String?,
        avatarName: String?,
        callback: () -> Unit
    ) {
        // If any of the three values is null or empty, no request is sent and callback never runs.
        if (TextUtils.isEmpty(userIdEcpt) ||
            TextUtils.isEmpty(avatarBgColor) ||
            TextUtils.isEmpty(avatarName)
        ) {
            return
        }

        postLikeUserHomePage(userIdEcpt, object : RingNetCallback<LikeDataBean>() {
            // Opens the H5 pop page only when a top resumed activity exists and is not finishing.
            // The target user's id goes into the page URL.
            private fun showCongratulations(userIdEcpt: String?) {
                if (AppListenerHelper.getTopResumedActivity() != null && !AppListenerHelper.getTopResumedActivity()
                        .isFinishing) {
                    val url =
                        Const.BASE_H5_URL + "/meeting/#/congratulations?viewport=cover&targetUserIdEcpt=" + userIdEcpt
                    val hashMap = HashMap<String, String>()
                    RingRouter.instance().route("/H5/H5PopActivity")
                        .withString(
                            "url",
                            H5Helper.buildUrl(url, hashMap)
                        )
                        .withBoolean("isShare", false)
                        .withString("extra_key_type", "H5_POP_TYPE_HOME_LIKE")
                        .withBoolean("notFinishBySlip", false)
                        .navigate()
                }
            }

            // Same activity guard as showCongratulations. The dialog also needs a FragmentActivity
            // for its fragment manager.
            private fun showHomeLikeDialog(data: HomeLikeData) {
                if (AppListenerHelper.getTopResumedActivity() != null && !AppListenerHelper.getTopResumedActivity()
                        .isFinishing
                ) {
                    val activity = AppListenerHelper.getTopResumedActivity()
                    if (activity is FragmentActivity) {
                        HomeLikeDialogFragment.newInstance(data)
                            .show(activity.supportFragmentManager)
                    }
                }
            }

            // Only delegates to the base handler. This method adds no message or dialog of its
            // own.
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
            }

            override fun onNext(likeDataBean: LikeDataBean?) {
                if (likeDataBean == null) {
                    return
                }
                // state为true代表本次操作点赞正常进行
                if (likeDataBean.state) {
                    // The caller's callback runs only when state is true, and before any popup is
                    // scheduled.
                    callback()
                    if (likeDataBean.hasLikedMe) {
                        // 双方都点过赞 展示获得点赞之交
                        if (likeDataBean.hasNewLiked) {
                            // 如果是新触发"点赞之交"，弹出恭喜对话框
                            handler.postDelayed({
                                // Runs 1000 ms later, so the activity check inside uses whichever
                                // activity is on top at that moment.
                                showCongratulations(userIdEcpt)
                            }, 1000)
                        }
                    } else {
                        // 目标用户没有点过赞，那么就是单推
                        MateToast.showToast("对方已收到你的点赞")
                        // 后端告诉前端弹 首页弹窗，有点赞权益
                        if (likeDataBean.showPop) {
                            // The dialog gets a fixed title, the server's subTitle and
                            // buttonContent, and the caller's avatar and user id. It is marked as
                            // a single like that is not unlocked.
                            val homeLikeData = HomeLikeData()
                            homeLikeData.title = "点赞之交"
                            homeLikeData.content = likeDataBean.subTitle
                            homeLikeData.buttonName = likeDataBean.buttonContent
                            homeLikeData.avatarBgColor = avatarBgColor
                            homeLikeData.avatarName = avatarName
                            homeLikeData.userIdEcpt = userIdEcpt
                            homeLikeData.singleLike = true
                            homeLikeData.hasUnlock = false
                            handler.postDelayed({
                                showHomeLikeDialog(homeLikeData)
                            }, 1000)
                        }
                    }
                } else {
                    // The failure dialog appears only when the reply marks it valid and some
                    // activity is resumed. Null server texts become empty strings.
                    if (likeDataBean.isDialogValid) {
                        if (AppListenerHelper.getTopResumedActivity() != null) {
                            // 点赞未成功时的弹窗
                            val attributeConfig = RingDialog.AttributeConfig()
                            attributeConfig.dialogType = RingDialogType.P9
                            attributeConfig.title = likeDataBean.mainTitle ?: ""
                            attributeConfig.content = likeDataBean.subTitle ?: ""
                            attributeConfig.confirmText = likeDataBean.buttonContent ?: ""
                            attributeConfig.showCloseIcon = true
                            // On confirm, a VIP user goes to the server's jumpUrl when it is
                            // non-empty. Anyone else opens the H5 page for
                            // Const.H5URL.SUPER_STAR_LIKE with a sourceCode parameter.
                            attributeConfig.confirmListener = {
                                if (DataCenter.getVIP()) {
                                    if (!TextUtils.isEmpty(likeDataBean.jumpUrl)) {
                                        RingRouter.instance().build(likeDataBean.jumpUrl).navigate()
                                    }
                                } else {
                                    val map = HashMap<String, String>()
                                    map["sourceCode"] = "0600032"
                                    RingRouter.instance().route("/H5/H5Activity")
                                        .withString(
                                            "url", H5Helper.buildUrl(
                                                Const.H5URL.SUPER_STAR_LIKE,
                                                map
                                            )
                                        )
                                        .withBoolean("isShare", false)
                                        .navigate()
                                }
                                null
                            }
                            // The dialog is shown only if that activity is a FragmentActivity.
                            // Otherwise the built config is dropped.
                            val activity = AppListenerHelper.getTopResumedActivity()
                            if (activity is FragmentActivity) {
                                RingDialog.build(attributeConfig).showDialog(activity.supportFragmentManager)
                            }

                        }
                    }
                }
            }
        })
    }

    /**
     * 点赞用户
     */
    @SuppressLint("CheckResult")
    private fun postLikeUserHomePage(userIdEcpt: String?, callback: RingNetCallback<LikeDataBean>) {
        // Sends the like through the USER API host and passes the reply to callback.
        ApiConstants.USER.subscribe(ApiConstants.USER.service(UserApi::class.java).postLikeUserHomePage(
                userIdEcpt),
            callback
        )
    }

    /**
     * 更新状态
     */
    @JvmStatic
    fun updateNotice(notice: Notice?) {
        // A null notice leaves the stored set unchanged.
        if (notice == null) {
            return
        }
        // Read, add and write back: the current set, or a new one if missing, gets this notice id
        // and is then stored again under the same key.
        val stringSet = SKV.single().getStringSet(
            "like_notice_clicked_set", HashSet())
            ?: HashSet()
        stringSet.add(notice.id.toString())
        SKV.single().putStringSet(
            "like_notice_clicked_set",
            stringSet
        )
    }

}
