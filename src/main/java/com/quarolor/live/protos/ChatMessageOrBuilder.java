package com.quarolor.live.protos;

import com.google.protobuf.ByteString;

import java.util.Map;

/**
 * Read-only view shared by ChatMessage and its Builder, so either one can be handed to code that
 * only reads.
 */
public interface ChatMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {

    /**
     * int32 chatMsgType = 1;
     *
     * @return The chatMsgType.
     */
    int getChatMsgType();

    /**
     * string text = 2;
     *
     * @return The text.
     */
    String getText();

    /**
     * string text = 2;
     *
     * @return The bytes for text.
     */
    ByteString getTextBytes();

    /**
     * bool isSaveHistory = 3;
     *
     * @return The isSaveHistory.
     */
    boolean getIsSaveHistory();

    /**
     * map<string, string> extMap = 4;
     */
    int getExtMapCount();

    /**
     * map<string, string> extMap = 4;
     */
    boolean containsExtMap(String key);

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Deprecated
    Map<String, String> getExtMap();

    /**
     * map<string, string> extMap = 4;
     */
    Map<String, String> getExtMapMap();

    /**
     * map<string, string> extMap = 4;
     */
    String getExtMapOrDefault(String key, String defaultValue);

    /**
     * map<string, string> extMap = 4;
     */
    String getExtMapOrThrow(String key);
}
