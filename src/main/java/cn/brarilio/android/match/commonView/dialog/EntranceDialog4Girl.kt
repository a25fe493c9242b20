/*
 * Shows a full-screen dialog with a 0.8 dim for turning on auto-receive of matches, using text and
 * a jump link from an AutoReceiveDialogConfig. Callers must pass the config with setDialogConfig
 * before the view is created, because initView reads it only once. Confirming sends a config
 * update and, only on success, routes to the match screen in matching status; the other button
 * routes to the config's URL. The show and dismiss overrides keep isShowing in step with the
 * dialog.
 */
package cn.brarilio.android.match.commonView.dialog

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AutoReceiveDialogConfig
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.singleClick
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnEntranceDialogBinding
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.logic.Status

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class EntranceDialog4Girl : BaseBindingDialogFragment<CWnEntranceDialogBinding>() {
    var config: AutoReceiveDialogConfig? = null

    /**
     * True after show and false after dismiss. It is set after the super call in each case, so it
     * follows the last of the two calls.
     */
    var isShowing: Boolean = false

    override fun getWindowBackgroundResId(): Int {
        return R.drawable.c_wn_female_auto_match_guide_bg
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    override fun initView() {
        binding.tvKnow.singleClick(500L) {
            // Navigation happens only in onNext, so a failed update leaves the dialog open with
            // nothing routed.
            FollowService.updateConfig(1, object : SimpleHttpCallback<Any>() {
                override fun onNext(data: Any?) {
                    goToMatch(MatchFlowControl.TYPE_VODEO_AND_VOICE_MATCH)
                    dismiss()
                }
            })
        }
        binding.tvGoSetting.setText(config?.configJumpTitle)
        // Dismisses first, then navigates to the URL taken from the config.
        binding.tvGoSetting.singleClick(500L) {
            dismiss()
            RingRouter.instance().build(config?.configJumpUrl).navigate()
        }
        binding.tvWarmTip.setText(config?.subTitle)
        binding.mivCloseIcon.singleClick(500L) {
            dismiss()
        }
    }

    fun setDialogConfig(config: AutoReceiveDialogConfig?) {
        this.config = config
    }

    override fun show(manager: FragmentManager?) {
        super.show(manager)
        isShowing = true
    }

    override fun dismiss() {
        super.dismiss()
        isShowing = false
    }

    /**
     * Picks the route by type. TYPE_VOICE_MATCH goes to the voice activity, and any other value,
     * such as the TYPE_VODEO_AND_VOICE_MATCH passed in from tvKnow, goes to the video activity.
     * The extras carry the matching status, the auto-match flag and the type. This method
     * dismisses the dialog itself, so the caller's dismiss afterwards is a second call.
     */
    private fun goToMatch(matchType: String?) {
        val url: String = if (matchType == MatchFlowControl.TYPE_VOICE_MATCH) {
            "/match/voiceMatchActivity"
        } else {
            "/match/videoMatchActivity"
        }

        RingRouter.instance()
            .build(url)
            .withInt("status", Status.STATUS_MATCHING.value)
            .withBoolean("from_auto_match", true)
            .withString("matchType", matchType)
            .navigate()
        this.dismiss()
    }
}
