/*
 * Holds static entry points, one per row gesture (click, avatar click, long click), each taking
 * the row's OnRowChatItemClickListener; the final class keeps no state of its own.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import cn.syvefen.imlib.msg.ImMessage;

public final class ChatRowClickDispatcher {

    public static void dispatchRowClick(AbsChatDualItem.OnRowChatItemClickListener rowClickListener, View view, ImMessage imMessage, int dir, boolean isReadyCall) {
    }

    public static void dispatchRowAvatarClick(AbsChatDualItem.OnRowChatItemClickListener rowClickListener) {
    }

    public static void dispatchRowLongClick(AbsChatDualItem.OnRowChatItemClickListener rowClickListener) {
    }
}
