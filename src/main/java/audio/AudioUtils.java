package audio;

import android.content.Context;
import android.media.AudioManager;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayManager;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;

/**
 * Voice playback output of the chat.
 */
public class AudioUtils {

    /**
     * The speaker/earpiece setting ("SPEAKER": 0 speaker, 1 earpiece) was changed: a voice clip
     * that is playing goes on through the new output, routed as AudioPlayManager routes a clip when
     * it starts. Nothing playing, nothing to do.
     */
    public static void onSpeakerChanged() {
        if (AudioPlayManager.getInstance().getPlayingUri() == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        boolean useSpeaker = SpUtil.getNotifyOpenState("SPEAKER") == 0;
        audioManager.setSpeakerphoneOn(useSpeaker);
        audioManager.setMode(useSpeaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
    }
}
