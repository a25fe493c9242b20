/*
 * Bottom-aligned dialog fragment offering copy-link, refresh and cancel actions for a web page.
 * newInstance stores the link in the arguments under WEB_LINK, and initView reads it back into
 * webLink and wires the three buttons. Each button ignores taps that come within 500 ms of its own
 * last accepted tap, tracked per view. Refresh closes the dialog and then hands the link to
 * iCloseDialogCallBack, which the host sets through setCloseCallBack before any tap.
 */
package cn.syvefen.android.h5.views.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.basic.utils.ClipboardUtil
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * @desc:弹出用于展示更多操作按钮
 */
class WebMoreDialog : BaseKotlinDialogFragment() {
    /**
     * Filled from the arguments in initView; while it is null, copy and refresh taps only record
     * the click time.
     */
    var webLink: String? = null
    var iCloseDialogCallBack: ICloseDialogCallBack? = null
    override fun getLayoutId(): Int {
        return R.layout.c_h5_dialog_more

    }

    /**
     * Without arguments it returns before any listener is set, so no button responds.
     */
    override fun initView() {
        if (arguments == null) {
            return
        }
        webLink = requireArguments().getString(WEB_LINK)
        val copyLinkView = mRootView.findViewById<ImageView>(R.id.ivCopyLink)
        copyLinkView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentClickTime = System.currentTimeMillis()
                // Example: a tap at 1000 ms is accepted, one at 1400 ms (gap 400) is ignored, and
                // one at 1501 ms is accepted, because the stored time is the last accepted tap.
                if (currentClickTime - copyLinkView.getLastClickTime() > 500L) {
                    copyLinkView.setLastClickTime(currentClickTime)
                    //获取链接 复制链接
                    val link = webLink
                    if (link != null) {
                        ClipboardUtil.copyToClipboard(context, "" + link)
                        toast("链接已复制")
                        dismiss()
                    }
                }
            }
        })
        val refreshWebView = mRootView.findViewById<ImageView>(R.id.ivRefreshWeb)
        refreshWebView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - refreshWebView.getLastClickTime() > 500L) {
                    refreshWebView.setLastClickTime(currentClickTime)
                    //刷新界面
                    webLink?.let {
                        // Dismisses first and then notifies; with no callback set the dialog still
                        // closes but nothing reloads.
                        dismiss()
                        iCloseDialogCallBack?.refreshWeb(it)
                    }
                }
            }
        })
        val cancelView = mRootView.findViewById<TextView>(R.id.tv_cancel)
        cancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - cancelView.getLastClickTime() > 500L) {
                    cancelView.setLastClickTime(currentClickTime)
                    dismiss()
                }
            }
        })
    }

    fun setCloseCallBack(iCloseDialogCallBack: ICloseDialogCallBack?) {
        this.iCloseDialogCallBack = iCloseDialogCallBack
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation

    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    companion object {
        const val WEB_LINK = "WEB_LINK"
        /**
         * initView reads the link only from the arguments, so building the dialog here is what
         * gives the buttons a link to act on.
         */
        fun newInstance(link: String): WebMoreDialog {
            val args = Bundle()
            args.putString(WEB_LINK, link)
            val fragment = WebMoreDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
