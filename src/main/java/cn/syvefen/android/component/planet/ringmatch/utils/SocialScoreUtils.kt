/*
 * Shows a restriction dialog whose image, title, body and button text come from an ILimitedDialog,
 * then sets a per-user preference flag and logs an exposure event. showSocialScoreLimitedDialog
 * copies the provider's values into a RingDialog attribute config and routes the confirm and
 * dismiss listeners back to the provider. DefaultLimitedDialog supplies fixed Chinese text, opens
 * a web page through RingRouter on confirm, and can finish the top resumed activity on dismiss.
 */
package cn.syvefen.android.component.planet.ringmatch.utils

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.SPUtils

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object SocialScoreUtils {

    /**
     * Java callers may omit the dialog argument and get a new DefaultLimitedDialog; passing null
     * leaves every text empty and both listeners doing nothing.
     */
    @JvmOverloads
    @JvmStatic
    fun showSocialScoreLimitedDialog(
        manager: FragmentManager?,
        dialog: DefaultLimitedDialog? = DefaultLimitedDialog()
    ) {
        val attrs = RingDialog.AttributeConfig()
        attrs.dialogType = RingDialogType.P5
        attrs.sourceUrl = dialog?.getShowPic() ?: ""
        attrs.title = dialog?.getTitle() ?: ""
        attrs.content = dialog?.getContent() ?: ""
        attrs.confirmText = dialog?.getButtonText() ?: ""
        attrs.showCloseIcon = true
        attrs.cancelOnTouchOutside = false
        attrs.confirmListener = {
            dialog?.onClickButton()
        }
        attrs.dismissListener = {
            dialog?.onDismiss()
        }
        val ringDialog = RingDialog.build(attrs)
        // The key is the encrypted user id plus a fixed suffix, giving each account its own flag;
        // it is written even when manager is null.
        SPUtils.put("${DataCenter.getUserIdEcpt()}interest_dialog", true)
        // With a null manager the dialog is built but neither shown nor counted in analytics.
        manager?.let {
            ringDialog.showDialog(manager)
            RingAnalyticsV2.getInstance()
                .onEvent("exp", "SocialRestrictions_exp", HashMap<String, Any>())
        }
    }

    open class DefaultLimitedDialog(val isFinish: Boolean = true) : ILimitedDialog {

        override fun getShowPic(): String =
            "https://img.planet-host.example/app-source-prod/app-1/38/c_pt_social_score_top_img.png"

        override fun getTitle(): String = "社交能力限制中"

        override fun getContent(): String = "您当前每日可发起对话次数已用完，提升礼仪分，可获得更多次数哦"

        override fun getButtonText(): String = "去提升社交礼仪分"

        override fun onClickButton() {
            RingRouter.instance().build(
                "https://app.planet-host.example/webview-v3/#/social-grace"
            ).navigate()
        }

        /**
         * Runs after any dismissal, including the close icon; a null top-resumed activity is
         * skipped.
         */
        override fun onDismiss() {
            if (isFinish) {
                AppListenerHelper.getTopResumedActivity()?.finish()
            }
        }
    }

    /**
     * The dialog reads the four getters once, at build time, and calls the two callbacks on
     * confirm and dismiss.
     */
    interface ILimitedDialog {

        fun getShowPic(): String

        fun getTitle(): String

        fun getContent(): String

        fun getButtonText(): String

        fun onClickButton()

        fun onDismiss()
    }
}
