package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import java.util.Map;

import cn.syvefen.android.chat.utils.IllegalWordFilter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.component.chat.R;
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

    /**
     * A received text that its sender sent on after the mild-word warning (IllegalContentFilter
     * marks it TextMsg.TxtType.SENSITIVE) gets a warning row under it in the chat with peerId
     * (text_warning, as checkWarningMessage). The chat page and the global receiver both call this
     * for the same message: the "sensitiveTip" ext keeps it to one row.
     */
    public static void checkSensitive(ImMessage message, String peerId) {
        if (message == null || TextUtils.isEmpty(peerId) || message.getChatMessage() == null
                || !(message.getChatMessage().getMsgContent() instanceof TextMsg)
                || ((TextMsg) message.getChatMessage().getMsgContent()).type != TextMsg.TxtType.SENSITIVE
                || message.getBooleanExt("sensitiveTip")) {
            return;
        }
        message.putExt("sensitiveTip", true);
        MessageSender.sendTextWarn(peerId, CornerStone.getContext().getString(R.string.c_ct_receive_sensitive_tip), null);
    }

    /**
     * A mild sensitive word was sent (or blocked) to a teenager (IllegalContentFilter): the chat
     * with toChatUserId gets a warning row reminding that the other side is a minor.
     */
    public static void checkTeenageSensitive(String toChatUserId) {
        if (TextUtils.isEmpty(toChatUserId)) {
            return;
        }
        MessageSender.sendTextWarn(toChatUserId, CornerStone.getContext().getString(R.string.c_ct_teenager_sensitive_tip), null);
    }
}
