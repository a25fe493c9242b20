/*
 * Applies per-conversation side effects of an incoming single-chat message, stored as conversation
 * ext values: it records the time limit on a limited chat, clears that limit when a release
 * command arrives and drops the message-source marker after the first round.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 和全局时间相关的通用自定义功能
 */
public class GlobalSingleChatCustomUtils {

    /**
     * 处理当前消息是否有全局时间相关处理。存储限时聊
     *
     * @param message 当前的消息
     */
    public static void processSingleChatMessage(ImMessage message, Conversation conversation) {
        // Only messages of type 1 that carry a chat payload and a conversation are handled.
        if (message == null || message.msgType != 1 || conversation == null) {
            return;
        }
        ChatMessage chatMessage = message.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        Map<String, String> extraMap = chatMessage.extMap;
        if (extraMap != null) {
            if (extraMap.containsKey("countDownTime")) {
                try {
                    // A value that does not parse is printed and skipped. The checks below still
                    // run.
                    long limitEndTime = Long.parseLong(chatMessage.extMap.get("countDownTime"));
                    long currentTime = System.currentTimeMillis();
                    long cachedLimitEndTime = conversation.getLongExt("chat_limit_time");
                    // The end time is stored only while it is still in the future and no end time
                    // is cached yet (cached value <= 0). A later countdown cannot extend or
                    // shorten a limit that is already stored.
                    if (currentTime <= limitEndTime && cachedLimitEndTime <= 0) {
                        conversation.putExtInfo("chat_limit_time", limitEndTime);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        // 解除限时聊倒计时
        if (35 == chatMessage.msgType) {
            // For chat type 35 the content is cast to JsonMsg. Another content class here would
            // throw ClassCastException.
            JsonMsg chat = (JsonMsg) chatMessage.getMsgContent();
            if ("release_limit_chat_frame".equals(chat.messageType)) {
                conversation.removeExtInfo("chat_limit_time");
                HashMap<String, Object> osParams = new HashMap<>();
                osParams.put("TUID", conversation.getToUserId());
                RingAnalyticsV2.getInstance().onEvent("pef", "PrivateChat_UnlockUnlimitedChat", osParams);
            }
        }

        // The source marker is removed once it is positive and the conversation has recorded at
        // least one round.
        if (conversation.getIntExt("chatMsgSource") > 0 && conversation.getIntExt("roundCount") >= 1) {
            conversation.removeExtInfo("chatMsgSource");
        }
    }
}
