/*
 * Lists every action in the chat message long-press menu. Each action is paired with the popup's
 * MenuItem, which holds a display label and a numeric id.
 */
package cn.syvefen.android.component.bean

import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp

enum class ChatMsgLongClickMenu(val menu: GroupChatLongClickPopUp.MenuItem) {

    /**
     * COPY and COPY_TXT are both copy actions but are separate entries: COPY uses id 0 with a
     * padded label, and COPY_TXT uses id 7.
     */
    COPY(
        GroupChatLongClickPopUp.MenuItem("  复制  ", 0)
    ),
    DELETE(
        GroupChatLongClickPopUp.MenuItem("  删除  ", 1)
    ),
    REPORT(
        GroupChatLongClickPopUp.MenuItem("  举报  ", 2)
    ),
    WITHDRAW(
        GroupChatLongClickPopUp.MenuItem("  撤回  ", 3)
    ),
    /**
     * The ids skip 4, so no entry uses it.
     */
    ADD_EXPRESSION(
        GroupChatLongClickPopUp.MenuItem("添加为表情", 5)
    ),
    AUDIO_TO_TXT(
        GroupChatLongClickPopUp.MenuItem("转文字", 6)
    ),
    COPY_TXT(
        GroupChatLongClickPopUp.MenuItem("复制", 7)
    ),
    RESEND(
        GroupChatLongClickPopUp.MenuItem("重新发送", 8)
    ),
    RECEIVER_PLAY(
        GroupChatLongClickPopUp.MenuItem("听筒播放", 9)
    ),
    SPEAKER_PLAY(
        GroupChatLongClickPopUp.MenuItem("扬声器播放", 10)
    ),
    REPLY(
        GroupChatLongClickPopUp.MenuItem("回复", 11)
    )
}
