package cn.syvefen.imlib.msg.chat;

import com.quarolor.im.protos.VoiceChatMessage;

/**
 * Content of a voice/video call message (chat type 30): the call's channel, the caller's avatar
 * and name as shown to the callee, the call state type and the line shown in the chat.
 */
public class VoiceChatMsg extends TopChatMsg {
    public String channelId;
    public String signature;
    public String avatarName;
    public String avatarColor;
    public long firstRequestTimeStamp;
    public int type;
    public String content;

    public static VoiceChatMsg convert(VoiceChatMessage message) {
        VoiceChatMsg msg = new VoiceChatMsg();
        msg.channelId = message.getChannelId();
        msg.signature = message.getSignature();
        msg.avatarName = message.getAvatarName();
        msg.avatarColor = message.getAvatarColor();
        msg.firstRequestTimeStamp = message.getFirstRequestTimeStamp();
        msg.type = message.getType();
        msg.content = message.getContent();
        return msg;
    }
}
