package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import java.util.Map;

import cn.syvefen.android.chat.utils.IllegalWordFilter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

/**
 * Sensitive-content checks of the private chat.
 */
public class SensitiveHelper {

    /**
     * A received text holding one of the server's chat warning words (chatWord -> warnContent, the
     * "warnings" that UserServiceImpl.chatWarning stores; IllegalWordFilter.getWarnMaps) gets that
     * word's warning shown under it in the chat, as a local text_warning row
     * (MessageSender.sendTextWarn, RowTextWarning). The first matching word counts.
     */
    public static void checkWarningMessage(ImMessage message) {
        if (message == null || message.getChatMessage() == null
                || !(message.getChatMessage().getMsgContent() instanceof TextMsg)) {
            return;
        }
        String text = ((TextMsg) message.getChatMessage().getMsgContent()).text;
        Map<String, String> warnings = IllegalWordFilter.getWarnMaps();
        if (TextUtils.isEmpty(text) || warnings == null || TextUtils.isEmpty(message.getFrom())) {
            return;
        }
        for (Map.Entry<String, String> warning : warnings.entrySet()) {
            if (!TextUtils.isEmpty(warning.getKey()) && text.contains(warning.getKey())
                    && !TextUtils.isEmpty(warning.getValue())) {
                MessageSender.sendTextWarn(message.getFrom(), warning.getValue(), null);
                return;
            }
        }
    }
}
