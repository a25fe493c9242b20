/*
 * Bottom sheet that lists report reasons as tappable chips and offers two extra actions through a
 * listener. The caller builds it with newInstance, which stores the reason list on the instance,
 * and may register OnReportClick before showing it. When the views are created, each
 * ReportReasonEntry is inflated into the flex layout. Tapping an entry runs that entry's own
 * callback, while the prompt and notice texts go to the listener. A tap that fires a callback then
 * dismisses the sheet.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ReportReasonEntry
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.google.android.flexbox.FlexboxLayout

/**
 * 举报原因列表 dialog
 *
 */
class ChatReportDialog : BaseBottomSheetDialogFragment() {
    /**
     * Reasons to render, in list order. Null or empty means no chips are added. This is held only
     * in memory and is set by newInstance.
     */
    private var mReasons: ArrayList<ReportReasonEntry>? = null
    private var onReportClick: OnReportClick? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_chat_report
    }

    override fun initViews(view: View?) {
        initLlContentView(view)
        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }
        // Without a registered listener this tap does nothing, and the sheet stays open; the same
        // applies to the notice text below.
        view?.findViewById<TextView>(R.id.tvPrompt)?.setOnClickListener {
            onReportClick?.let {
                it.onSubClick()
                dismiss()
            }
        }
        view?.findViewById<TextView>(R.id.tvNotice)?.setOnClickListener {
            onReportClick?.let {
                it.onNoticeClick()
                dismiss()
            }
        }
    }

    private fun initLlContentView(view: View?) {
        view?.let {


            mReasons?.let {
                for (entry in it) {
                    // The flex layout is passed as parent so that its layout params apply.
                    // attachToRoot is false because the view is added explicitly at the end of the
                    // loop.
                    val itemView = LayoutInflater.from(view.context).inflate(
                        R.layout.c_ct_item_chat_report,
                        view.findViewById<FlexboxLayout>(R.id.flReportReason),
                        false
                    )
                    val contentView: TextView = itemView.findViewById(R.id.rb_content)
                    // A nonzero drawableRight is a drawable resource id shown to the right of the
                    // text. The padding is rebalanced to 12dp left, 8dp right and 6dp top and
                    // bottom to fit the icon.
                    if (entry.drawableRight != 0) {
                        val dMargin = Dp2pxUtils.dip2px(6f)
                        contentView.setPadding(Dp2pxUtils.dip2px(12f), dMargin, Dp2pxUtils.dip2px(8f), dMargin)
                        contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, entry.drawableRight, 0)
                    }
                    // The entry's own callback runs before the sheet closes.
                    contentView.setOnClickListener {
                        entry.onclick.invoke()
                        dismiss()
                    }
                    contentView.text = entry.content
                    view.findViewById<FlexboxLayout>(R.id.flReportReason).addView(itemView)
                }
            }

        }
    }

    fun setOnReportClick(onReportClick: OnReportClick) {
        this.onReportClick = onReportClick
    }

    interface OnReportClick {
        fun onSubClick()
        fun onNoticeClick()
    }

    companion object {
        const val TARGET_USER_ID_ECPT = "targetUserIdEcpt"

        const val SOURCE = "source"

        const val SOURCE_CHAT_WX = "300"

        const val SOURCE_CHAT_TEENAGER = "400"

        fun newInstance(mReasons: ArrayList<ReportReasonEntry>?): ChatReportDialog {
            val dialog = ChatReportDialog()
            dialog.mReasons = mReasons
            return dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
