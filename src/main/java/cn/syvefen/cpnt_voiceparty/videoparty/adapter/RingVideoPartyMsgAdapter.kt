/*
 * Renders the party's message list through one provider per message kind. Each
 * RingVideoPartyMsgEntity carries its own type value. The base adapter hands every row to the
 * registered provider whose item view type equals that value. A new message kind therefore needs
 * both a provider registered in init and entities created with the matching type.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyDefaultNotifyMsgProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyFollowUserProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyGameApplyProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyGameGuideProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyNotifyAdminMsgProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyNotifyTextMsgProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyRankNotifyProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyRemindProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyRewardBubbleMsgProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyRichTextNotifyProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartySuperManagerMsgProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyTextActionProvider
import cn.syvefen.cpnt_voiceparty.videoparty.im.provider.RingVideoPartyTextMsgProvider
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * Message list adapter.
 */
class RingVideoPartyMsgAdapter : BaseProviderMultiAdapter<RingVideoPartyMsgEntity>() {

    /**
     * Every provider is created once, here at construction, and that single instance is used for
     * all rows of its type.
     */
    init {

        // System default message
        addItemProvider(RingVideoPartyDefaultNotifyMsgProvider())
        // User chat
        addItemProvider(RingVideoPartyTextMsgProvider())
        // Admin message
        addItemProvider(RingVideoPartyNotifyAdminMsgProvider())
        // Generic rich text notice
        addItemProvider(RingVideoPartyRichTextNotifyProvider())
        // Text notice
        addItemProvider(RingVideoPartyNotifyTextMsgProvider())
        // Ranking notice
        addItemProvider(RingVideoPartyRankNotifyProvider())
        // Reward bubble message
        addItemProvider(RingVideoPartyRewardBubbleMsgProvider())
        // Reminder text
        addItemProvider(RingVideoPartyRemindProvider())
        // Game hint
        addItemProvider(RingVideoPartyGameApplyProvider())
        // Gameplay guide
        addItemProvider(RingVideoPartyGameGuideProvider())
        // Follow
        addItemProvider(RingVideoPartyFollowUserProvider())
        // Text message with action
        addItemProvider(RingVideoPartyTextActionProvider())
        // Super admin message
        addItemProvider(RingVideoPartySuperManagerMsgProvider())
    }
    /**
     * Reads the type straight from the entity without any check. For example, an entity whose type
     * equals the item view type of RingVideoPartyTextMsgProvider is bound by that provider.
     */
    override fun getItemType(data: List<RingVideoPartyMsgEntity>, position: Int): Int {
        return data[position].type
    }

}
