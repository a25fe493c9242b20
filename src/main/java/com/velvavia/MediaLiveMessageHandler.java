package com.velvavia;

/** Receives the media library's messages (codes of MediaLiveMessage, with one extra value). */
public interface MediaLiveMessageHandler {

    void onMessageCallback(int msg, int ext1);
}
