/*
 * Centered confirmation dialog with a 0.7 dim that offers three actions, and a touch outside
 * cancels it. The main button sets WxLoginHelper's flag to LOGIN and starts a WeChat info request
 * without closing the dialog. Tapping the content text closes the dialog and logs out. The close
 * icon only closes the dialog.
 */
package cn.syvefen.android.component.login.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.util.WxLoginHelper
import cn.syvefen.android.component.login.view.LoginServiceImpl

class QuitConfirmFragment : BaseKotlinDialogFragment() {
    companion object {
        fun newInstance(): QuitConfirmFragment {
            val args = Bundle()
            val fragment = QuitConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.c_lg_dialog_quit_confirm
    private var listener: (() -> Unit)? = null

    override fun initView() {
        val flMainButton = mRootView.findViewById<FrameLayout>(R.id.dialog_fl_main_button)
        val tvContent = mRootView.findViewById<TextView>(R.id.tv_content)
        val ivClose = mRootView.findViewById<ImageView>(R.id.iv_close)
        flMainButton.setOnClickListener {
            // The flag is set first so that it is already LOGIN when wxLoginGetInfo runs.
            WxLoginHelper.weChatFlag = WxLoginHelper.WeChatFlag.LOGIN
            WxLoginHelper.wxLoginGetInfo()
        }
        tvContent.setOnClickListener {
            // The dialog is closed before logout starts.
            dismiss()
            LoginServiceImpl.logout()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun canceledOnTouchOutside() = true
    override fun gravity() = Gravity.CENTER
    override fun dimAmount(): Float {
        return .7f
    }
}
