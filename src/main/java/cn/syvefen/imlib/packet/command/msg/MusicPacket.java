/*
 * Builds a MUSIC chat message that carries a MusicMsg's cover URL, author, name, URL and platform
 * strings, then seals it with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.MusicMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.MusicMessage;

public class MusicPacket extends MsgPacket {

    public MusicPacket(String to, MusicMsg musicMsg, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.MUSIC, from, chatMessage);
        // Every string falls back to empty when null, as protobuf setters reject null.
        MusicMessage musicMessage = MusicMessage.newBuilder()
                .setCoverUrl(musicMsg.coverUrl == null ? "" : musicMsg.coverUrl)
                .setAuthor(musicMsg.author == null ? "" : musicMsg.author)
                .setName(musicMsg.name == null ? "" : musicMsg.name)
                .setUrl(musicMsg.url == null ? "" : musicMsg.url)
                .setPlatform(musicMsg.platform == null ? "" : musicMsg.platform)
                .build();
        msgCommand = msgBuilder.setMusicMessage(musicMessage).build();
        buildCommand();
    }
}
