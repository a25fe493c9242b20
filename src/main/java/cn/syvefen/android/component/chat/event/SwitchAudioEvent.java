/*
 * Marker event extending BaseChatEvent, distinguished only by its type.
 */
package cn.syvefen.android.component.chat.event;

import cn.melvono.lib.ring_entity.BaseChatEvent;

public class SwitchAudioEvent extends BaseChatEvent {
}
