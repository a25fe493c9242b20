package cn.syvefen.android.component.chat.event;

import cn.melvono.lib.ring_entity.BaseChatEvent;

/**
 * 接收到来实时语音信息的通知。
 */
public class VoiceReceivedEvent extends BaseChatEvent {
}
