package cn.syvefen.android.component.cg.groupChat

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.lib.basic.annotation.StatusBar

/**
 * The group chat page opened for a look before joining ("group_preview_transinfo" with
 * previewGroupMode): GroupChatFragment puts the driver in preview mode, so the message rows are
 * blocked, and a conversation created only for the look is deleted on leaving.
 */
@Router(path = "/chat/chatGroupPreview")
@StatusBar(show = false)
class GroupChatPreviewActivity : GroupChatActivity()
