/*
 * Maps an outgoing ImMessage to the command packet that carries it, picking the packet class from
 * the message's top-level type and, for chat, order, report and room messages, from a second type
 * code inside the payload. The single static method reads the payload accessor matching the type,
 * unpacks fields from it and hands them, with the recipient and message id, to a packet
 * constructor. Any type combination without a case leaves the result null, so callers get null
 * rather than an exception for unknown codes.
 */
package cn.syvefen.imlib.packet.utils;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.DiceFingerMsg;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.RePostMsg;
import cn.syvefen.imlib.msg.chat.RingmateInviteMsg;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.msg.chat.UserCardMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.order.DeleteCmdMsg;
import cn.syvefen.imlib.msg.order.KickoutCmdMsg;
import cn.syvefen.imlib.msg.order.OrderCmdMsg;
import cn.syvefen.imlib.msg.report.LoginReportMsg;
import cn.syvefen.imlib.msg.report.RelationReportMsg;
import cn.syvefen.imlib.msg.report.ReportCmdMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.imlib.packet.Packet;
import cn.syvefen.imlib.packet.command.CommandPacket;
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.packet.command.group.GroupMsgPack;
import cn.syvefen.imlib.packet.command.map.MapPacket;
import cn.syvefen.imlib.packet.command.msg.AudioPacket;
import cn.syvefen.imlib.packet.command.msg.CallPacket;
import cn.syvefen.imlib.packet.command.msg.ExtPacket;
import cn.syvefen.imlib.packet.command.msg.FingerGuessPacket;
import cn.syvefen.imlib.packet.command.msg.JsonPacket;
import cn.syvefen.imlib.packet.command.msg.MsgCmdPacket;
import cn.syvefen.imlib.packet.command.msg.MusicPacket;
import cn.syvefen.imlib.packet.command.msg.PicPacket;
import cn.syvefen.imlib.packet.command.msg.PicsPacket;
import cn.syvefen.imlib.packet.command.msg.PositionPacket;
import cn.syvefen.imlib.packet.command.msg.RePostPacket;
import cn.syvefen.imlib.packet.command.msg.RingmateCardPacket;
import cn.syvefen.imlib.packet.command.msg.RollDicePacket;
import cn.syvefen.imlib.packet.command.msg.ShareTagPacket;
import cn.syvefen.imlib.packet.command.msg.SnapChatPacket;
import cn.syvefen.imlib.packet.command.msg.TextPacket;
import cn.syvefen.imlib.packet.command.msg.UserCardPacket;
import cn.syvefen.imlib.packet.command.msg.UserExpressionPacket;
import cn.syvefen.imlib.packet.command.msg.VideoPacket;
import cn.syvefen.imlib.packet.command.msg.VoiceChatPacket;
import cn.syvefen.imlib.packet.command.order.DeleteOrderPacket;
import cn.syvefen.imlib.packet.command.order.KickoutOrderPacket;
import cn.syvefen.imlib.packet.command.report.LoginReportPacket;
import cn.syvefen.imlib.packet.command.report.RelationReportPacket;
import cn.syvefen.imlib.packet.command.room.RoomMsgPacket;
import cn.syvefen.imlib.packet.command.room.RoomNotifyPacket;
import cn.syvefen.imlib.packet.command.room.RoomOrderPacket;
import cn.syvefen.imlib.packet.command.trans.TransCmdPacket;

import com.quarolor.im.protos.MsgCommand;

/**
 * Holds no fields; all of the work is done by the static getPacket.
 */
public class PacketConverter {

