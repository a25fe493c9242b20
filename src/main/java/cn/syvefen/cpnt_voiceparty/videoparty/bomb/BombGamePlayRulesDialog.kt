/*
 * Dialog fragment that shows a play-rules image from the URL passed to newInstance, with a close
 * button. newInstance keeps the URL in the fragment arguments. initView reads it back after
 * binding the layout and wires the close icon to dismiss. The base class takes the dimming, window
 * mode and gravity from the overrides below.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bomb

import android.os.Bundle
import android.view.Gravity
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogFragmentBombGamePlayRulesBinding

class BombGamePlayRulesDialog : BaseKotlinDialogFragment() {


    companion object {

        private const val PLAY_RULES_IMAGE_URL = "playRulesImageUrl"

        fun newInstance(imageUrl: String): BombGamePlayRulesDialog {
            val bundle = Bundle()
            bundle.putString(PLAY_RULES_IMAGE_URL, imageUrl)
            val dialog = BombGamePlayRulesDialog()
            dialog.arguments = bundle
            return dialog
        }

    }

    private var viewBinding: CVpDialogFragmentBombGamePlayRulesBinding? = null

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_fragment_bomb_game_play_rules

    override fun initView() {
        super.initView()
        viewBinding = CVpDialogFragmentBombGamePlayRulesBinding.bind(this.mRootView)
        val playRulesImageUrl = arguments?.getString(PLAY_RULES_IMAGE_URL)
        viewBinding?.imgClose?.setOnClickListener {
            dismiss()
        }

        // Without a URL argument, no image is loaded, but the close button still works.
        playRulesImageUrl?.let {
            viewBinding?.imgBombPlayRules?.load(it)
        }

    }

    override fun dimAmount(): Float = 0.6f

    override fun windowMode(): Int = 4

    override fun gravity(): Int = Gravity.CENTER
}
