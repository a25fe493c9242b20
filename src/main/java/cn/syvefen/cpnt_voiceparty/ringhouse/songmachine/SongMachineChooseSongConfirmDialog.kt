/*
 * A dialog that shows payConfirmDesc and a toggleable tvSelected option. On confirm it passes that
 * option's selected state to onConfirmBtn and then closes. Both fields must be set before initView
 * runs, because the text is copied into the view once.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.Gravity
import android.widget.TextView
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.singleClick

class SongMachineChooseSongConfirmDialog : BaseKotlinDialogFragment() {
    companion object {
        fun newInstance() = SongMachineChooseSongConfirmDialog()
    }

    /**
     * Copied into tv_content when the view is initialised.
     */
    var payConfirmDesc = ""
    /**
     * Receives true when tvSelected was toggled on at the moment confirm is tapped.
     */
    var onConfirmBtn: ((Boolean) -> Unit)? = null
    override fun getLayoutId() = R.layout.c_vp_dialog_song_machine_choose_song

    override fun initView() {
        super.initView()

        mRootView.findViewById<TextView>(R.id.tv_content)?.text = payConfirmDesc
        mRootView.findViewById<TextView>(R.id.tvSelected)?.singleClick {
            it.isSelected = !it.isSelected
        }

        mRootView.findViewById<TextView>(R.id.tv_confirm)?.singleClick {
            onConfirmBtn?.invoke(mRootView.findViewById<TextView>(R.id.tvSelected).isSelected)
            dismiss()
        }

        mRootView.findViewById<TextView>(R.id.tv_cancel)?.singleClick {
            dismiss()
        }
    }

    /**
     * Returning false means a tap outside the dialog does not close it.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.window?.let {
            val lp = it.attributes
            // Fixed width of 295 dp, converted to pixels.
            lp.width = MateScreenUtil.dp2px(295f)
            it.attributes = lp
        }
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.6F
    }
}
