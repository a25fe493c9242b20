/*
 * Shows a "transfer" red envelope sent by another user. The dialog can offer a jump to that user's
 * room, count down until the envelope may be opened, or let the user open it. initViews reads the
 * arguments and stops if the same envelope is already showing, using shared DataBus keys. It then
 * binds views and click handlers and calls checkState to choose the first state. Opening calls the
 * server, marks the envelope opened in the room slice and plays a Lottie animation: its start
 * fills in the prize panel and its end reveals either the success panel or the failure panel.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.animation.Animator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.bean.OpenRedEnvelopeResult
import cn.syvefen.cpnt_voiceparty.bean.PrizeModel
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RedPacketModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SuperTransmitSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.jvm.JvmStatic

class TransferRedPacketDialog : BaseDialogFragment() {

    private var clContent: View? = null
    private var lottieOpen: LottieAnimationView? = null
    private var ivBottomClose: View? = null
    private var mRedPacketModel: RedPacketModel? = null
    private var llCountDown: LinearLayout? = null
    private var tvCountDownTime: TextView? = null
    /**
     * Non-null only while a countdown is running; cancelCountDown cancels it and sets it back to
     * null.
     */
    private var mTimer: CountDownTimer?= null
    private var ivOpen: ImageView? = null
    /**
     * Read from the arguments; when true, checkState goes straight to TRANSMIT and ignores the
     * countdown.
     */
    private var mIsTransmitPacket: Boolean = false
    private var ivAvatar: RingAvatarView? = null
    private var tvTransmit: AppCompatTextView? = null
    private var tvUpUserName: TextView? = null
    private var tvOpenPrompt: TextView? = null

    /**
     * Last state applied by updateContent.
     */
    private var mState: RedState = RedState.TOOPEN
    /**
     * Set only after this instance has written the showing flag. onDestroy clears the flag only
     * when this is true, so a dialog that closed itself as a duplicate leaves the other dialog's
     * flag alone.
     */
    private var mOwnsShowingFlag: Boolean = false

    /**
     * Shared room bus, assigned by newInstance. It holds the showing flag and the last envelope
     * id, and it is where the room driver is looked up.
     */
    var dataBus: DataBus? = null
    // 判断是否成功抢到红包

    var mIsSuccess: Boolean = false
    /**
     * Prize from a successful open call; stays null until then and feeds renderUI and the follow
     * button.
     */
    var mRedEnvelopeModel: PrizeModel? = null

    private var clUnOpen: ConstraintLayout? = null
    private var clOpened: ConstraintLayout? = null
    private var clFailed: ConstraintLayout? = null
    private var tvReceivedAndFollowHe: TextView? = null
    private var tvFollowHe: TextView? = null

    /**
     * A second call finds mTimer already null and does nothing.
     */
    private fun cancelCountDown() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    /**
     * The transmit flag wins. Otherwise _countDown, in seconds, decides the state: null, 0 or a
     * negative value gives TOOPEN, and 30 gives COUNTDOWN, which starts the timer.
     */
    private fun checkState() {
        if (mIsTransmitPacket) {
            updateContent(RedState.TRANSMIT)
        } else {
            val countDownTime = mRedPacketModel?._countDown ?: 0
            if (countDownTime <= 0) {
                updateContent(RedState.TOOPEN)
            } else {
                updateContent(RedState.COUNTDOWN)
            }
        }
    }

    /**
     * 关注它
     */
    fun followUser(userIdEcpt: String?) {
        // Blank ids and the current user's own id are never followed; those cases are only logged.
        if (!userIdEcpt.isNullOrEmpty() && userIdEcpt != DataCenter.getUserIdEcpt()) {
            // Bound to the activity rather than this fragment; the click handler that calls this
            // dismisses the dialog right afterwards.
            ChatRoomApi.followUser(userIdEcpt).autoBindLifecycle(activity)
                    .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                        override fun onNext(p0: Any?) {
                            // Only success is handled here; no error callback is overridden.
                            toast("关注成功")
                        }
                    }))
        } else {
            SLogApi.e("VoiceParty_RedEnvelope", "userIdEcpt = $userIdEcpt")
        }
    }

    /**
     * With no arguments the defaults remain: not a transmit envelope and no model, so checkState
     * picks TOOPEN.
     */
    private fun parseParams(){
        arguments?.let {
            mIsTransmitPacket = it.getBoolean(KEY_IS_TRANSMIT_PACKET,false)
            mRedPacketModel = it.getParcelable(KEY_RED_PACKET)
        }
    }

    /**
     * Runs when the open animation starts, so the prize panel is filled before showResult makes it
     * visible at the end. For the action button, an envelope sent by the current user gets a plain
     * accept. forceRedEnvelopeSender == 1 gives a disabled "followed" state. Any other value
     * offers accept-and-follow.
     */
    private fun renderUI(isSuccess: Boolean) {
        if (isSuccess) {
            clOpened?.let { letInvisible(it) }
            mRedEnvelopeModel?.let {
                requireView().findViewById<TextView>(R.id.tvOpenedPrompt)?.let { desc ->
                    desc.text = getString(R.string.c_vp_transmit_red_envelope_congratulation, CommonUtil.handleLongStr(it.redEnvelopeSenderName, 9))
                }
                requireView().findViewById<ImageView>(R.id.ivPrizeIcon)?.let { icon ->
                    Glide.with(this).load(it.drawItemPic).into(icon)
                }
                requireView().findViewById<TextView>(R.id.tvPrizeName)?.let { name ->
                    name.text = it.drawItemName
                }
                requireView().findViewById<TextView>(R.id.tvMoney)?.let { price ->
                    price.text = getString(R.string.c_vp_prize_coin, it.drawItemPrice ?: 0)
                }

                if (it.redEnvelopeSenderIdEncrypt == DataCenter.getUserIdEcpt()) {
                    tvReceivedAndFollowHe?.isEnabled = true
                    tvReceivedAndFollowHe?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                    tvReceivedAndFollowHe?.text = "开心收下"
                } else {
                    if (it.forceRedEnvelopeSender != 1) {
                        tvReceivedAndFollowHe?.isEnabled = true
                        tvReceivedAndFollowHe?.text = "开心收下并关注对方"
                        tvReceivedAndFollowHe?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                    } else {
                        tvReceivedAndFollowHe?.isEnabled = false
                        tvReceivedAndFollowHe?.text = "已关注"
                        tvReceivedAndFollowHe?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_followed)
                    }
                    // Checked after the follow branch, so a blank sender id always ends up as an
                    // enabled plain accept. followUser would only log such an id anyway.
                    if (mRedEnvelopeModel?.redEnvelopeSenderIdEncrypt.isNullOrEmpty()) {
                        tvReceivedAndFollowHe?.text = "开心收下"
                        tvReceivedAndFollowHe?.isEnabled = true
                        tvReceivedAndFollowHe?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                    }
                }
            }
        } else {
            clFailed?.let { letInvisible(it) }
        }
    }

    /**
     * Called when the animation ends. Exactly one of the opened and failed panels becomes visible,
     * chosen by mIsSuccess.
     */
    private fun showResult() {
        if (mIsSuccess) {
            clOpened?.let { letVisible(it) }
            clFailed?.let { letGone(it) }
        } else {
            clOpened?.let { letGone(it) }
            clFailed?.let { letVisible(it) }
        }
    }

    /**
     * Called by both the success and the error path of the open request. OPENED hides the unopened
     * panel while the animation plays over it.
     */
    fun startAnimation() {
        lottieOpen?.let {
            letVisible(it)
            it.playAnimation()
        }
        updateContent(RedState.OPENED)
    }

    private fun startCountDown() {
        // _countDown is in seconds: 45 becomes 45000 ms. The Int is widened to Long before
        // multiplying, so large values cannot overflow.
        val endTime = (mRedPacketModel?._countDown ?: 0).toLong() * 1000L
        if (endTime <= 0) {
            vpLogI("Transmit", "超时空红包倒计时完毕，startTime=$endTime, 直接显示 拆 ")
            updateContent(RedState.TOOPEN)
            return
        }
        // The label is set before the timer starts so the full remaining time shows at once.
        tvCountDownTime?.text = CommonUtil.formatCountDownTime(endTime)
        // Ticks once a second and reformats the remaining milliseconds. onFinish switches to
        // TOOPEN, which shows the open button.
        mTimer = object : CountDownTimer(endTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCountDownTime?.text = CommonUtil.formatCountDownTime(millisUntilFinished)
            }

            override fun onFinish() {
                vpLogI("Transmit", "超时空红包倒计时结束，状态切换为 待拆 ")
                updateContent(RedState.TOOPEN)
            }
        }
        mTimer?.start()
        vpLogI("Transmit", "超时空红包开抢倒计时开始 剩余秒数：$endTime")
    }

    /**
     * Each branch sets the visibility of its own views only. OPENED hides clUnOpen and nothing
     * else, and COUNTDOWN also starts the timer.
     */
    fun updateContent(state: RedState) {
        mState = state
        when (state) {
            RedState.TOOPEN -> {
                clContent?.let { letVisible(it) }
                llCountDown?.let { letGone(it) }
                tvOpenPrompt?.let { letGone(it) }
                tvTransmit?.let { letGone(it) }
                ivOpen?.let { letVisible(it) }
            }
            RedState.COUNTDOWN -> {
                clContent?.let { letVisible(it) }
                llCountDown?.let { letVisible(it) }
                tvOpenPrompt?.let { letVisible(it) }
                tvTransmit?.let { letGone(it) }
                ivOpen?.let { letGone(it) }
                startCountDown()
            }
            RedState.OPENED -> {
                clUnOpen?.let { letGone(it) }
            }
            RedState.TRANSMIT -> {
                clContent?.let { letVisible(it) }
                llCountDown?.let { letGone(it) }
                ivOpen?.let { letGone(it) }
                tvTransmit?.let { letVisible(it) }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_transmit_red_envelope
    }

    /**
     * parseParams must run first because the duplicate check compares the envelope's redId.
     */
    override fun initViews(view: View?) {
        parseParams()
        // 这里做一下防重复弹窗处理
        val isRedPacketShowing = dataBus?.get(DataBusKey.KEY_RED_PACKET_SHOWING) ?: false
        val lastRedPacketId = dataBus?.get(DataBusKey.KEY_LAST_RED_PACKET_ID)
        // Only an envelope with the same id that is still marked showing makes this dialog close
        // itself. A different id overwrites the last id and takes over the flag.
        if (isRedPacketShowing == true && lastRedPacketId == mRedPacketModel?.redId) {
            // 当前已经有相同ID的超时空红包显示中，关闭自己
            dismiss()
            return
        }

        // 记录当前显示的红包ID
        dataBus?.put(DataBusKey.KEY_RED_PACKET_SHOWING, true)
        dataBus?.put(DataBusKey.KEY_LAST_RED_PACKET_ID, mRedPacketModel?.redId)
        mOwnsShowingFlag = true

        // 绑定视图
        clContent = view?.findViewById(R.id.clContent)
        lottieOpen = view?.findViewById(R.id.lottieOpen)
        ivBottomClose = view?.findViewById(R.id.ivBottomClose)
        clUnOpen = view?.findViewById(R.id.clUnOpen)
        clOpened = view?.findViewById(R.id.clOpened)
        clFailed = view?.findViewById(R.id.clFailed)
        tvFollowHe = view?.findViewById(R.id.tvFollowHe)
        tvReceivedAndFollowHe = view?.findViewById(R.id.tvReceivedAndFollowHe)
        tvOpenPrompt = view?.findViewById(R.id.tvOpenPrompt)
        llCountDown = view?.findViewById(R.id.llCountDown)
        tvCountDownTime = view?.findViewById(R.id.tvCountDownTime)
        ivOpen = view?.findViewById(R.id.ivOpen)
        ivAvatar = view?.findViewById(R.id.ivAvatar)
        tvTransmit = view?.findViewById(R.id.tvTransmit)
        tvUpUserName = view?.findViewById(R.id.tvUpUserName)

        ivAvatar?.let { it ->
            HeadHelper.setNewAvatar(it, mRedPacketModel?.giveUserAvatarName, mRedPacketModel?.giveUserAvatarColor)
        }

        tvUpUserName?.let {
            it.text = "${mRedPacketModel?.giveUserSignature}\n送你【超时空传送红包】"
        }

        tvOpenPrompt?.let {
            // Builds the prompt in three coloured segments: white, then yellow for the duration,
            // then white, at font size 14.
            SpanUtils.with(it).append("传送门开启后，需要在当前派对停留").setForegroundColor(Color.parseColor("#FFFFFF"))
                    .append("1分钟").setForegroundColor(Color.parseColor("#FFF0A4"))
                    .append("才可参与\"抢红包\"").setForegroundColor(Color.parseColor("#FFFFFF"))
                    .setFontSize(14, true)
                    .create()
        }

        // 点击拆红包
        ivOpen?.let {
            it.singleClick {
                // A missing redId is sent as an empty string.
                GiftActivityApi.openRedEnvelope(mRedPacketModel?.roomId, mRedPacketModel?.redId?.toString() ?: "")
                    .autoBindLifecycle(this)
                    .subscribe(object : HttpSubscriber<OpenRedEnvelopeResult>() {
                        override fun success(result: OpenRedEnvelopeResult?) {
                            // 无论是否抢到都要记录已经领取过该红包
                            val driver = dataBus.getRingHouseDriver()
                            // Goes through the driver's SUPER_TRANSFER_SLICE; if any link in that
                            // chain is null, the record is skipped without error.
                            driver?.sliceManager?.getSlice(SliceManager.SUPER_TRANSFER_SLICE)?.setRedPacketHasOpen(mRedPacketModel?.redId)

                            if (result?.success == true) {
                                mRedEnvelopeModel = result.data
                                // Only winning == 1 counts as a win. A failed response leaves
                                // mIsSuccess unchanged, which is false unless set earlier, so the
                                // failure panel shows.
                                mIsSuccess = mRedEnvelopeModel?.winning == 1
                                vpLogI("Transmit", "传送礼物红包拆开完毕，获取奖品: ${result.data?.drawItemName}")
                            }
                            else vpLogI("Transmit", "传送礼物红包拆开失败，code = ${result?.code} desc=${result?.desc}")
                            // Called after the result fields are set, so renderUI at animation
                            // start sees them.
                            startAnimation()
                        }

                        override fun error(code: Int, message: String?) {
                            // 无论是否抢到都要记录已经领取过该红包
                            val driver = dataBus.getRingHouseDriver()
                            driver?.sliceManager?.getSlice(SliceManager.SUPER_TRANSFER_SLICE)?.setRedPacketHasOpen(mRedPacketModel?.redId)

                            startAnimation()
                            // Makes showResult show the failure panel when the animation ends.
                            mIsSuccess = false
                            vpLogE("Transmit", "传送礼物红包拆开异常 error ,code = $code,message = $message")
                        }

                    })
            }
        }

        // 拆红包动画开始时渲染结果，结束后显示结果
        lottieOpen?.let {
            // The open animation is loaded from a remote archive.
            it.setAnimationFromUrl("https://img.cdn.example/app-source-prod/app-1/19/open_transmit_red_envelope.zip")
            it.addAnimatorListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    renderUI(mIsSuccess)
                }

                override fun onAnimationEnd(animation: Animator) {
                    showResult()
                }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationRepeat(animation: Animator) { }
            })
        }

        // 点击立即传送跳转目标派对
        tvTransmit?.let {
            it.singleClick {
                vpLogI("Transmit", "点击超时空红包 立即传送 目标房间：${mRedPacketModel?.roomId}")
                // The dialog closes first and the checks run afterwards, so a blocked transfer
                // shows its toast with the dialog already gone.
                dismiss()
                val driver = dataBus.getRingHouseDriver()
                val manager = driver?.getMyInfoInRoom()
                // Room owners and managers cannot transfer.
                if (manager?.isManager == true || manager?.isOwner == true) {
                    MateToast.showToast("群主、管理不支持传送")
                    return@singleClick
                }

                val playType :String? = driver?.getJoinRoomBean()?.chatRoomModel?.playType?.toString()
                val seatState :Int? = driver?.getX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.state
                // 玩法模式中不支持传送
                if (playType in listOf("2", "3", "4", "5") && seatState != null && seatState == 1) {
                    MateToast.showToast("您正在玩法模式中，不支持传送")
                    return@singleClick
                }
                // Opens the room detail page for the envelope's roomId with a fixed join type and
                // join code.
                RingRouter.instance().build("/chat/chatRoomDetail")
                    .withString("roomId", mRedPacketModel?.roomId)
                    .withInt("joinType", 46)
                    .withString("joinCode", "CHATROOM_DETAIL:TRANS_GIFT")
                    .navigate()

            }
        }

        // 点击关闭
        ivBottomClose?.let {
            it.singleClick {
                dismiss()
            }
        }

        // 拆完之后点击，开心收下并关注他 或 开心收下
        tvReceivedAndFollowHe?.let {
            it.singleClick {
                // Also used for the plain-accept labels; followUser ignores the user's own id and
                // blank ids, so those only log before the dialog closes.
                followUser(mRedEnvelopeModel?.redEnvelopeSenderIdEncrypt)
                dismiss()
            }
        }

        // 拆完之后点击，关闭弹窗
        tvFollowHe?.let {
            it.singleClick {
                dismiss()
            }
        }

        checkState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A touch outside the dialog does not close it, so it is closed through the close, accept
        // or transmit actions.
        val dialog = AppCompatDialog(requireContext(), R.style.PkWinDialogTheme)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window type is set again each time the dialog starts.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer together with the view so onTick and onFinish stop touching views that
        // are gone.
        cancelCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 标记已经关闭
        if (mOwnsShowingFlag) {
            dataBus?.put(DataBusKey.KEY_RED_PACKET_SHOWING, false)
        }
    }

    companion object {
        private const val KEY_IS_TRANSMIT_PACKET = "isTransmit"
        private const val KEY_RED_PACKET = "redPacket"
        const val TAG = "TransferRedPacketDialog"

        /**
         * dataBus is assigned as a field, not stored in the argument Bundle. The transmit flag and
         * the envelope go into the Bundle, where parseParams reads them back.
         */
        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            isTransmitPacket:Boolean,
            redPacketModel: RedPacketModel? = null):TransferRedPacketDialog{
            val transferRedPacketDialog = TransferRedPacketDialog()
            val args = Bundle()
            args.putBoolean(KEY_IS_TRANSMIT_PACKET, isTransmitPacket)
            args.putParcelable(KEY_RED_PACKET, redPacketModel)
            transferRedPacketDialog.arguments = args
            transferRedPacketDialog.dataBus = dataBus
            return transferRedPacketDialog
        }
    }
}
