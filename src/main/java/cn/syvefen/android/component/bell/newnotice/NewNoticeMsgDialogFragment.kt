/*
 * Shows a bottom dialog listing the actions for one notice. newInstance puts the Notice into the
 * fragment arguments, initParams reads it back, and initViews then builds the rows inside
 * llMsgContent. Rows are added in a fixed order: an optional report row, an optional remind
 * toggle, and an always present delete row, with a divider after each optional row. Row clicks are
 * passed to mNewNoticeMsgOperateListener with the action key constants. The cancel button is the
 * only control that dismisses the dialog itself.
 */
package cn.syvefen.android.component.bell.newnotice

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.component.bell.R
import cn.syvefen.android.component.bell.interfaces.NewNoticeMsgOperateListener
import cn.syvefen.android.component.bell.util.BellHelper
import cn.syvefen.android.component.bell.util.NewNoticeABUtils
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.square.share.ViewUtils
import cn.syvefen.lib.utils.ext.singleClick

class NewNoticeMsgDialogFragment : BaseBottomDialogFragment() {

    /**
     * Set this before the user taps a row; while it is null, row clicks do nothing.
     */
    var mNewNoticeMsgOperateListener: NewNoticeMsgOperateListener? = null
    // 弹窗中的消息
    private var notice: Notice? = null
    private var llMsgContent: LinearLayout? = null
    private var tvCancel: TextView? = null
    /**
     * One LayoutParams object is shared by every row: MATCH_PARENT wide and 56dp high, converted
     * with the system display metrics, so a density of 3 gives 168px.
     */
    private val msgOperateLayoutParams by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                56f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
    }

    companion object {

        private const val KEY_NOTICE_MSG = "notice_msg"

        // 举报
        const val KEY_NOTICE_ACTION_REPORT = "notice_action_report"

        // 提醒/不再提醒
        const val KEY_NOTICE_ACTION_REMIND = "notice_action_remind"

        /**
         * A null msg is stored as-is, so the dialog opens with no notice and shows only the delete
         * row.
         */
        fun newInstance(msg: Notice?): NewNoticeMsgDialogFragment {
            val fragment = NewNoticeMsgDialogFragment()
            val args = Bundle()
            args.putSerializable(KEY_NOTICE_MSG, msg)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        // If there is no bundle, or the value is not a Notice, notice stays null and both optional
        // rows are skipped.
        if (bundle != null) {
            val msg = bundle.getSerializable(KEY_NOTICE_MSG)
            notice =  msg as? Notice
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_bl_notice_msg_dialog
    }

    override fun initViews(view: View?) {
        if (view != null) {
            llMsgContent = view.findViewById(R.id.llMsgContent)
            tvCancel = view.findViewById(R.id.tvCancel)
        }
        // The rows need llMsgContent, so the views must be looked up first; if that view is
        // missing, addView is skipped silently.
        buildItemMsgOperate()
        tvCancel?.singleClick(500L) {
            dismiss()
        }
    }

    /**
     * 消息操作按钮统一生成弹窗
     */
    private fun buildItemMsgOperate() {
        // The report row appears only for reply-comment and comment-post notices.
        if (notice?.type == NoticeType.REPLY_COMMENT || notice?.type == NoticeType.COMMENT_POST) {
            val reportView = TextView(requireContext())
            reportView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // 设置字体颜色
            reportView.setTextColor(ContextCompat.getColor(reportView.context, R.color.color_s_02))
            reportView.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            reportView.text = CornerStone.getContext().getString(R.string.c_bl_report_ringer)
            // 单击事件
            reportView.singleClick(500L) {
                mNewNoticeMsgOperateListener?.onMsgAction(notice, KEY_NOTICE_ACTION_REPORT)
            }
            llMsgContent?.addView(reportView,  msgOperateLayoutParams)
            ViewUtils.addLine(llMsgContent, R.color.color_s_04,  1)
        }
        // The remind row needs both checks to pass: the new-notice mode and the per-notice state
        // check.
        if (
                NewNoticeABUtils.inNewNotice()
                &&
                BellHelper.showMsgNoticeState(notice)
        ) {
            val remindView = TextView(requireContext())
            remindView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // 设置字体颜色
            remindView.setTextColor(ContextCompat.getColor(remindView.context, R.color.color_s_02))
            remindView.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            // A null or 0 neverNotice shows "不再通知"; any other value, for example 1, shows "接受通知".
            remindView.text = if ((notice?.neverNotice ?: 0) == 0) "不再通知" else "接受通知"
            // 单击事件
            remindView.singleClick(500L) {
                // Both states send the same key, so the listener must read notice.neverNotice to
                // know which way to toggle.
                mNewNoticeMsgOperateListener?.onMsgAction(notice, KEY_NOTICE_ACTION_REMIND)
            }
            llMsgContent?.addView(remindView, msgOperateLayoutParams)
            ViewUtils.addLine(llMsgContent,  R.color.color_s_04,  1)
        }
        // The delete row is built unconditionally and placed last, with no divider after it.
        val operateView = TextView(requireContext())
        operateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // 设置字体颜色
        operateView.setTextColor(ContextCompat.getColor(operateView.context, R.color.color_s_16))
        operateView.text = "删除消息"
        operateView.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        // 单击事件
        operateView.singleClick(500L) {
            // No notice is passed here, so the listener must already know which notice the dialog
            // was opened for; the dialog is not dismissed by this click.
            mNewNoticeMsgOperateListener?.onMsgDelete()
        }
        llMsgContent?.addView(operateView, msgOperateLayoutParams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
