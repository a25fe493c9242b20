/*
 * Turns a call protocol message into a local CallMsg by mapping its numeric type and call-state
 * codes onto the Type and CallType constants, then attaching the converted voice-chat payload.
 * Both annotations have source retention, so at runtime they only act as holders of plain int
 * constants.
 */
package cn.syvefen.imlib.msg.chat;

import com.quarolor.im.protos.CallMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CallMsg extends TopChatMsg {
    /**
     * Holds a Type constant, not the raw protocol number.
     */
    public int type;
    public int callType;
    public VoiceChatMsg voiceChatMsg;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int Voice = 0;// voice
        int Video = 1;// video

        int SwitchVideo = 2;// Switch to video
        int SwitchAudio = 3;// Switch to audio
        int PermitVideo = 4;// Allow switching to video

        int RefuseVideo = 5;// Refuse to switch
        int PermitAudio = 6;// Allow switching to audio
        int RefuseAudio = 7;// Refuse to switch
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallType {
        int CallUp = 0;// Normal hang up
        int Call_No_Res = 1;// missed call
        int Call_Reject = 2;// Rejected
        int Call_Complete = 3;// Complete
        int Call_Busy = 4;// occupied
        int Call_Cancel = 5;// Canceled
    }

    /**
     * Returns null for null input; otherwise builds a fresh CallMsg field by field.
     */
    public static CallMsg convert(CallMessage msg) {
        if (msg == null) return null;
        CallMsg call = new CallMsg();
        // Protocol type values do not map one-to-one onto the local Type constants
        switch (msg.getTypeValue()) {
            // Protocol 3 becomes PermitVideo (4) and protocol 5 becomes SwitchAudio (3); values
            // outside 0 to 7 leave type at 0, the same as Voice.
            case 0:
                call.type = Type.Voice;
                break;
            case 1:
                call.type = Type.Video;
                break;
            case 2:
                call.type = Type.SwitchVideo;
                break;
            case 3:
                call.type = Type.PermitVideo;
                break;
            case 4:
                call.type = Type.RefuseVideo;
                break;
            case 5:
                call.type = Type.SwitchAudio;
                break;
            case 6:
                call.type = Type.PermitAudio;
                break;
            case 7:
                call.type = Type.RefuseAudio;
                break;
        }

        // Values outside 0 to 4 leave callType at 0, which reads as CallUp; no case here yields
        // Call_Cancel.
        switch (msg.getCallTypeValue()) {
            case 0:
                call.callType = CallType.CallUp;
                break;
            case 1:
                call.callType = CallType.Call_No_Res;
                break;
            case 2:
                call.callType = CallType.Call_Reject;
                break;
            case 3:
                call.callType = CallType.Call_Complete;
                break;
            case 4:
                call.callType = CallType.Call_Busy;
                break;
        }
        // Converted after both switches, whatever their results.
        call.voiceChatMsg = VoiceChatMsg.convert(msg.getVoiceChatMessage());
        return call;
    }
}
