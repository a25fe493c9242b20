/*
 * Dialog fragment that asks the player for a number strictly between two bounds and reports a
 * valid entry to a listener. newInstance stores the bounds in the fragment arguments. initView
 * reads them once the base class has the root view, fills the title, checks the input on each
 * button click and opens the keyboard shortly after. Empty or out-of-range input shows the hint
 * view and keeps the dialog open. show adds the fragment in an immediate transaction and logs
 * failures instead of throwing.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bomb

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentManager
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVideoPartyBombWriteNumBinding
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.utils.ext.letVisible

class BombGameInputNumDialog : BaseKotlinDialogFragment() {

    companion object {
        private const val LEFT_NUM = "left_num"
        private const val RIGHT_NUM = "right_num"

        fun newInstance(leftNum: Int, rightNum: Int): BombGameInputNumDialog {
            val bundle = Bundle()
            bundle.putInt(LEFT_NUM, leftNum)
            bundle.putInt(RIGHT_NUM, rightNum)
            val dialog = BombGameInputNumDialog().apply { arguments = bundle }
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_video_party_bomb_write_num


    private var viewBinding: CVpDialogVideoPartyBombWriteNumBinding? = null
    private var onBombGameConfirmNumListener: OnBombGameConfirmNumListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * These defaults stay only when no arguments exist; otherwise initView replaces both from the
     * bundle.
     */
    private var leftNum = 1
    private var rightNum = 1

    override fun initView() {
        super.initView()
        viewBinding = CVpDialogVideoPartyBombWriteNumBinding.bind(mRootView)
        arguments?.let {
            leftNum = it.getInt(LEFT_NUM)
            rightNum = it.getInt(RIGHT_NUM)
        }

        viewBinding?.tvTitle?.run {
            text = String.format(getString(R.string.c_vp_video_party_bomb_write_title), leftNum, rightNum)
        }
        viewBinding?.tvBtn?.setOnClickListener {
            viewBinding?.edtNum?.run {
                val text = this.text.toString()
                if (text.isEmpty()) {
                    viewBinding?.tvDesc?.letVisible()
                    return@setOnClickListener
                }
                // toInt throws for text that does not parse as an Int. Example with bounds 1 and
                // 100: 1 and 100 are rejected, while 50 is confirmed.
                val targetNum = text.toInt()
                // Only numbers strictly between the bounds are accepted
                if (targetNum <= leftNum || targetNum >= rightNum) {
                    viewBinding?.tvDesc?.letVisible()
                } else {
                    onBombGameConfirmNumListener?.confirmNum(targetNum)
                    // Dismissing tears down the view, which in turn notifies the dismiss listener
                    // through onDestroyView.
                    dismiss()
                }
            }
        }
        viewBinding?.edtNum?.run {
            // Posting on the field defers the keyboard request until after initView returns.
            this.postDelayed({
                viewBinding?.edtNum?.let { KeyboardUtil.showKeyboard(it) }
            }, 100)
        }
    }

    fun setOnBombNumConfirmNumListener(onBombGameConfirmNumListener: OnBombGameConfirmNumListener) {
        this.onBombGameConfirmNumListener = onBombGameConfirmNumListener
    }

    interface OnBombGameConfirmNumListener {
        fun confirmNum(num: Int?)
    }


    override fun canceledOnTouchOutside(): Boolean = false

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = onDismissListener
    }

    override fun dimAmount(): Float = 0.6f

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            // A call off the main thread is only logged, and the show still goes ahead.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001,
                    "dialog ${BombGameInputNumDialog::class.java.simpleName} show on wrong thread ${Thread.currentThread().name}"
                )
            }
            manager.beginTransaction().run {
                add(this@BombGameInputNumDialog, tag)
                commit()
            }
            // Runs the committed add at once, so the fragment is attached when show returns.
            manager.executePendingTransactions()
        }.onFailure {
            SLogApi.e(
                "RingDialog_Show",
                "dialog ${BombGameInputNumDialog::class.java.simpleName} show exception:" + it.message
            )
            it.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every path that destroys the view, whether a confirmed number, a direct
        // dismiss() or the host going away.
        dismissListener?.onDismiss(dialog)
    }

    /**
     * Writes the countdown into the confirm button label. It does nothing until initView has
     * created the binding.
     */
    fun updateTimer(timer: Int) {
        viewBinding?.tvBtn?.run {
            text = String.format(getString(R.string.c_vp_video_party_bomb_confirm_btn), timer)
        }
    }
}
