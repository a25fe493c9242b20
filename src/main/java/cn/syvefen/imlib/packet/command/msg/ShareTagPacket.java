/*
 * Builds a TAG chat message that carries a tag id and tag name from a ShareTagMsg, then seals it
 * with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.ShareTagMessage;

public class ShareTagPacket extends MsgPacket {

    public ShareTagPacket(String to, ShareTagMsg shareTagMsg, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.TAG, from, chatMessage);
        // A null id or name becomes an empty string, as protobuf setters reject null.
        ShareTagMessage shareTagMessage = ShareTagMessage.newBuilder()
                .setTagId(shareTagMsg.tagId == null ? "" : shareTagMsg.tagId)
                .setTagName(shareTagMsg.tagName == null ? "" : shareTagMsg.tagName)
                .build();
        msgCommand = msgBuilder.setShareTagMessage(shareTagMessage).build();
        buildCommand();
    }
}
