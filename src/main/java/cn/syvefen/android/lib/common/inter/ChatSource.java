/*
 * String constants naming where an action comes from: one-to-one chat, group chat, post publishing
 * or voice room.
 */
package cn.syvefen.android.lib.common.inter;

public interface ChatSource {

    /**
     * 单聊
     */
    String Conversation = "Conversation";
    /**
     * 群聊
     */
    String GroupChat = "GroupChat";

    /**
     * 发帖
     */
    String Publish = "Publish";

    /**
     * 语音房
     */
    String RoomChat = "RoomChat";
}
