package cn.syvefen.android.client.component.middle.platform.db.notice;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.utils.im.ChatCommonUtils;
import cn.syvefen.android.component.notice.utils.NoticeManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;

/**
 * The unread count of the "notices" row of the conversation list (NoticeManager's conversation):
 * a new unread notice that belongs to it (a chat notice type, or placed on the chat page) adds one.
 */
public class NoticeConversationModel {

    public static void processNoticeAddUnreadCount(Notice notice) {
        if (notice == null || notice.read) {
            return;
        }
        if (!ChatCommonUtils.isProcessLastNotice(notice) && notice.noticeLocation != NoticeManager.CHAT_NOTICE_LOCATION) {
            return;
        }
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(NoticeManager.NOTICE_ID);
        if (conversation != null) {
            conversation.addUnreadCount();
        }
    }
}
