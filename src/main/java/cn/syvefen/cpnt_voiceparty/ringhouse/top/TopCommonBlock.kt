/*
 * Builds the common controls of a room's top bar. On initView it hides the buff, PK and rank views
 * in rooms whose model has createFrom 4, wires the zoom-in button to shrink the room, opens the
 * gift billboard H5 route for the current roomId, and opens the more-function dialog. Red-point
 * flags live in SKV booleans that default to true, and the group-chat key is prefixed with the
 * user id. The red-point conditions are evaluated at init and again on the UI thread whenever
 * MSG_SHOW_RED_POINT arrives.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.top

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomSwitches
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.chatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.RoomMoreFunctionDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.roomId
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.widget.ButtonWithRedTip

class TopCommonBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {


    /**
     * Only the two red-point messages reach onReceiveMessage; all other block messages are
     * filtered out here.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean =
        msgType == BlockMessage.MSG_SHOW_RED_POINT || msgType == BlockMessage.MSG_HIDE_RED_POINT

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Runs before the click listeners are set, so the rank row still gets its listener even
        // when it has been hidden.
        bindMelancholyRoomNoticeView()
        val myInfoInRoom = getMyInfoInRoom(blockContainer)
        // Captured once, so the zoom-in tracking below reports the owner state from init time, not
        // from the moment of the click.
        val isOwner = myInfoInRoom.isOwner
        rootView.findViewById<ImageView?>(R.id.ivChatZoomIn)?.setOnClickListener {
            ZoomOutManager.setShowLevitate(true, true)
            RoomChatEventUtilsV2.trackPackupRoom(select(isOwner, "1", "0"))
            (activity as? ChatRoomListActivity)?.apply {
                ViewModelProvider(this)[ChatRoomListViewModel::class.java].zoomOutListener.value = true
            } ?: activity?.onBackPressed()
            CommonUtil.checkRoomListTarget(blockContainer.dataBus)
        }
        rootView.findViewById<LinearLayout?>(R.id.llAuctionRank)?.let { auctionRank ->
            auctionRank.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val clickTimeL = System.currentTimeMillis()
                    // ignore repeated clicks within 500 ms on this view
                    if (clickTimeL - auctionRank.lastClickTime >= 500L) {
                        // With no driver or no roomId, the tap is swallowed and no route opens.
                        getRingHouseDriver(blockContainer.dataBus)?.roomId?.let {
                            ChatRoomRouter.openH5Router("https://h5.app.example/chatroom/#/billboard/gift?roomId=$it")
                        }
                    }
                    auctionRank.lastClickTime = clickTimeL
                }
            })
        }

        val isManage = canManageRoom(blockContainer)
        // red point conditions are only evaluated, nothing is shown here
        if (!(SKV.single().getBoolean(DataCenter.getUserId() + "setting_chat_room_group_chat_red_point", true) && isManage)
            && !(SKV.single().getBoolean(DataCenter.getUserId() + "chat_room_ktv_red_point", true) && isOwner)
            && SKVExt.getBooleanWithUser("chat_room_party_hall_red_point_need_show", true) && !isOwner
        ) {
            getRingHouseDriver(blockContainer.dataBus)?.chatRoomModel
        }

        rootView.findViewById<ImageView?>(R.id.ivChatMore)?.setOnClickListener {
            (RoomMoreFunctionDialog.newInstance(blockContainer.dataBus))
                .show(getFragmentManager())
            RoomChatEventUtilsV2.trackMoreFunction()
            // Writes false to the same user-scoped key that the red-point checks read with a
            // default of true, so the group-chat condition becomes false after the first tap on
            // More.
            SKV.single().putBoolean(DataCenter.getUserId() + "setting_chat_room_group_chat_red_point", false)
        }
        doRedPoint()
    }

    /**
     * Evaluates the red point conditions for the group chat and party hall entries.
     */
    private fun doRedPoint() {
        val isManage = canManageRoom(blockContainer)

        // All three parts must hold: the per-user flag is still unset or true, the user can manage
        // the room, and the room switches provider reports groupChat as exactly true (a null
        // provider counts as false).
        val needShowGroupChat =
            SKV.single().getBoolean(DataCenter.getUserId() + "setting_chat_room_group_chat_red_point", true) && isManage && getX<ChatRoomSwitches>(
                ProviderKey.KEY_CHAT_ROOM_SWITCHES
            )?.groupChat == true

        // Falls back to 0 when the driver or model is missing, which makes the createFrom != 4
        // check pass.
        val createFrom = getRingHouseDriver(blockContainer.dataBus)?.chatRoomModel?.createFrom ?: 0

        val needShowPartyHall = createFrom != 4 &&
            SKVExt.getBooleanWithUser("chat_room_party_hall_red_point_need_show", true) &&
            getMyInfoInRoom(blockContainer).isOwner
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            // MSG_HIDE_RED_POINT passes canReceiveMessage but falls into the empty else branch.
            BlockMessage.MSG_SHOW_RED_POINT -> runOnUIThread {
                doRedPoint()
            }

            else -> {}
        }
    }

    private fun trackPartyGroupEntrance(isOwnerOrRMG: Boolean) {
        val map = HashMap<String, Any>()
        // UserType is "1" for the owner or RMG case and "2" otherwise, sent as a "clk" event.
        map["UserType"] = select(isOwnerOrRMG, "1", "2")
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_RoomGroupClk", map)
    }

    private fun bindMelancholyRoomNoticeView() {
        // The same createFrom 4 test used in doRedPoint decides which views are hidden.
        if (isMelancholyRoom()) {
            rootView.findViewById<TextView?>(R.id.tvBuffDes)?.visibleOrGone(false)
            rootView.findViewById<LinearLayout?>(R.id.llAuctionRank)?.visibleOrGone(false)
            rootView.findViewById<ButtonWithRedTip?>(R.id.tvPKRule)?.visibleOrGone(false)
            rootView.findViewById<ImageView?>(R.id.ivBuffRect)?.visibleOrGone(false)
            rootView.findViewById<RelativeLayout?>(R.id.rlBuff)?.visibleOrGone(false)
        }
    }

    /**
     * A missing driver or model maps to 0, so this is false until a room model with createFrom 4
     * is available.
     */
    private fun isMelancholyRoom() = (getRingHouseDriver(blockContainer.dataBus)?.chatRoomModel?.createFrom
        ?: 0) == 4
}
