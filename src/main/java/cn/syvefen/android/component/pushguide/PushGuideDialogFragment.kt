/*
 * Shows a centered dialog that urges the user to turn on notifications. newInstance packs the
 * texts and reporting codes into the fragment arguments, and initView reads them back into the
 * views. A tap on the settings area opens the notification settings, closes the dialog, reports
 * the click and then runs the optional listener. The close icon only dismisses.
 */
package cn.syvefen.android.component.pushguide

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.component.feedback.FeedbackHelper

import com.airbnb.lottie.LottieAnimationView
import com.syvefen.android.client.component.middle.platform.R

class PushGuideDialogFragment : BaseKotlinDialogFragment() {
    companion object {
        fun newInstance(
            title: String,
            content: String,
            buttonName: String,
            positionDetailCode: String,
            reach_strategy_id: String,
            sceneCode: String,
            buttonType: Int? = 0
        ): PushGuideDialogFragment {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putString("buttonName", buttonName)
            args.putString("positionDetailCode", positionDetailCode)
            args.putString("reach_strategy_id", reach_strategy_id)
            args.putString("sceneCode", sceneCode)
            // A null buttonType is stored as 0, so the argument is always present as an Int.
            args.putInt("buttonType", buttonType ?: 0)
            val fragment = PushGuideDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set through setSettingBtnClickListener; if it is still null when the settings area is
     * tapped, no extra action runs.
     */
    private var listener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_push_guide
    }

    override fun initView() {
        var title = arguments?.getString("title")
        var content = arguments?.getString("content")
        var buttonName = arguments?.getString("buttonName")
        var positionDetailCode = arguments?.getString("positionDetailCode")
        var reach_strategy_id = arguments?.getString("reach_strategy_id")
        // buttonType is null only when the arguments themselves are missing; a missing key reads
        // as 0.
        var buttonType = arguments?.getInt("buttonType")
        var tv_title = mRootView.findViewById<TextView>(R.id.tv_title)
        var tv_content = mRootView.findViewById<TextView>(R.id.tv_content)
        var tv_button = mRootView.findViewById<TextView>(R.id.tv_button)
        var dialog_fl_to_push_setting = mRootView.findViewById<View>(R.id.dialog_fl_to_push_setting)
        var iv_close = mRootView.findViewById<ImageView>(R.id.iv_close)
        var top_lottie = mRootView.findViewById<LottieAnimationView>(R.id.top_lottie)

        // The looping animation plays for any value other than 1001, including 0 and null.
        if (buttonType != 1001) {
            top_lottie.setAnimation("push_guide.zip")
            top_lottie.loop(true)
            top_lottie.playAnimation()
        }

        tv_title.text = title
        tv_button.text = buttonName
        tv_content.text = content

        dialog_fl_to_push_setting.setOnClickListener {

            // Settings open first, then the dialog closes, and only afterwards are the report and
            // listener run, still from this click handler.
            NotifierUtils.goNotificationSetting(context)
            dismiss()

            // 上报点击埋点
            FeedbackHelper.trackClickReach_Strategy_Position_Click(positionDetailCode, reach_strategy_id)
            listener?.invoke()
        }

        iv_close.setOnClickListener {
            dismiss()
        }
    }

    fun setSettingBtnClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * A tap outside cancels the dialog without opening settings, reporting or calling the
     * listener.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.7f
    }
}
