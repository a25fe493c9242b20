/*
 * Builds a PIC chat message with one image's URL, height and width. Among these packets, it is the
 * only one that passes its own snapChat value to the base instead of 0.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.PicMessage;

public class PicPacket extends MsgPacket {

    public PicPacket(String to, int snapChat, String from, ImgMsg imgMsg, ChatMessage chatMessage) {
        super(to, snapChat, MsgCommand.Type.PIC, from, chatMessage);
        // A null URL becomes empty; the sizes are copied as given.
        PicMessage picMessage = PicMessage.newBuilder()
                .setImageUrl(imgMsg.imageUrl == null ? "" : imgMsg.imageUrl)
                .setImageH(imgMsg.imageH)
                .setImageW(imgMsg.imageW)
                .build();
        msgCommand = msgBuilder.setPicMessage(picMessage).build();
        buildCommand();
    }
}
