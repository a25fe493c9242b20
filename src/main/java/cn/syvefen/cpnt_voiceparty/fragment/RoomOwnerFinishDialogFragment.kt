/*
 * Shows the room owner a full-screen summary after a party ends. The summary comes from a
 * RoomFinishModel and a RoomUser, which newInstance stores as Serializable arguments and initViews
 * reads back. onViewCreated then fills the statistics and the owner's avatar and name, and wires
 * the back, announcement-edit and challenge-again buttons. It may also show a group-creation tip.
 * Both needCreateGroup and initViews must take effect before onViewCreated, because that is the
 * only place their state is read.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.event.CreateHotTopicRoomEvent
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RoomFinishModel
import cn.syvefen.cpnt_voiceparty.dialog.EditAnnouncementDialog
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import java.util.HashMap

class RoomOwnerFinishDialogFragment : BaseDialogFragment(), IPageParams {

    /**
     * Null when the caller passed a null model; the whole statistics block in onViewCreated is
     * then skipped, including the avatar and name.
     */
    var roomFinishModel: RoomFinishModel? = null
    /**
     * Read only inside the roomFinishModel block; reading it before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomUser: RoomUser
    private var needCreateGroup = false
    /**
     * Checked only once, at the end of onViewCreated, so setting it after the view exists has no
     * effect.
     */
    fun needCreateGroup(needCreateGroup: Boolean) {
        this.needCreateGroup = needCreateGroup
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_chat_room_owner_finish
    }


    override fun initViews(view: View) {
        arguments?.also {
            // The model is cast to a nullable type, so a missing value stays null, while the
            // RoomUser cast below throws if that argument is absent.
            roomFinishModel = it.getSerializable(ROOM_FINISH_MODEL) as RoomFinishModel?
            roomUser = it.getSerializable(ROOM_USER) as RoomUser
        }
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen; it is set here because the dialog's
        // window is available by onStart.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        requireView().findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvEditAnnouncement).setOnClickListener {
            val dialog = EditAnnouncementDialog.newInstance()
            if (TextUtils.equals(
                    view.findViewById<TextView>(R.id.tvEditAnnouncement)?.text?.toString(),
                    "修改我的预告"
                )
            ) {
                val pContent = view.findViewById<TextView>(R.id.tvAnnouncement)?.text?.toString()
                dialog.setContent(pContent)
            }
            dialog.setEditActionCallback(object : EditAnnouncementDialog.EditActionCallback {
                override fun onSubmitContent(content: String?) {
                    // After a submit, the label switches to the 'existing announcement' wording,
                    // so the next open pre-fills the editor with this text.
                    view.findViewById<TextView>(R.id.tvAnnouncement)?.text = content.toString()
                    view.findViewById<TextView>(R.id.tvEditAnnouncement)?.text = "修改我的预告"
                }
            })
            dialog.show(childFragmentManager)
        }
        roomFinishModel?.also {
            requireView().findViewById<TextView>(R.id.tv_party_time).text =
                it.groupTimeMinute.toString()
            requireView().findViewById<TextView>(R.id.tv_gift_count).text =
                it.giftTotal.toString()
            requireView().findViewById<TextView>(R.id.tv_receive_ring_power).text =
                it.giftRingValue.toString()
            requireView().findViewById<TextView>(R.id.tv_party_user_count).text =
                it.roomerCount.toString()
            requireView().findViewById<TextView>(R.id.tv_add_follow_count).text =
                it.addFansCount.toString()
            requireView().findViewById<TextView>(R.id.tv_comment_user_count).text =
                it.sendMsgRoomer.toString()
            // An empty or null myNoticeContent shows the hint text instead. For example, "" shows
            // the hint, while any non-empty notice shows the notice itself.
            requireView().findViewById<TextView>(R.id.tvAnnouncement)?.text =
                select(
                    TextUtils.isEmpty(it.myNoticeContent),
                    "告诉关注你的人下次什么时候开派对吧～",
                    it.myNoticeContent
                )
            requireView().findViewById<TextView>(R.id.tvEditAnnouncement)?.text =
                select(TextUtils.isEmpty(it.myNoticeContent), "添加", "修改") + "我的预告"
            // When the description is empty, the layout's default text is left in place.
            if (!TextUtils.isEmpty(it.hotChanllengeStatusDesc)) {
                requireView().findViewById<TextView>(R.id.tv_state).text =
                    it.hotChanllengeStatusDesc
            }
            if (!TextUtils.isEmpty(it.hotChanllengeValueDesc)) {
                // Puts hotChanllengeValueDesc into the first formatted resource string and appends
                // the second resource string unchanged.
                val stringBuffer = StringBuffer()
                val resultDesc = stringBuffer.append(
                    String.format(
                        getString(R.string.c_vp_hot_challenge_result),
                        it.hotChanllengeValueDesc
                    )
                ).append(getString(R.string.c_vp_hot_challenge_result2))
                requireView().findViewById<TextView>(R.id.tv_hot_challenge_result).text =
                    resultDesc.toString()
            }
            // Visibility depends only on canChanllengeAgain, but the click listener below is
            // attached either way.
            requireView().findViewById<TextView>(R.id.tv_challenge_again).visibility =
                if (it.canChanllengeAgain) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.tv_challenge_again).setOnClickListener {
                dismiss()
                // Dismisses first, then posts the event with argument 0 for whichever subscriber
                // creates the new room.
                MartianEvent.post(CreateHotTopicRoomEvent(0))
            }
            HeadHelper.setNewAvatar(
                requireView().findViewById<RingAvatarView>(R.id.avatar),
                roomUser.avatarName,
                roomUser.avatarColor
            )
            requireView().findViewById<TextView>(R.id.tv_name).text = roomUser.signature

        }
        if (needCreateGroup) {
            showCreateGroupTip()
        }

    }

    private fun showCreateGroupTip() {
        // Checking for a null activity first keeps requireActivity from throwing when the fragment
        // is detached.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        val config = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P1
            title = "群组正在创建中"
            content = "2名好友加入即可创建成功哟~"
            confirmText = "我知道了"
            showCloseIcon = true
            // Only the confirm button writes false under this key; closing through the close icon
            // leaves the stored value untouched.
            confirmListener = {
                ChatMKVUtil.putBoolean("dismiss_and_create_group",false)
            }
        }
        RingDialog.build(config).showDialog(childFragmentManager)
    }

    /**
     * Supplies no extra analytics parameters; the page is reported by the id below when onResume
     * calls onPageStart.
     */
    override fun params(): Map<String, Any> {
        return HashMap()
    }

    override fun id(): String {
        return "GroupChat_EndPage"
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        private const val ROOM_FINISH_MODEL = "roomfinishmodel"
        private const val ROOM_USER = "ROOM_USER"
        /**
         * A null model is stored as-is and later disables the statistics block, while roomUser
         * must be non-null.
         */
        fun newInstance(roomFinishModel: RoomFinishModel?, roomUser: RoomUser): RoomOwnerFinishDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable(ROOM_FINISH_MODEL, roomFinishModel)
            bundle.putSerializable(ROOM_USER, roomUser)
            return RoomOwnerFinishDialogFragment().apply {
                arguments = bundle
            }
        }
    }


}
