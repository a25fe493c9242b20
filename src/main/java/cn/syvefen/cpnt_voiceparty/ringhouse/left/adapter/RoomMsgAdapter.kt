/*
 * Chat-area list adapter that picks a row provider for each RoomMsgEntity by its type. The init
 * block registers every provider, each built with the same DataBus. getItemType hands the entity's
 * type to the base multi-adapter, which matches it against each provider's itemViewType. For
 * example, a type of 5 is drawn by RichTextNotifyProvider and 19 by RoomRemindProvider.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * 房间界面 聊天区 adapter
 *
 */
class RoomMsgAdapter(private var dataBus: DataBus) : BaseProviderMultiAdapter<RoomMsgEntity>() {

    /**
     * A new message type needs a provider added here whose itemViewType equals its RoomMsgEntity
     * code. A code with no registered provider here is not given any row provider.
     */
    init {
        addItemProvider(DefaultNotifyMsgProvider(dataBus))
        addItemProvider(TextMsgProvider(dataBus))
        addItemProvider(TurtleSoupClueAskMsgProvider(dataBus))
        addItemProvider(SpeedMatchApplyMsgProvider(dataBus))
        addItemProvider(SpeedMatchApplyCommonMsgProvider(dataBus))
        addItemProvider(NotifyAdminMsgProvider(dataBus))
        addItemProvider(RichTextNotifyProvider(dataBus))
        addItemProvider(InviteUpSeatMsgProvider(dataBus))
        addItemProvider(NotifyTextMsgProvider(dataBus))
        addItemProvider(RewardComboBubbleMsgProvider(dataBus))
        addItemProvider(SharePostMsgProvider(dataBus))
        addItemProvider(GiftVersionHighTipMsgProvider(dataBus))
        addItemProvider(WelcomeNotifyMsgProvider(dataBus))
        addItemProvider(GroupAnnouncementProvider(dataBus))
        addItemProvider(RandomTopicTipMsgProvider(dataBus))
        addItemProvider(SystemWarnTextProvider(dataBus))
        addItemProvider(EnterMsgProvider(dataBus))
        addItemProvider(EnterNewMsgProvider(dataBus))
        addItemProvider(CpEnterMsgProvider(dataBus))
        addItemProvider(CpNotifyMsgProvider(dataBus))
        addItemProvider(RoomRemindProvider(dataBus))
        addItemProvider(CreatePartyGroupNotifyProvider(dataBus))
        addItemProvider(RemindCreatePartyGroupNotifyProvider(dataBus))
        addItemProvider(InviteJoinPartyGroupProvider(dataBus))
        addItemProvider(MicrophoneOnMsgProvider(dataBus))
        addItemProvider(OpenPkTipsMsgProvider(dataBus))
        addItemProvider(KtvToppingMsgProvider(dataBus))
        addItemProvider(AssistantMsgProvider(dataBus))
        addItemProvider(ActionBlindBoxSendMsgProvider(dataBus))
        addItemProvider(AtUserNotifyMsgProvider(dataBus))
        addItemProvider(SpeedMatchBoardSendMsgProvider(dataBus))
        addItemProvider(MusicMarketReadyToSingMsgProvider(dataBus))
        addItemProvider(MusicMarketSongListMsgProvider(dataBus))
        addItemProvider(MusicMarketTurnToSingMsgProvider(dataBus))
        addItemProvider(WelcomeMsgProvider(dataBus))
        addItemProvider(CreateRoomGiftCheckMsgProvider(dataBus))
        addItemProvider(WelcomeTextMsgProvider(dataBus))
    }

    /**
     * The stored type is used as-is, so entity.type must be one of the registered itemViewType
     * codes.
     */
    override fun getItemType(data: List<RoomMsgEntity>, position: Int): Int {
        return data[position].type
    }

    /**
     * The id is the row's position, not something tied to the message. After an insert at the top,
     * the entity that had id 3 now has id 4, and id 3 refers to a different message.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
