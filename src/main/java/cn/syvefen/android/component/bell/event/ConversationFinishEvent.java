/*
 * Plain event object holding one optional user-id string; FollowCardDialogFragment posts it, with
 * no id, on the event bus before opening a conversation.
 */
package cn.syvefen.android.component.bell.event;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class ConversationFinishEvent {
    public String finishToChatUserIdEcpt;

    public ConversationFinishEvent() {

    }

    public ConversationFinishEvent(String finishToChatUserIdEcpt) {
        this.finishToChatUserIdEcpt = finishToChatUserIdEcpt;
    }
}
