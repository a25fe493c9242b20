package com.quarolor.im.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by PicMessages and its Builder. On a Builder, the lists returned reflect
 * the builder's current storage.
 */
public interface PicMessagesOrBuilder extends
        // @@protoc_insertion_point(interface_extends:PicMessages)
        MessageOrBuilder {

    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    List<PicMessage>
    getPicMessagesList();
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    PicMessage getPicMessages(int index);
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    int getPicMessagesCount();
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    List<? extends PicMessageOrBuilder>
    getPicMessagesOrBuilderList();
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    PicMessageOrBuilder getPicMessagesOrBuilder(
            int index);
}
