/*
 * Maps each ChatMsgEntity to a view provider by view type for the group chat list. The init block
 * registers providers in three ways: chat content is wrapped as both a sent and a received row,
 * assistant content goes through GroupAssistantWrapperProvider, and system notices are registered
 * bare. getItemType supplies the key as outerType plus innerType, and getItemProvider returns the
 * provider registered under that key or builds a fallback when there is none.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupAssistantWrapperProvider
import cn.syvefen.android.component.cg.adapter.baseProvider.ReceiveWrapperProvider
import cn.syvefen.android.component.cg.adapter.baseProvider.SendWrapperProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import kotlin.math.abs

class GroupChatMsgAdapter : BaseProviderMultiAdapter<ChatMsgEntity>(), UpFetchModule {
    init {

        // Each provider in this group ends up registered twice, as a send wrapper and a receive
        // wrapper around the same instance; see addChatProvider.
        addChatProvider(GroupChatTextProvider())
        addChatProvider(GroupChatPicProvider())
        addChatProvider(GroupChatAudioProvider())
        addChatProvider(GroupShareLinkProvider())
        addChatProvider(GroupShareMusicStoryProvider())
        addChatProvider(GroupSharePostProvider())
        addChatProvider(GroupShareRoomProvider())
        addChatProvider(GroupShareVideoPartyProvider())
        addChatProvider(GroupShareTagPostProvider())
        addChatProvider(GroupShareUserProvider())
        addChatProvider(GroupQQMusicProvider())
        addChatProvider(GroupChatPositionProvider())
        addChatProvider(GroupChatUserExpressionProvider())
        addChatProvider(GroupChatGameProvider())
        addChatProvider(GroupChatReplyProvider())
        addChatProvider(GroupChatAnnouncementProvider())
        addChatProvider(GroupChatWebLinkProvider())
        addChatProvider(GroupChatGiftProvider())
        addChatProvider(KTVPlayShareProvider())
        // 小助手信息比较特殊，要特别处理
        addGroupAssistantProvider(GroupAssistProvider(), true)
        // 小助手信息比较特殊，要特别处理
        addGroupAssistantProvider(GroupInterestPostProvider(), false)

        // System providers are registered as they are, with no send or receive wrapping, so their
        // own itemViewType is the registered type, as with GroupChatNickNameFailuer's 1019.
        addSystemProvider(GroupCommonTipsProvider())
        addSystemProvider(GroupAddUserProvider())
        addSystemProvider(GroupAddUserCardProvider())
        addSystemProvider(GroupNameUpdateProvider())
        addSystemProvider(GroupChatRecallProvider())
        addSystemProvider(GroupSystemPicProvider())
        addSystemProvider(GroupSystemKickProvider())
        addSystemProvider(GroupHistoryCommonProvider())
        addSystemProvider(GroupJoinTextProvider())
        addSystemProvider(GroupInviteUnfriendlyTipProvider())
        addSystemProvider(provider = GroupOperateInviteProvider())
        addSystemProvider(provider = GroupChatNickNameFailuer())
        addSystemProvider(provider = GroupOperateManagerProvider())
        addSystemProvider(provider = GroupChatUpdateGroupNameFailure())
        addSystemProvider(provider = GroupLevelUpProvider())
        addSystemProvider(provider = GroupOpenSystemMsgProvider())
        addSystemProvider(provider = GroupPartySystemMsgProvider())
    }

    /**
     * Wraps one content provider twice so a message type can render as a sent or a received row;
     * both wrappers hold the same provider instance.
     */
    private fun addChatProvider(provider: BaseMsgProvider) {
        // 发送消息
        val sendWrapperProvider = SendWrapperProvider(provider)
        // 接收消息
        val receiveWrapperProvider = ReceiveWrapperProvider(provider)
        addItemProvider(sendWrapperProvider)
        addItemProvider(receiveWrapperProvider)
    }

    /**
     * showTip is nullable and defaults to false; it is handed to the wrapper unchanged, and the
     * init block passes true only for GroupAssistProvider.
     */
    private fun addGroupAssistantProvider(provider: BaseMsgProvider, showTip: Boolean? = false) {
        // 群小助手消息
        val assistantProvider = GroupAssistantWrapperProvider(provider, showTip)
        addItemProvider(assistantProvider)
    }

    private fun addSystemProvider(provider: BaseMsgProvider) {
        // 系统消息
        addItemProvider(provider)
    }

    override fun getItemProvider(viewType: Int): BaseItemProvider<ChatMsgEntity>? {
        // 未注册的类型：靠近 268437367 的按普通消息处理，其余按系统消息处理
        return super.getItemProvider(viewType) ?: when (if (abs(viewType - 268437367) >= 1000) 100000 else 1000) {
            1000 -> {
                // 非可处理类型
                ReceiveWrapperProvider(GroupChatUnDistinguishProvider())
            }

            100000 -> {
                GroupChatUnDistinguishSystemProvider()
            }

            else -> null
        }
    }

    /**
     * The sum must equal a registered provider's itemViewType to reach that provider; any other
     * sum goes to the fallback in getItemProvider.
     */
    override fun getItemType(data: List<ChatMsgEntity>, position: Int): Int {
        return data[position].outerType + data[position].innerType
    }
}
