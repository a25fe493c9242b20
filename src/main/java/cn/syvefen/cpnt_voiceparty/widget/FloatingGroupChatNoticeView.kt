/*
 * Shows a floating invitation card in a voice party room, with the inviter's avatar and a
 * shortened nickname, and lets the user join the inviter's group chat. setData must be called
 * first: it stores the DataBus used to find the room id, stores the inviter id and wires both
 * buttons. Each button starts the slide-out animation and then calls the optional listener.
 * Confirm makes two requests in a row: invitationUserAgree returns a group id, and only a positive
 * id goes on to joinGroupMessage. startAnim slides the card in, and dismissWithAnim slides it out
 * and also clears the pending group chat notice message on the driver's provider.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.IVoiceParty
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.CreateGroupModel
import cn.syvefen.cpnt_voiceparty.bean.JoinGroupModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.talnodor.rxretrofit.HttpSubscriber

class FloatingGroupChatNoticeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mAvatarView: RingAvatarView
    private val mConfirmView: TextView
    private val mContentView: TextView

    private val mCloseView: View

    /**
     * Filled from the "inviterUserId" key in setData and starts empty, so joinGroupChat returns
     * early until setData has supplied an id.
     */
    private var mInviterUserId: String? = ""

    private var mChatNoticeClickListener: ChatNoticeClickListener? = null

    /**
     * Kept from setData so that confirm can look up the current room id through the ring house
     * driver.
     */
    private var dataBus: DataBus? = null

    init {
        inflate(context, R.layout.c_vp_floating_group_chat_notice_layout, this)
        mAvatarView = findViewById(R.id.avatar)
        mConfirmView = findViewById(R.id.confirmBtn)
        mContentView = findViewById(R.id.contentTv)
        mCloseView = findViewById(R.id.closeView)
    }

    /**
     * 确定加入群聊
     */
    private fun confirmToJoinGroupChat() {
        // The room id is null when no DataBus or driver is set, and it is passed on as it is.
        RingHouseApi.invitationUserAgree(dataBus.getRingHouseDriver()?.getRoomId(), mInviterUserId)
                .subscribe(HttpSubscriber.create(object : RingNetCallback<CreateGroupModel>() {
                    override fun onNext(bean: CreateGroupModel?) {
                        // A null bean or groupId counts as 0, so a missing id or an id of 0 stops
                        // here and only ids above 0 lead to the join request.
                        if (0L < (bean?.groupId ?: 0L)) {
                            joinGroupChat(bean?.groupId.toString())
                        }
                    }
                }))
    }

    private fun joinGroupChat(groupId: String?) {
        // Stops when the group id or the inviter id is missing, for example when setData got a map
        // without "inviterUserId".
        if (groupId.isNullOrEmpty() || TextUtils.isEmpty(mInviterUserId)) {
            return
        }
        // Sends the group id, the current user's id from getUserIdEcpt and the inviter id passed
        // through genUserIdEcpt.
        ApiConstants.GROUP_MSG.subscribe(
                ApiConstants.GROUP_MSG.service(IVoiceParty::class.java)
                        .joinGroupMessage(groupId, DataCenter.getUserIdEcpt(), DataCenter.genUserIdEcpt(mInviterUserId,)),
                object : RingNetCallback<JoinGroupModel>() {
                    override fun onNext(bean: JoinGroupModel?) {

                    }
                })
    }

    fun dismissWithAnim() {
        // Posting waits until after layout, so width holds the measured size.
        post {
            // translateX param 从 15dp渐变到 -(width+15dp) 屏幕外面
            val startTranslationX =
                    (ScreenUtils.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics))
            // The animation starts where startAnim ends and moves a further view width plus 15dp
            // to the left. With a 1080px screen, 15dp = 45px and a width of 600px, it runs from
            // -1035 to -1680.
            val animDismiss = ObjectAnimator.ofFloat(this, "translationX", -startTranslationX,
                    -(startTranslationX + width + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)))
            animDismiss.duration = 300L
            animDismiss.interpolator = AccelerateInterpolator()
            animDismiss.start()
        }
        // Runs at once when called, not when the posted animation finishes.
        ChatRoomABTestUtil.getDriver()?.getX(ProviderKey.KEY_GROUP_CHAT_MESSAGE)?.createGroupChatNoticeMessage = null
    }

    fun setData(mDataBus: DataBus?, bean: Map<String, String>?) {
        dataBus = mDataBus
        if (bean != null) {
            HeadHelper.setNewAvatar(mAvatarView, bean["avatarName"], bean["avatarColor"])
            var nickName = bean["nickName"]
            // Nicknames over 7 characters are cut to their first 7 plus "...", so a 10-character
            // name shows as 7 characters followed by "...".
            if ((nickName?.length ?: 0) > 7) {
                nickName = (nickName?.substring(0, 7) ?: "") + "..."
            }
            mContentView.text = "$nickName 邀请你加入群聊"
            mInviterUserId = bean["inviterUserId"]
        }
        // Each call to setData replaces both click handlers. On confirm the card starts to dismiss
        // before the request is sent, and the listener is called last.
        mConfirmView.singleClick {
            dismissWithAnim()
            confirmToJoinGroupChat()
            mChatNoticeClickListener?.onConfirm()
        }
        mCloseView.singleClick {
            dismissWithAnim()
            mChatNoticeClickListener?.onClose()
        }
    }

    fun setOnChatNoticeClickListener(chatNoticeClickListener: ChatNoticeClickListener) {
        mChatNoticeClickListener = chatNoticeClickListener
    }

    fun startAnim() {
        post {
            // The card moves from translation 0 to the left by the screen width minus 15dp, which
            // is -1035px on a 1080px screen at 3x density.
            val startTranslationX = ScreenUtils.getScreenWidth() -
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)
            // translateX param 从 屏幕外面移动到 15dp
            val anim = ObjectAnimator.ofFloat(this, "translationX", 0f, -(startTranslationX))
            anim.duration = 300L
            anim.interpolator = AccelerateInterpolator()
            anim.start()
        }
    }

    /**
     * onConfirm fires after the join request is started, and onClose fires when the close button
     * is tapped.
     */
    interface ChatNoticeClickListener {

        fun onConfirm()

        fun onClose()

    }

}
