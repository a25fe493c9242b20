/*
 * Builds a MEDIACALL chat message from a CallMsg and seals it with buildCommand. Numeric
 * call-state and media-type codes are mapped onto CallMessage enums. An optional voice chat block
 * is copied, with empty strings for missing text. The notice string goes to the base constructor.
 * A null CallMsg still produces a packet, carrying an empty CallMessage.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.CallMessage;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.VoiceChatMessage;

public class CallPacket extends MsgPacket {

    public CallPacket(String to, CallMsg callMsg, String from, String notice, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.MEDIACALL, from, notice, chatMessage);
        CallMessage.Builder callBuilder = CallMessage.newBuilder();
        // With no CallMsg, the builder stays empty and an empty CallMessage is attached.
        if (callMsg != null) {
            // Maps the numeric call state onto a CallType; a code with no case leaves callType
            // unset.
            switch (callMsg.callType) {
                case 0:
                    callBuilder.setCallType(CallMessage.CallType.CallUp);
                    break;
                case 2:
                    callBuilder.setCallType(CallMessage.CallType.Call_Reject);
                    break;
                case 3:
                    callBuilder.setCallType(CallMessage.CallType.Call_Cancel);
                    break;
                case 4:
                    callBuilder.setCallType(CallMessage.CallType.Call_Busy);
                    break;
                case 5:
                    callBuilder.setCallType(CallMessage.CallType.Call_No_Res);
                    break;
                case 1:
                    callBuilder.setCallType(CallMessage.CallType.Call_No_Res);
            }
            // Codes 0 to 7 map to media types: voice, video, switch requests, and permit or refuse
            // replies. For example, 1 selects Video and 3 selects SwitchAudio. Any other code
            // leaves the type unset.
            switch (callMsg.type) {
                case 0:
                    callBuilder.setType(CallMessage.Type.Voice);
                    break;
                case 1:
                    callBuilder.setType(CallMessage.Type.Video);
                    break;
                case 2:
                    callBuilder.setType(CallMessage.Type.SwitchVideo);
                    break;
                case 3:
                    callBuilder.setType(CallMessage.Type.SwitchAudio);
                    break;
                case 4:
                    callBuilder.setType(CallMessage.Type.PermitVideo);
                    break;
                case 5:
                    callBuilder.setType(CallMessage.Type.RefuseVideo);
                    break;
                case 6:
                    callBuilder.setType(CallMessage.Type.PermitAudio);
                    break;
                case 7:
                    callBuilder.setType(CallMessage.Type.RefuseAudio);
                    break;
            }
            // The voice chat block is attached only when present. Each nullable string becomes
            // empty because protobuf setters reject null. The timestamp and type numbers are
            // copied unchanged.
            if (callMsg.voiceChatMsg != null) {
                VoiceChatMessage voiceChatMessage = VoiceChatMessage.newBuilder().setAvatarColor(callMsg.voiceChatMsg.avatarColor == null ? "" : callMsg.voiceChatMsg.avatarColor)
                        .setAvatarName(callMsg.voiceChatMsg.avatarName == null ? "" : callMsg.voiceChatMsg.avatarName)
                        .setChannelId(callMsg.voiceChatMsg.channelId == null ? "" : callMsg.voiceChatMsg.channelId)
                        .setFirstRequestTimeStamp(callMsg.voiceChatMsg.firstRequestTimeStamp)
                        .setSignature(callMsg.voiceChatMsg.signature == null ? "" : callMsg.voiceChatMsg.signature)
                        .setType(callMsg.voiceChatMsg.type)
                        .setContent(callMsg.voiceChatMsg.content == null ? "" : callMsg.voiceChatMsg.content)
                        .build();
                callBuilder.setVoiceChatMessage(voiceChatMessage);

            }
        }
        // The call payload is attached and msgCommand is finished before buildCommand computes the
        // CRC from its size.
        CallMessage callMessage = callBuilder.build();
        msgCommand = msgBuilder.setCallMessage(callMessage).build();
        buildCommand();
    }
}
