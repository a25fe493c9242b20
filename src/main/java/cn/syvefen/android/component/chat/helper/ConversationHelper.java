/*
 * Loads the messages on both sides of an anchor message and hands them to a listener in one call.
 * Each direction writes its result into its own AtomicReference. Whichever side finishes second
 * sees the other reference set and calls loadAllComplete with up first, then down. A non-positive
 * configured count skips that load and stores an empty list at once.
 */
package cn.syvefen.android.component.chat.helper;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ConversationHelper {

    public static void loadComboMessages(Conversation conversation, ImMessage fakeMessage, MsgMutilListener listener) {
        // With no conversation or anchor, nothing is loaded and the listener is never called.
        if (conversation == null || fakeMessage == null) {
            return;
        }
        AtomicReference<List<ImMessage>> downResultRef = new AtomicReference<>();
        AtomicReference<List<ImMessage>> upResultRef = new AtomicReference<>();
        // Each count comes from config and defaults to 20.
        int downCount = SConfiger.getInt("key_search_down_count", 20);
        int upCount = SConfiger.getInt("key_search_up_count", 20);
        if (downCount <= 0) {
            downResultRef.set(new ArrayList<>());
            if (upResultRef.get() != null && listener != null) {
                listener.loadAllComplete(upResultRef.get(), downResultRef.get());
            }
        } else {
            conversation.loadMsgsDown(fakeMessage.getMsgId(), fakeMessage.serverTime, downCount, imMessages -> {
                // A null result becomes an empty list, because a non-null reference is what marks
                // this side as done.
                downResultRef.set(imMessages != null ? imMessages : new ArrayList<>());
                if (upResultRef.get() != null && listener != null) {
                    listener.loadAllComplete(upResultRef.get(), downResultRef.get());
                }
            });
        }
        if (upCount <= 0) {
            upResultRef.set(new ArrayList<>());
            if (downResultRef.get() != null && listener != null) {
                listener.loadAllComplete(upResultRef.get(), downResultRef.get());
            }
        } else {
            // The up load is given a time of 0L and a false flag, unlike the down load, which uses
            // the anchor's server time.
            conversation.loadMsgsUp(fakeMessage.getMsgId(), 0L, upCount, imMessages -> {
                upResultRef.set(imMessages != null ? imMessages : new ArrayList<>());
                if (downResultRef.get() != null && listener != null) {
                    listener.loadAllComplete(upResultRef.get(), downResultRef.get());
                }
            }, false);
        }
    }

    public interface MsgMutilListener {
        void loadAllComplete(List<ImMessage> up, List<ImMessage> down);
    }

}
