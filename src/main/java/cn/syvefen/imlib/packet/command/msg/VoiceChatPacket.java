/*
 * Turns a voice-chat message into a VOICE_CHAT command. The avatar, channel, signature, type,
 * content and first request timestamp are copied into the protobuf payload, which is assigned to
 * msgCommand before buildCommand runs.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.VoiceChatMessage;

public class VoiceChatPacket extends MsgPacket {
    public VoiceChatPacket(String uuid, VoiceChatMsg voiceChatMsg, String to, ChatMessage chatMsg) {
        super(uuid, 0, MsgCommand.Type.VOICE_CHAT, to, chatMsg);
        // Each string field falls back to an empty string when null, since protobuf setters reject
        // null. The timestamp and type are copied without a check.
        VoiceChatMessage voiceChatMessage = VoiceChatMessage.newBuilder()
                .setAvatarColor(voiceChatMsg.avatarColor == null ? "" : voiceChatMsg.avatarColor)
                .setAvatarName(voiceChatMsg.avatarName == null ? "" : voiceChatMsg.avatarName)
                .setChannelId(voiceChatMsg.channelId == null ? "" : voiceChatMsg.channelId)
                .setFirstRequestTimeStamp(voiceChatMsg.firstRequestTimeStamp)
                .setSignature(voiceChatMsg.signature == null ? "" : voiceChatMsg.signature)
                .setType(voiceChatMsg.type)
                .setContent(voiceChatMsg.content == null ? "" : voiceChatMsg.content)
                .build();
        msgCommand = msgBuilder.setVoiceChatMessage(voiceChatMessage).build();
        buildCommand();
    }
}
