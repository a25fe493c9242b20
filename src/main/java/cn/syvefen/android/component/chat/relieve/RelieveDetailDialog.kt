/*
 * Shows a bottom-sheet detail view for a relieve question and lets the viewer call the asker,
 * message them, report the question or open their home page. show() checks the activity, puts the
 * detail info and source into the fragment arguments, shows the dialog and logs an exposure event.
 * initView reads those arguments, fills in the views and wires the clicks. The call and letter
 * clicks go through the view model. Its dispatchPage result code decides where to navigate, and
 * sendLetterSuccess opens the conversation.
 */
package cn.syvefen.android.component.chat.relieve

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RelieveBillState
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.databinding.CCtDialogRelieveDetailBinding
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.basic.utils.ToastUtils

/**
 * 排忧详情页面
 */
class RelieveDetailDialog : BaseKotlinDialogFragment() {
    /**
     * Assigned in onCreateView, so initView and initEvent must only run after the view is
     * inflated.
     */
    private lateinit var binding: CCtDialogRelieveDetailBinding
    /**
     * Scoped to this fragment and created on first access, which is the first click or observe
     * call in initEvent.
     */
    private val vm: RelieveDetailViewModel by lazy {
        ViewModelProvider(this)[RelieveDetailViewModel::class.java]
    }
    /**
     * Comes from the arguments bundle filled by show(). It is null if the dialog was created
     * without that bundle.
     */
    private val detailInfo: RelieveDetailInfo? by lazy {
        arguments?.getParcelable(KEY_DETAIL_INFO)
    }
    /**
     * The layout comes from the view binding in onCreateView, not from this id.
     */
    override fun getLayoutId(): Int = 0
    override fun windowAnimation(): Int = R.style.dialog_translate_animation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CCtDialogRelieveDetailBinding.inflate(inflater, container, false)
        // Stores the root in the base class field as well as returning it.
        mRootView = binding.root
        return mRootView
    }

    override fun initView() {
        // Without a question id there is nothing to show or call, so the dialog closes before any
        // views are bound.
        if (detailInfo?.qId.isNullOrEmpty()) {
            dismiss()
            return
        }
        val fromSource = arguments?.getString(KEY_DETAIL_SOURCE)
        // The shop link is hidden only when the dialog is opened from the miracle house source,
        // "1".
        binding.tvToWonderfulShop.isVisible = fromSource != FROM_MIRACLE_HOUSE
        displayWithDetailInfo(fromSource, detailInfo)
        initEvent()
    }

    private fun displayWithDetailInfo(fromSource: String?, detailInfo: RelieveDetailInfo?) {
        detailInfo ?: return
        // Repeats the id guard because this method takes the info as a parameter.
        if (detailInfo.qId.isNullOrEmpty()) return
        HeadHelper.setNewAvatar(binding.ivDetailAvatar, detailInfo.qUserAvatarName, "")
        binding.vUserOnline.isVisible = detailInfo.online == true
        // Star rate per 60 units of baseDuration, with reward defaulting to 0 and duration to 600.
        // Example: reward 100 and baseDuration 1200 give 100*60/1200 = 5. It uses integer
        // division, so reward 5 with the default duration gives 300/600 = 0.
        binding.tvDetailStarNum.text = "${(detailInfo.reward ?: 0) * 60 / (detailInfo.baseDuration
                ?: 600)}"
        // The viewer is the asker, so reporting and the call/letter state panel make no sense and
        // are hidden.
        if (DataCenter.getUserIdEcpt() == detailInfo.qUserIdEcpt) {
            binding.tvDetailReport.isGone = true
            binding.clDetailState.isGone = true
        } else {
            binding.tvDetailReport.isVisible = true
            //显示状态
            binding.clDetailState.isVisible = true
            val state = detailInfo.state
            // A pair of (enabled, label). Suspended, cancelled and completed orders disable the
            // call button. Every other state, including unknown, allows calling.
            val callTvState = when (state) {
                RelieveBillState.SUSPEND -> {
                    false to ResUtils.getString(R.string.c_ct_relieve_order_suspend)
                }
                RelieveBillState.CANCELLED, RelieveBillState.COMPLETED -> {
                    false to ResUtils.getString(R.string.c_ct_relieve_order_closed)
                }
                else -> {
                    true to ResUtils.getString(R.string.c_ct_relieve_call_now)
                }
            }
            binding.tvDetailCall.text = callTvState.second
            binding.tvDetailCall.isEnabled = callTvState.first
            // A disabled call button is dimmed to 40% opacity.
            binding.tvDetailCall.alpha = if (callTvState.first) 1f else 0.4f
            // 从私聊页面进入时，不需要跳转私聊页面
            binding.tvDetailLetter.isGone =
                    state == RelieveBillState.CANCELLED || state == RelieveBillState.COMPLETED
                            || fromSource == FROM_CHAT_CONVERSATION
        }
    }

    private fun initEvent() {
        vm.dispatchPage.observe(this) {
            // The LiveData can deliver after the fragment is detached. Routing below needs
            // activity, so such results are dropped.
            if (!isAdded) return@observe
            // Every code except 1001 closes the dialog first. For example, 1002 closes the dialog
            // and then opens the forbidden dialog. 1001 leaves the dialog open while the call page
            // starts.
            if (it.resultCode != 1001) {
                dismiss()
            }
            when (it.resultCode) {
                //正常通话
                1001 -> {
                    RelieveRouterHelper.toSendCallPageWithCheck(
                        detailInfo?.qId,
                        detailInfo?.qUserAvatarName
                    )
                }
                //通话封禁
                1002 -> {
                    RelieveRouterHelper.toForbiddenDialog(activity, it.unbanTime)
                }
                //确认后再发起通话
                1005 -> {
                    // The confirm callback re-enters the same call path used for 1001.
                    RelieveRouterHelper.toCallConfirmDialog(activity) {
                        RelieveRouterHelper.toSendCallPageWithCheck(
                            detailInfo?.qId,
                            detailInfo?.qUserAvatarName
                        )
                    }
                }
                //跳转认证页面
                1012 -> {
                    RelieveRouterHelper.toSmpPage("pages/vertify/vertify")
                }
                else -> {
                    // Unrecognised codes show the server message as a centred toast.
                    ToastUtils.showCenter(it.resultMsg)
                }
            }
        }
        // The letter was sent, so the dialog closes and the conversation with the asker opens.
        vm.sendLetterSuccess.observe(this) {
            dismiss()
            RelieveRouterHelper.toConversationPage(detailInfo?.qUserIdEcpt)
        }
        // Tapping the outer root area closes the dialog. All clicks here are throttled to 500 ms.
        binding.clDetailRoot.singleClick(500L) {
            dismiss()
        }
        binding.ivDetailAvatar.singleClick(500L) {
            RelieveRouterHelper.toHomePage(detailInfo?.qUserIdEcpt)
        }
        binding.tvDetailReport.singleClick(500L) {
            // Missing ids are passed on as empty strings.
            val qEcpt = detailInfo?.qUserIdEcpt ?: ""
            val qId = detailInfo?.qId ?: ""
            RelieveRouterHelper.toFeedbackPage(qEcpt, qId)
        }
        binding.tvToWonderfulShop.singleClick(500L) {
            RelieveRouterHelper.toSmpPage("pages/home/home?source=5")
        }
        binding.tvDetailCall.singleClick(500L) {
            val qId = detailInfo?.qId ?: ""
            val qEcpt = detailInfo?.qUserIdEcpt ?: ""
            PlatformUBTRecorder.onClickEvent(
                "MiracleHouse_QuestionDetail_Call", mapOf(
                    "question_id" to qId,
                    "Qer_uid" to qEcpt
                )
            )
            // The outcome of checkCalling arrives through the dispatchPage observer above.
            vm.checkCalling(this@RelieveDetailDialog, detailInfo?.qId)
        }
        binding.tvDetailLetter.singleClick(500L) {
            // Success is reported back through sendLetterSuccess, which closes the dialog.
            vm.sendChatLetter(this@RelieveDetailDialog, detailInfo?.qId)
        }
    }

    override fun windowMode(): Int {
        return 0
    }

    override fun gravity(): Int {
        // Anchors the dialog to the bottom, paired with the translate window animation.
        return Gravity.BOTTOM
    }

    companion object {
        private const val KEY_DETAIL_INFO = "detailInfo"
        private const val KEY_DETAIL_SOURCE = "detailSource"
        //来自解忧小屋
        private const val FROM_MIRACLE_HOUSE = "1"
        //来自私聊页面
        private const val FROM_CHAT_CONVERSATION = "2"
        //来自其他来源
        private const val FROM_OTHER_SOURCE = "3"

        fun show(activity: AppCompatActivity?, detailInfo: RelieveDetailInfo, fromSource: String?) {
            // Does nothing when the activity is gone or the app is in the background, so no
            // exposure event is logged either.
            if (activity == null || activity.isFinishing || activity.isDestroyed
                || AppListenerHelper.isRunInBackground
            ) {
                return
            }
            val dialog = RelieveDetailDialog()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DETAIL_INFO, detailInfo)
            bundle.putString(KEY_DETAIL_SOURCE, fromSource)
            // Arguments must be set before show(), because initView reads them when the view is
            // created.
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager)
            // answer_status is 0 for the viewer's own question, 2 for suspended or closed orders,
            // 3 for unknown state and 1 otherwise. The first branch wins, so an own suspended
            // question still logs "0".
            val type = when {
                DataCenter.getUserIdEcpt() == detailInfo.qUserIdEcpt -> "0"
                detailInfo.state == RelieveBillState.SUSPEND || detailInfo.state == RelieveBillState.CANCELLED
                        || detailInfo.state == RelieveBillState.COMPLETED -> "2"
                detailInfo.state == RelieveBillState.UNKNOWN -> "3"
                else -> "1"
            }
            PlatformUBTRecorder.onExposureEvent(
                "MiracleHouse_QuestionDetail", mapOf(
                    "question_id" to (detailInfo.qId ?: ""),
                    "Qer_uid" to (detailInfo.qUserIdEcpt ?: ""),
                    "answer_status" to type,
                    "Qdetail_source" to (fromSource ?: "")
                )
            )
        }
    }
}
