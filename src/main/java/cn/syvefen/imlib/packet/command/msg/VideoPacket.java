/*
 * Wraps a video's remote URL and its dimensions into a VIDEO message command through the inherited
 * msgBuilder.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VideoMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.VideoMessage;

public class VideoPacket extends MsgPacket {
    public VideoPacket(String uuid, int msgType, VideoMsg videoMsg, String to, ChatMessage chatMsg) {
        // Unlike the other message packets here, this passes the caller's msgType to the parent
        // instead of 0. A null url is sent as an empty string.
        super(uuid, msgType, MsgCommand.Type.VIDEO, to, chatMsg);
        VideoMessage videoMessage = VideoMessage.newBuilder()
                .setRemoteUrl(videoMsg.url == null ? "" : videoMsg.url)
                .setWidth(videoMsg.width)
                .setHeight(videoMsg.height)
                .build();
        msgCommand = msgBuilder.setVideoMessage(videoMessage).build();
        buildCommand();
    }
}
