/*
 * Shows a bottom sheet dialog with exactly one of three panels visible (empty, content or
 * auditing) for a user's current question, built from arguments that newInstance packs into a
 * Bundle. initViews reads those arguments, wires the create, relieve and acknowledge buttons, and
 * then chooses a panel. A true message flag forces the auditing panel; otherwise a present current
 * question starts a detail request whose result reaches setContent. setContent picks between
 * auditing and content, and binds the ask button that sends an order message to userId.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.RelieveApiService
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.relieve.RelieveRouterHelper
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RelieveMyOrderDialog : BottomTouchSlideDialogFragment() {
    private lateinit var mRootView: View
    private var houseUserInfo: RelieveHouseUserInfo? = null
    var userId: String? = null
    /**
     * Nullable because arguments?.getBoolean yields null when no arguments are set; the true ==
     * check below treats that null like false.
     */
    private var isMessage: Boolean? = false

    companion object {
        private const val INFO = "houseUserInfo"
        private const val USER_ID = "userId"
        private const val ISMESSAGE = "isMessage"
        /**
         * houseUserInfo may be null and is stored as a Serializable, so a null value later takes
         * the empty-panel branch.
         */
        fun newInstance(houseUserInfo: RelieveHouseUserInfo?, userId: String, isMessage: Boolean): RelieveMyOrderDialog {
            val args = Bundle()
            args.putSerializable(INFO, houseUserInfo)
            args.putString(USER_ID, userId)
            args.putBoolean(ISMESSAGE, isMessage)
            val dialog = RelieveMyOrderDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_relieve_my_order
    }

    override fun initViews(rootView: View) {
        mRootView = rootView
        // Reads back what newInstance stored; a missing key gives null rather than an exception.
        houseUserInfo = arguments?.getSerializable(INFO) as RelieveHouseUserInfo?
        userId = arguments?.getString(USER_ID)
        isMessage = arguments?.getBoolean(ISMESSAGE, false)
        mRootView.findViewById<TextView>(R.id.tv_create_new).singleClick(500L) {
            RelieveRouterHelper.toSmpPage("pages/publish/publish")
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.tv_to_relieve).singleClick(500L) {
            RelieveRouterHelper.toSmpPage("pages/home/home?source=2")
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.tv_i_know).singleClick(500L) {
            dismiss()
        }
        if (true == isMessage) {
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).letGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderContent).letGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).letVisible()
            mRootView.findViewById<TextView>(R.id.tvTitle).text = "心愿信息"
        } else {
            // If qId is null, only the empty panel is hidden and no request is made, so the other
            // two panels keep their layout visibility.
            if (houseUserInfo != null && houseUserInfo?.currentQuestion != null) {
                mRootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).letGone()
                houseUserInfo?.currentQuestion?.qId?.let {
                    RelieveApiService.getRelieveQuestionDetail(
                        it, object : SimpleHttpCallback<RelieveDetailInfo>() {
                            override fun onNext(t: RelieveDetailInfo?) {
                                // A null body is ignored, leaving the panels in their current
                                // state.
                                if (t == null) return
                                setContent(t)
                            }
                        }
                    )
                }
            } else {
                mRootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).letVisible()
                mRootView.findViewById<ConstraintLayout>(R.id.clOrderContent).letGone()
                mRootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).letGone()
            }
        }
    }

    /**
     * Called only from the detail request callback, so the content and ask button are set up only
     * after a successful response.
     */
    fun setContent(data: RelieveDetailInfo?) {
        // The auditing panel is shown only when the question is in audit state 0; any other
        // state, including a null data, falls through to the content panel.
        if (data?.auditState == 0) {
            // 管理员审核状态
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).letGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderContent).letGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).letVisible()
        } else {
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).letGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderContent).letVisible()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).letGone()
            mRootView.findViewById<TextView>(R.id.tv_content).text = data?.content
            mRootView.findViewById<TextView>(R.id.tv_type).text = data?.category
            mRootView.findViewById<TextView>(R.id.tv_price).text = data?.reward.toString()
        }
        // The ask button is bound in both the auditing and content cases. It is never bound in the
        // message or empty paths, because those paths never reach setContent.
        mRootView.findViewById<TextView>(R.id.tv_ask).singleClick(500L) {
            // userId comes from the arguments, while reward and qId come from the fetched detail
            // rather than from houseUserInfo.
            MessageSender.sendRelieveOrderMessage(userId, data?.reward.toString(), data?.qId)
            dismiss()
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
