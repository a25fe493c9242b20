/*
 * Drives the "like a home page" flow behind like notices. homeLikeClick branches on the notice's
 * likeType and on whether the current user is VIP. From there it either sends a like through
 * likeUser, shows an upsell dialog, or opens a HomeLikeDialogFragment. likeUser posts the request
 * via postLikeUserHomePage and reacts to the LikeDataBean flags by running the caller's callback,
 * then showing follow-up UI on the top resumed activity. Notice ids that were already liked back
 * are kept in a persisted string set under "like_notice_clicked_set", read by isClickedLike and
 * written by updateNotice. processContent fills the notice text, and the two track methods send
 * click analytics.
 */
package cn.syvefen.android.component.notice.utils

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.homelike.HomeLikeData
import cn.syvefen.android.component.homelike.HomeLikeDialogFragment
import cn.syvefen.android.component.notice.api.UserApi
import cn.syvefen.android.component.notice.bean.LikeDataBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.CenterImageSpan
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.JvmStatic

object LikeUtils {

    /**
     * Returns before any request if the id, colour or name is null or empty. The callback runs
     * only when the server reports state true, and it runs before any follow-up UI is scheduled.
     */
    @JvmStatic
    fun likeUser(userIdEcpt: String?, avatarBgColor: String?, avatarName: String?,
                 callback: () -> Unit) {
        if (TextUtils.isEmpty(userIdEcpt) || TextUtils.isEmpty(avatarBgColor) || TextUtils.isEmpty(avatarName)) {
            return
        }
        postLikeUserHomePage(userIdEcpt, object : RingNetCallback<LikeDataBean>() {
            override fun onNext(bean: LikeDataBean?) {
                bean ?: return
                if (bean.state) {
                    callback.invoke()
                    // hasLikedMe means the like is now mutual. The congratulations page opens only
                    // when hasNewLiked is also set; otherwise nothing more is shown.
                    if (bean.hasLikedMe) {
                        if (bean.hasNewLiked) {
                            // Runs 1000 ms later on the UI thread. The top activity is read again
                            // when it fires, because it may have changed or started finishing
                            // during the delay.
                            LightExecutor.ui(1000) {
                                if (AppListenerHelper.getTopResumedActivity() != null && !AppListenerHelper.getTopResumedActivity().isFinishing) {
                                    // The target's encrypted id is appended straight into the
                                    // query part of the hash route before buildUrl adds its own
                                    // parameters.
                                    RingRouter.instance().route("/H5/H5PopActivity").withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "/meeting/#/congratulations?viewport=cover&targetUserIdEcpt=" + userIdEcpt, HashMap()))
                                            .withBoolean("isShare", false)
                                            .withString("extra_key_type", "H5_POP_TYPE_HOME_LIKE")
                                            .withBoolean("notFinishBySlip", false)
                                            .navigate()
                                }
                            }
                        }
                    } else {
                        // One-way like: the toast always appears, and the pop dialog follows only
                        // when the server sets showPop.
                        MateToast.showToast("对方已收到你的点赞")
                        if (bean.showPop) {
                            val data = HomeLikeData()
                            data.title = "点赞之交"
                            data.content = bean.subTitle
                            data.buttonName = bean.buttonContent
                            data.avatarBgColor = avatarBgColor
                            data.avatarName = avatarName
                            data.userIdEcpt = userIdEcpt
                            // singleLike true with hasUnlock false marks a one-way like, unlike
                            // the return-like dialogs built in homeLikeClick.
                            data.singleLike = true
                            data.hasUnlock = false
                            LightExecutor.ui(1000) {
                                if (AppListenerHelper.getTopResumedActivity() != null && !AppListenerHelper.getTopResumedActivity().isFinishing) {
                                    val activity = AppListenerHelper.getTopResumedActivity()
                                    if (activity is FragmentActivity) {
                                        HomeLikeDialogFragment.newInstance(data)
                                                .show(activity.supportFragmentManager)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // state false means the like was refused. A dialog appears only if the bean
                    // reports a valid dialog and a top activity exists. Null titles and texts
                    // become empty strings.
                    if (bean.isDialogValid()) {
                        if (AppListenerHelper.getTopResumedActivity() != null) {
                            val config = RingDialog.AttributeConfig()
                            config.dialogType = RingDialogType.P9
                            config.title = bean.mainTitle ?: ""
                            config.content = bean.subTitle ?: ""
                            config.confirmText = bean.buttonContent ?: ""
                            config.showCloseIcon = true
                            config.confirmListener = {
                                if (DataCenter.getVIP()) {
                                    if (!TextUtils.isEmpty(bean.jumpUrl)) {
                                        RingRouter.instance().build(bean.jumpUrl).navigate()
                                    }
                                } else {
                                    val map = HashMap<String, String>()
                                    map["sourceCode"] = "0600032"
                                    RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR_LIKE, map)).withBoolean("isShare", false).navigate()
                                }
                            }
                            val activity = AppListenerHelper.getTopResumedActivity()
                            // If the top activity is not a FragmentActivity, the config is built
                            // but no dialog is shown.
                            if (activity is FragmentActivity) {
                                val dialog = RingDialog.build(config)
                                dialog.showDialog(activity.supportFragmentManager)
                            }
                        }
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
            }
        })
    }

    /**
     * Subscribes the callback to the USER service request for this encrypted id; likeUser has
     * already rejected an empty id.
     */
    private fun postLikeUserHomePage(userIdEcpt: String?, callback: RingNetCallback<LikeDataBean>) {
        val factory = ApiConstants.USER
        factory.subscribe(factory.service(UserApi::class.java).postLikeUserHomePage(userIdEcpt), callback)
    }

    /**
     * Fixed-text upsell dialog for non-VIP users. Confirming records the pay click first, then
     * opens the same H5 page as likeUser's refusal path, but with a different source code.
     */
    private fun showDialog() {
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P9
        config.title = "超级星人特权"
        config.content = "是谁点赞了你的主页？\n是谁一次又一次的访问你的主页？\n开通超级星人，让社交元宇宙无界限"
        config.confirmText = "立即开通"
        config.showCloseIcon = true
        config.confirmListener = {
            trackClickHomeTAMain_LikeSuperPay()
            val map = HashMap<String, String>()
            map["sourceCode"] = "0600031"
            RingRouter.instance().build("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR_LIKE, map)).withBoolean("isShare", false).navigate()
        }
        val activity = AppListenerHelper.getTopResumedActivity()
        if (activity is FragmentActivity) {
            activity.supportFragmentManager?.let {
                RingDialog.build(config).show(it, "")
            }
        }
    }

    /**
     * A null notice counts as already clicked, so homeLikeClick skips it. Ids are compared as
     * strings, so a notice id of 42 matches the stored entry "42".
     */
    @JvmStatic
    fun isClickedLike(notice: Notice?): Boolean {
        notice ?: return true
        var processedSet = SKV.single().getStringSet("like_notice_clicked_set", HashSet())
        // A missing stored set is treated as empty, so every notice reads as not clicked.
        if (processedSet == null) {
            processedSet = HashSet()
        }
        return processedSet.contains("${notice.id}")
    }

    /**
     * Adding an id that is already present changes nothing, because the storage is a set. Each
     * call writes the whole set back.
     */
    @JvmStatic
    fun updateNotice(notice: Notice?) {
        notice ?: return
        var processedSet = SKV.single().getStringSet("like_notice_clicked_set", HashSet())
        if (processedSet == null) {
            processedSet = HashSet()
        }
        processedSet.add("${notice.id}")
        SKV.single().putStringSet("like_notice_clicked_set", processedSet)
    }


    /**
     * Does nothing when noticeExtJson is null. likeType 0 is an incoming one-way like; any other
     * value is a returned like.
     */
    fun homeLikeClick(notice: Notice, view: TextView?) {
        var noticeExtJson = notice.noticeExtJson
        if (noticeExtJson == null) {
            return
        }

        if (noticeExtJson.likeType == 0) {
            // A VIP can like back once per notice. On success the button turns grey and the id is
            // stored, so a second tap stops at isClickedLike. Non-VIP users get the upsell dialog
            // instead.
            if (DataCenter.getVIP()) {
                val re = isClickedLike(notice)
                if (re) {
                    return
                }
                likeUser(notice.actorIdEcpt, notice.targetUserAvatarColor, notice.targetUserAvatarName) {
                    view?.setBackgroundResource(R.drawable.chat_shape_rect_s4_border_bg_grey)
                    view?.setTextColor(CornerStone.getContext().resources.getColor(R.color.color_s_06))
                    updateNotice(notice)
                }
            } else {
                showDialog()
            }

            // Tracked with LikeBack 0 whether or not the user is VIP and whether or not the like
            // was already sent.
            trackClickHomeTAMain_LikeReturnVisit(0)
        } else {
            trackClickHomeTAMain_LikeReturnVisit(1)
            // VIP users see the actor's identity, with clickType 1. Non-VIP users get anonymous
            // text, hasUnlock false and clickType 2.
            if (DataCenter.getVIP()) {
                val data = HomeLikeData()
                data.title = "点赞之交"
                data.content = "${notice.prefix}回赞了你的主页"
                data.buttonName = "私聊不错过"
                data.avatarBgColor = notice.targetUserAvatarColor
                data.avatarName = notice.targetUserAvatarName
                data.userIdEcpt = notice.actorIdEcpt
                data.singleLike = false
                data.hasUnlock = true
                data.clickType = 1
                val fragment = HomeLikeDialogFragment.newInstance(data)
                val activity = AppListenerHelper.getTopResumedActivity()
                // If the top activity is not a FragmentActivity, show receives a null manager.
                fragment.show((activity as? FragmentActivity)?.supportFragmentManager)
            } else {
                val data = HomeLikeData()
                data.title = "点赞之交"
                data.content = "Ta回赞了你的主页\n开通超级星人，解锁Ta的身份吧"
                data.buttonName = "立即解锁"
                data.userIdEcpt = notice.actorIdEcpt
                data.singleLike = false
                data.hasUnlock = false
                data.clickType = 2

                // Parses extJson again only to read avatarImgUrl, and replaces
                // notice.noticeExtJson with the result.
                if (!TextUtils.isEmpty(notice.extJson)) {
                    notice.noticeExtJson = GsonUtils.jsonToEntity(notice.extJson, NoticeExtJson::class.java)
                    if (!TextUtils.isEmpty(notice.noticeExtJson.avatarImgUrl)) {
                        data.targetImgUrl = notice.noticeExtJson.avatarImgUrl
                    }
                }

                val fragment = HomeLikeDialogFragment.newInstance(data)
                val activity = AppListenerHelper.getTopResumedActivity()
                fragment.show((activity as? FragmentActivity)?.supportFragmentManager)
            }
        }
    }

    /**
     * For VIP users the text is set at once from the prefix and likeType. For others it is set
     * only after Glide delivers the signature image. The view is left untouched when extJson is
     * empty or there is no signatureImgUrl.
     */
    fun processContent(content: TextView, notice: Notice) {
        if (DataCenter.getVIP()) {
            if (notice.noticeExtJson != null && notice.noticeExtJson.likeType == 1) {
                content.text = "${notice.prefix} 也喜欢了你的主页，恭喜配对成功，快去私聊Ta吧"
            } else {
                content.text = "${notice.prefix} 很喜欢你的主页，给你送出了一个大大的赞"
            }
            content.visibility = View.VISIBLE
            content.isSingleLine = false
            content.maxLines = 2
        } else {
            if (TextUtils.isEmpty(notice.extJson)) {
                return
            }
            // Overwrites noticeExtJson from extJson on every call, so the later likeType check
            // reads this newly parsed copy.
            notice.noticeExtJson = GsonUtils.jsonToEntity(notice.extJson, NoticeExtJson::class.java)
            if (notice.noticeExtJson != null && !TextUtils.isEmpty(notice.noticeExtJson.signatureImgUrl)) {
                // The text, line limit and visibility change only inside onResourceReady, so they
                // stay as they were until the image arrives.
                Glide.with(content).load(notice.noticeExtJson.signatureImgUrl).into(object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        if (notice.noticeExtJson.likeType == 0) {
                            content.text = getLikeText(" 很喜欢你的主页，快去私聊Ta吧", resource)
                        } else {
                            content.text = getLikeText(" 也喜欢了你的主页，恭喜配对成功，快去私聊Ta吧", resource)
                        }
                        content.isSingleLine = false
                        content.maxLines = 2
                        content.visibility = View.VISIBLE
                    }
                })
            }
        }
    }

    /**
     * Puts a "*" placeholder in front of the text and covers it with the image span. For " 很喜欢…"
     * the content is "*" plus that text, start is 0, and the span covers index 0 to 1.
     */
    private fun getLikeText(text: String, drawable: Drawable): SpannableStringBuilder {
        val content = "*$text"
        val ssb = SpannableStringBuilder(content)
        // Only the height is forced to 14 dp; the width stays intrinsic. A 100 px wide image stays
        // 100 px wide at any screen density.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, MateScreenUtil.dp2px(14f))
        val span = CenterImageSpan(drawable)
        val start = content.indexOf("*")
        ssb.setSpan(span, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * Member is 1 for VIP, 2 for a non-VIP with the fly package, and 0 otherwise. LikeBack is sent
     * exactly as passed in.
     */
    fun trackClickHomeTAMain_LikeReturnVisit(likeBack: Int) {
        val map = HashMap<String, Any>()//0：不回赞、1：已回赞
        map["Member"] = if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0
        map["LikeBack"] = likeBack
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeReturnVisit", map)
    }

    fun trackClickHomeTAMain_LikeSuperPay() {
        val map = HashMap<String, Any>()
        map["Member"] = if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeSuperPay", map)
    }
}
