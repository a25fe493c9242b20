/*
 * Shows a dimmed retention popup with a nickname, an avatar and a chat room card, all taken from
 * the bean passed to setData. onViewCreated binds that bean once, so setData must be called before
 * the view is created. Every button first dismisses the dialog. The level button posts a
 * close-room-list event. The look button and the container tap try to enter the room through the
 * card view, and only a successful entry is tracked.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.VoicePartyRetainBean
import cn.syvefen.cpnt_voiceparty.event.CloseRoomListEvent
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 *   留存弹窗
 */
class VoicePartyRetainDialogFragment : BaseKotlinDialogFragment() {
    /**
     * onAttach casts the context directly, so the host context must be an Activity.
     */
    private var mActivity: Activity? = null
    private var mVoicePartyRetainBean: VoicePartyRetainBean? = null
    /**
     * Copied from the bean's chatRoomModel in setData; when it is null, both entry clicks only
     * dismiss.
     */
    var mChatRoom: RoomModel? = null

    /**
     * When set, a successful entry tracks the group chat "have a look" event instead of the popup
     * click event.
     */
    var mPageParams: IPageParams? = null

    /**
     * A null bean binds nothing, so the layout keeps its defaults.
     */
    private fun bindData(bean: VoicePartyRetainBean?) {
        if (bean == null) return

        requireView().findViewById<TextView?>(R.id.tv_nick)?.text = bean.signature

        HeadHelper.setNewAvatar(
            requireView().findViewById<RingAvatarView>(R.id.ring_avatar),
            bean.avatarName,
            bean.avatarColor
        )
        // The nickname and avatar are bound first, so a bean without a room still shows them, just
        // without a card.
        val chatRoomModel = bean.chatRoomModel ?: return
        requireView().findViewById<CommonChatRoomView>(R.id.ctl_middle)?.bindData(chatRoomModel, 0)
    }

    /**
     * 聊天室小卡曝光
     */
    private fun trackExpoChatRoom_StartUpPopupExp(roomId: String?) {
        val extMap = HashMap<String, Any?>()
        extMap["RoomId"] = roomId
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoom_StartUpPopupExp", extMap)
    }

    override fun getLayoutId() = R.layout.c_vp_dialog_voiceparty_retain

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        bindData(mVoicePartyRetainBean)
        // Posts CloseRoomListEvent(true) after dismissing, so listeners close the room list too.
        requireView().findViewById<TextView>(R.id.tv_level)?.singleClick {
            dismiss()
            MartianEvent.post(CloseRoomListEvent(true))
        }
        requireView().findViewById<TextView>(R.id.tv_look)?.singleClick {
            dismiss()
            // Dismissal happens before this null check, so the dialog closes even when there is no
            // room.
            val data = mChatRoom ?: return@singleClick
            // If the card view is missing, the null result compares unequal to true, so nothing is
            // tracked.
            val isSuccess =
                requireView().findViewById<CommonChatRoomView>(R.id.ctl_middle)
                    ?.enterChatRoom() == true
            if (isSuccess) {
                if (mPageParams != null) {
                    RoomChatEventUtilsV2.trackClickGroupChatDetail_HaveALook(mPageParams)
                } else {
                    // The look button sends "2", while the container tap sends "1".
                    RoomChatEventUtilsV2.trackClickChatRoom_StartUpPopupClk(data.id, "2")
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_close)?.singleClick {
            dismiss()
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_container)?.singleClick {
            dismiss()
            val data = mChatRoom ?: return@singleClick
            val isSuccess =
                requireView().findViewById<CommonChatRoomView>(R.id.ctl_middle)
                    ?.enterChatRoom() == true
            if (isSuccess) {
                if (mPageParams != null) {
                    RoomChatEventUtilsV2.trackClickGroupChatDetail_HaveALook(mPageParams)
                } else {
                    RoomChatEventUtilsV2.trackClickChatRoom_StartUpPopupClk(data.id, "1")
                }
            }
        }

        // Exposure is tracked on every view creation, with an empty room id when the bean or its
        // room is absent.
        trackExpoChatRoom_StartUpPopupExp(mVoicePartyRetainBean?.chatRoomModel?.id ?: "")
    }

    /**
     * 设置弹窗数据
     */
    fun setData(voicePartyRetainBean: VoicePartyRetainBean) {
        // Only the click handlers see later calls, because the view is bound once in
        // onViewCreated.
        mVoicePartyRetainBean = voicePartyRetainBean
        mChatRoom = voicePartyRetainBean.chatRoomModel
    }

    fun setPageParams(pageParams: IPageParams) {
        mPageParams = pageParams
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    companion object {
        const val TAG = "VoicePartyRetainDialogFragment"

        /**
         * Returns an empty dialog; callers supply the data through setData and setPageParams
         * before showing it.
         */
        @JvmStatic
        fun newInstance() = VoicePartyRetainDialogFragment()
    }
}
