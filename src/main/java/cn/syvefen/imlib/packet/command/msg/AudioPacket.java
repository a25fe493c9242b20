/*
 * Builds a VOICE chat message that carries an AudioMsg's remote URL, duration and word text, then
 * seals it into the command with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.VoiceMessage;

public class AudioPacket extends MsgPacket {

    public AudioPacket(String to, AudioMsg audioMsg, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.VOICE, from, chatMessage);
        VoiceMessage voiceMessage = VoiceMessage.newBuilder()
                .setRemoteUrl(audioMsg.url == null ? "" : audioMsg.url)
                .setDuration(audioMsg.duration)
                .setWord(audioMsg.word == null ? "" : audioMsg.word)
                .build();
        // msgCommand must be built before buildCommand runs, because buildCommand reads its
        // serialized size for the CRC.
        msgCommand = msgBuilder.setVoiceMessage(voiceMessage).build();
        buildCommand();
    }
}
