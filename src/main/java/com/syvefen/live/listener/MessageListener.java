package com.syvefen.live.listener;

import com.syvefen.live.message.ChatMessage2;
import com.syvefen.live.message.LivePushMessage;

import java.util.List;

/** Receives the chat messages and pushes of the live room, in the order they arrived. */
public interface MessageListener {
    void onReceivedMessage(List<ChatMessage2> msg);

    void onReceivedPush(List<LivePushMessage> msg);
}
