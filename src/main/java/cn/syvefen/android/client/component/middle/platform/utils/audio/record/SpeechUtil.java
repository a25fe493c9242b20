package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

/** Voice-message recording callbacks of the press-to-speak button. */
public class SpeechUtil {

    public interface EaseVoiceRecorderCallback {
        void onVoiceStart();

        void onVoiceStop();

        void onSendMessage();

        /** The finished recording and its length in seconds. */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