    /**
     * Only the payload accessor belonging to the selected type is read, so for type 8 only
     * getRoomMsg() is consulted and any other payloads the message holds are ignored.
     */
    public static Packet getPacket(ImMessage message) {
        // Stays null unless a case assigns it, and because it is declared as CommandPacket, every
        // branch must build a CommandPacket subtype even though the method returns the wider
        // Packet.
        CommandPacket packet = null;
        // Outer codes are 11 sync, 1 chat, 6 order, 10 group, 9 map, 7 report, 8 room and 5
        // TransCmdMsg, and any other code returns null.
        switch (message.getMsgType()) {
            case 11:
                // Only the id list from the sync payload is carried, with no recipient or message
                // id passed.
                packet = new SyncPacket(message.getSyncCmdMsg().getViceIds());
                break;
            case 1:
                // The inner switch uses the chat's own type code, which is independent of the
                // outer code 1.
                ChatMessage chat = message.getChatMessage();
                //聊天消息转成相应的指令
                switch (chat.getMsgType()) {
                    case 1:
                        // Each content cast in this switch assumes the chat content class matches
                        // its subtype; a mismatched class throws ClassCastException instead of
                        // producing null.
                        TextMsg textMsg = (TextMsg) chat.getMsgContent();
                        packet = new TextPacket(message.getTo(),
                                MsgCommand.Type.TEXT,
                                textMsg,
                                message.getMsgId(),
                                message.getChatMessage());
                        break;
                    case 2:
                        ImgMsg imgMsg = (ImgMsg) message.getChatMessage().getMsgContent();
                        // Images here and videos under code 4 also forward the chat's
                        // getSnapChat() value, which the other chat packets don't receive as a
                        // separate argument.
                        packet = new PicPacket(message.getTo(), message.getChatMessage().getSnapChat(), message.getMsgId(), imgMsg, message.getChatMessage());
                        break;
                    case 3:
                        ImgMsgs imgsMsg = (ImgMsgs) message.getChatMessage().getMsgContent();
                        // Only the list field of the multi-image content is handed over, not the
                        // ImgMsgs object itself.
                        packet = new PicsPacket(message.getTo(), imgsMsg.imgMsgList, message.getMsgId(), message.getChatMessage());
                        break;
                    case 20:
                        // Codes 20, 22, 23, 25, 9 and 24 read no content: each becomes a bare
                        // MsgCmdPacket that differs only in its MsgCommand type (REPORT,
                        // INPUTSTART, INPUTEND, READ, RECALL, READALL).
                        packet = new MsgCmdPacket(message.getTo(), MsgCommand.Type.REPORT, message.getMsgId(), message.getChatMessage());
                        break;
                    case 22:
                        packet = new MsgCmdPacket(message.getTo(), MsgCommand.Type.INPUTSTART, message.getMsgId(), message.getChatMessage());
                        break;
                    case 23:
                        packet = new MsgCmdPacket(message.getTo(), MsgCommand.Type.INPUTEND, message.getMsgId(), message.getChatMessage());
                        break;
                    case 5:
                        AudioMsg audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
                        packet = new AudioPacket(message.getTo(), audioMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 25:
                        // Same bare command form as the others, built into a local first, which
                        // changes nothing about the result.
                        MsgCmdPacket msgCmdPacket = new MsgCmdPacket(message.getTo(), MsgCommand.Type.READ, message.getMsgId(), message.getChatMessage());
                        packet = msgCmdPacket;
                        break;
                    case 26:
                        TopChatMsg status = (TopChatMsg) message.getChatMessage().getMsgContent();
                        // Only the mark field of the TopChatMsg content is sent, and it goes into
                        // a SnapChatPacket.
                        packet = new SnapChatPacket(message.getTo(), status.mark, message.getMsgId(), message.getChatMessage());
                        break;
                    case 6:
                        RePostMsg rePostMsg = (RePostMsg) message.getChatMessage().getMsgContent();
                        // Codes 6 and 32 share RePostPacket: 6 sends the JSON form of a RePostMsg
                        // as REPOST, while 32 sends the raw content string of a StringMsg as POST.
                        packet = new RePostPacket(message.getTo(),
                                rePostMsg.toJson(),
                                message.getMsgId(),
                                MsgCommand.Type.REPOST,
                                message.getChatMessage());
                        break;
                    case 10:
                        UserCardMsg userCardMsg = (UserCardMsg) message.getChatMessage().getMsgContent();
                        packet = new UserCardPacket(message.getTo(), userCardMsg.toJson(), message.getMsgId(), message.getChatMessage());
                        break;
                    case 18:
                        TextMsg shareBgContent = (TextMsg) message.getChatMessage().getMsgContent();
                        // Codes 1 and 18 build the same TextPacket from a TextMsg and differ only
                        // in the type, TEXT under 1 and SHAREBG_INVITATION here.
                        packet = new TextPacket(message.getTo(),
                                MsgCommand.Type.SHAREBG_INVITATION,
                                shareBgContent,
                                message.getMsgId(),
                                message.getChatMessage());
                        break;
                    case 4:
                        VideoMsg videoMsg = (VideoMsg) message.getChatMessage().getMsgContent();
                        packet = new VideoPacket(message.getTo(), message.getChatMessage().getSnapChat(), videoMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 13:
                        DiceFingerMsg diceFingerMsg = (DiceFingerMsg) message.getChatMessage().getMsgContent();
                        // Codes 13 and 12 both read DiceFingerMsg.number, so only the packet
                        // class, RollDicePacket for 13 and FingerGuessPacket for 12, keeps the two
                        // apart.
                        packet = new RollDicePacket(message.getTo(), diceFingerMsg.number, message.getMsgId(), message.getChatMessage());
                        break;
                    case 12:
                        DiceFingerMsg diceFingerMsg2 = (DiceFingerMsg) message.getChatMessage().getMsgContent();
                        packet = new FingerGuessPacket(message.getTo(), diceFingerMsg2.number, message.getMsgId(), message.getChatMessage());
                        break;
                    case 19:
                        PromptMsg promptMsg = (PromptMsg) message.getChatMessage().getMsgContent();
                        // Passes only the prompt's text field under type PROMPT, instead of a
                        // whole TextMsg as codes 1 and 18 do.
                        packet = new TextPacket(message.getTo(), MsgCommand.Type.PROMPT, promptMsg.text, message.getMsgId(), message.getChatMessage());
                        break;
                    case 8:
                        ExpressionMsg emojiMsg = (ExpressionMsg) message.getChatMessage().getMsgContent();
                        packet = new UserExpressionPacket(message.getTo(), emojiMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 9:
                        packet = new MsgCmdPacket(message.getTo(), MsgCommand.Type.RECALL, message.getMsgId(), message.getChatMessage());
                        break;
                    case 24:
                        packet = new MsgCmdPacket(message.getTo(), MsgCommand.Type.READALL, message.getMsgId(), message.getChatMessage());
                        break;
                    case 29:
                        // Codes 29, 30, 31, 33 and 34, like 5 and 8, pass the whole content object
                        // to their packet rather than single fields.
                        ExtChatMsg extChatMsg = (ExtChatMsg) message.getChatMessage().getMsgContent();
                        packet = new ExtPacket(message.getTo(), extChatMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 30:
                        VoiceChatMsg voiceChatMsg = (VoiceChatMsg) message.getChatMessage().getMsgContent();
                        packet = new VoiceChatPacket(message.getTo(), voiceChatMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 31:
                        ShareTagMsg shareTagMsg = (ShareTagMsg) message.getChatMessage().getMsgContent();
                        packet = new ShareTagPacket(message.getTo(), shareTagMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 15:
                        RingmateInviteMsg ringmateInviteMsg = (RingmateInviteMsg) message.getChatMessage().getMsgContent();
                        // Only the invite's status value is forwarded.
                        packet = new RingmateCardPacket(message.getTo(), ringmateInviteMsg.status, message.getMsgId(), message.getChatMessage());
                        break;
                    case 32:
                        StringMsg stringMsg = (StringMsg) message.getChatMessage().getMsgContent();
                        packet = new RePostPacket(message.getTo(), stringMsg.content,
                                message.getMsgId(),
                                MsgCommand.Type.POST,
                                message.getChatMessage());
                        break;
                    case 33:
                        PositionMsg posMsg = (PositionMsg) message.getChatMessage().getMsgContent();
                        packet = new PositionPacket(message.getTo(), posMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 34:
                        MusicMsg musicMsg = (MusicMsg) message.getChatMessage().getMsgContent();
                        packet = new MusicPacket(message.getTo(), musicMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 35:
                        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                        // Codes 35 and 39 also pass the chat's getNotice() value and the chat
                        // itself, taken from the local chat variable.
                        packet = new JsonPacket(message.getTo(), jsonMsg, message.getMsgId(), message.getChatMessage().getNotice(), chat);
                        break;
                    case 39:
                        CallMsg callMsg = (CallMsg) message.getChatMessage().getMsgContent();
                        packet = new CallPacket(message.getTo(), callMsg, message.getMsgId(), message.getChatMessage().getNotice(), chat);
                        break;
                }
                break;
            case 6:
                OrderCmdMsg orderCmdMsg = message.getOrderCmd();
                // Order commands dispatch on the payload's type field, with 0 for kickout and 1
                // for delete, and other values return null.
                switch (orderCmdMsg.type) {
                    case 0:
                        KickoutCmdMsg kickoutMsg = (KickoutCmdMsg) orderCmdMsg.getMsgContent();
                        // Kickout and delete packets carry only payload fields, so the message's
                        // recipient and id go unused.
                        packet = new KickoutOrderPacket(kickoutMsg.kicker, kickoutMsg.asser, kickoutMsg.timestamp);
                        break;
                    case 1:
                        DeleteCmdMsg deleteMsg = (DeleteCmdMsg) orderCmdMsg.getMsgContent();
                        packet = new DeleteOrderPacket(deleteMsg.list);
                        break;
                }
                break;
            case 10:
                // The group id comes from a second call to getGroupMsg(), and it is passed
                // alongside the whole group payload.
                packet = new GroupMsgPack(message.getGroupMsg(), message.getMsgId(), message.getGroupMsg().groupId);
                break;
            case 9:
                // Map messages forward the map payload together with the recipient and message id.
                MapPacket mapPacket = new MapPacket(message.getTo(), message.getMapMessage(), message.getMsgId());
                packet = mapPacket;
                break;
            case 7:
                ReportCmdMsg reportMsg = message.getReportCmd();
                // Report payloads dispatch on type 0 for login and 3 for relation, and other types
                // return null.
                switch (reportMsg.getType()) {
                    case 0:
                        LoginReportMsg loginReportMsg = (LoginReportMsg) reportMsg.getMsgContent();
                        LoginReportPacket loginReportPacket = new LoginReportPacket(loginReportMsg.getClientType(), loginReportMsg.getLoginType(), loginReportMsg.getFrom(), loginReportMsg.getTo(), loginReportMsg.getTimestamp());
                        packet = loginReportPacket;
                        break;
                    case 3:
                        RelationReportMsg relationMsg = (RelationReportMsg) reportMsg.getMsgContent();
                        packet = new RelationReportPacket(
                                relationMsg.getMasterId(),
                                relationMsg.getViceId(),
                                relationMsg.getDeleteMasterId(),
                                relationMsg.getDeleteViceId(), message.msgId);
                        break;
                }
                break;
            case 8: {
                RoomMsg roomMsg = message.getRoomMsg();
                // A type 8 message without a room payload returns null instead of reaching the
                // switch.
                if (null == roomMsg) {
                    break;
                }
                // Room types 1, 2 and 5 share RoomMsgPacket, 3 builds a notify packet and 4 an
                // order packet; for example type 5 falls through to the RoomMsgPacket line.
                switch (roomMsg.getType()) {
                    case 1:
                    case 2:
                    case 5:
                        packet = new RoomMsgPacket(roomMsg, message.getMsgId(), message.getTo());
                        break;
                    case 3:
                        packet = new RoomNotifyPacket(roomMsg, message.getMsgId(), message.getTo());
                        break;
                    case 4:
                        packet = new RoomOrderPacket(roomMsg, message.getMsgId(), message.getTo());
                        break;
                }
                break;
            }
            case 5:
                TransCmdMsg transCmdMsg = message.getTransCmd();
                // A missing TransCmdMsg likewise yields null before TransCmdPacket, whose
                // constructor reads the payload's parameter JSON, is reached.
                if (null == transCmdMsg) {
                    break;
                }
                TransCmdPacket transCmdPacket = new TransCmdPacket(message.getTo(), transCmdMsg, message.getMsgId());
                packet = transCmdPacket;
                break;

        }
        // Null here means no case matched or a payload was missing; for example a chat of type 7
        // has no inner case and returns null.
        return packet;
    }


}
