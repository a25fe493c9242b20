package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaExtractor;

/**
 * The audio composer of the music-card transcode (MusicTranscodeEngine): the same pipeline as
 * AudioComposer (whose sample queue locks on this class), fed with the card's sources. With music
 * and an effect (voice) track, the effect track is the main audio and the music is mixed in as
 * background; with one source, that source is the audio.
 */
public class MusicComposer extends AudioComposer {

    public MusicComposer(AudioExtractor music, MediaExtractor effectAudio, MuxQueue muxQueue) {
        super(new AudioExtractor(effectAudio, 0, -1), music, muxQueue);
    }

    public MusicComposer(AudioExtractor audio, MuxQueue muxQueue) {
        super(audio, null, muxQueue);
    }
}
