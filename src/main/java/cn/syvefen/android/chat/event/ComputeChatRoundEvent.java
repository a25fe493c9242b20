package cn.syvefen.android.chat.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.imlib.msg.ImMessage;

/**
 * Asks the open chat to count the chat rounds again after a message (or, with no message, after
 * the input action given by type).
 */
public class ComputeChatRoundEvent extends BaseEvent {
    public ImMessage message;
    public int type;

    public ComputeChatRoundEvent(ImMessage message) {
        this.message = message;
    }

    public ComputeChatRoundEvent(ImMessage message, int type) {
        this.message = message;
        this.type = type;
    }
}
