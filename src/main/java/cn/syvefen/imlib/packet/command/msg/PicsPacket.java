/*
 * Builds a MULTI_PIC chat message from a list of images and seals it with buildCommand. Each
 * ImgMsg becomes a PicMessage in list order, and all of them are wrapped in one PicMessages
 * payload.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.PicMessage;
import com.quarolor.im.protos.PicMessages;

import java.util.ArrayList;
import java.util.List;

public class PicsPacket extends MsgPacket {

    public PicsPacket(String to, List<ImgMsg> imgMsgs, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.MULTI_PIC, from, chatMessage);
        List<PicMessage> picMessageList = new ArrayList<>();
        // An empty list yields a PicMessages with no entries; a null URL in any image becomes an
        // empty string.
        for (ImgMsg imgMsg : imgMsgs) {
            PicMessage picMessage = PicMessage.newBuilder()
                    .setImageUrl(imgMsg.imageUrl == null ? "" : imgMsg.imageUrl)
                    .setImageW(imgMsg.imageW)
                    .setImageH(imgMsg.imageH)
                    .build();
            picMessageList.add(picMessage);
        }
        PicMessages picMessages = PicMessages.newBuilder().addAllPicMessages(picMessageList).build();
        msgCommand = msgBuilder.setPicMessages(picMessages).build();
        buildCommand();
    }
}
