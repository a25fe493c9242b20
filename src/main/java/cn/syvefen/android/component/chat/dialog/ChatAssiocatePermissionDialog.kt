/*
 * Centered consent dialog with a close icon and an agree button; each tap records its own click
 * event and then dismisses the dialog. Agreeing also sends a request that sets the
 * buzzAssistChatSwitch switch to "1". Tapping outside the dialog does not close it.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ImApiService
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class ChatAssiocatePermissionDialog : BaseKotlinDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_chat_associate
    }

    override fun initView() {
        super.initView()
        val closeBtn = mRootView.findViewById<ImageView>(R.id.img_close)
        val openBtn = mRootView.findViewById<TextView>(R.id.openBtn)
        closeBtn.setOnClickListener {
            PlatformUBTRecorder.onClickEvent("buzz_law_list_close_click")
            dismiss()
        }
        openBtn.setOnClickListener {
            PlatformUBTRecorder.onClickEvent("buzz_law_list_agree_click")
            openStatus()
            // Dismisses right away without waiting for the request. The callback's onNext does
            // nothing, so the dialog never reflects the result of the call.
            dismiss()
        }
    }

    private fun openStatus() {
        ImApiService.saveSwitchStatus("buzzAssistChatSwitch", "1", object : SimpleHttpCallback<Any>() {
            override fun onNext(t: Any?) {
            }
        })
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): ChatAssiocatePermissionDialog {
            return ChatAssiocatePermissionDialog()
        }
    }

}
