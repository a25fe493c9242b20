package com.quarolor.live.protos;

import com.google.protobuf.ByteString;

import java.util.Map;

/**
 * Read-only view shared by the ack message and its builder, so callers can read fields without
 * caring which one they hold.
 */
public interface AckMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {

    /**
     * @return The ackMsgType.
     */
    int getAckMsgType();

    /**
     * @return The ackMsgId.
     */
    String getAckMsgId();

    /**
     * @return The bytes for ackMsgId.
     */
    ByteString getAckMsgIdBytes();

    /**
     * @return The code.
     */
    int getCode();

    /**
     * @return The msg.
     */
    String getMsg();

    /**
     * @return The bytes for msg.
     */
    ByteString getMsgBytes();

    /**
     * The extMap accessors follow protobuf map rules: null keys are rejected and each key holds at
     * most one value.
     */
    int getExtMapCount();

    boolean containsExtMap(String key);

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Deprecated
    Map<String, String> getExtMap();

    Map<String, String> getExtMapMap();

    String getExtMapOrDefault(String key, String defaultValue);

    String getExtMapOrThrow(String key);
}
