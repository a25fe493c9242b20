/*
 * Maps each voice-effect type constant to SoundTouch settings and to a timestamp scale factor.
 * setVoiceType builds a new SoundTouch from the tempo and pitch of a VoiceType picked by its
 * private factory, while getPtsScale returns a separate fixed factor for each type. Type values
 * outside the six constants fall back to the normal settings in both: tempo 1.0, no pitch shift
 * and a scale of 1.0.
 */
package com.quarolor.slmediasdkandroid.shortVideo.soundTouch;

import androidx.annotation.IntDef;

import cn.syvefen.android.libsoundtouch.SoundTouch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 变声效果封装类
 */

public class SoundTouchWrap {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SWEET = 1;
    public static final int TYPE_UNCLE = 2;
    public static final int TYPE_LOLITA = 3;
    public static final int TYPE_MONSTER = 4;
    public static final int TYPE_ROBOT = 5;

    /**
     * The IntDef lets lint flag int arguments outside the six constants, and CLASS retention keeps
     * the annotation out of runtime reflection.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef(value = {
            TYPE_NORMAL,
            TYPE_SWEET,
            TYPE_UNCLE,
            TYPE_MONSTER,
            TYPE_LOLITA,
            TYPE_ROBOT}
    )
    public @interface SoundType {
    }

    /**
     * Only the tempo and pitch of the chosen VoiceType are applied. For TYPE_ROBOT that means
     * tempo 0.94 and a pitch raised by 7 semitones; every other type leaves pitch at 0.
     */
    public static SoundTouch setVoiceType(int audioQuality, int channelType, @SoundType int type) {
        VoiceType voiceType = VoiceType.newInstance(type);
        SoundTouch soundTouch = new SoundTouch();
        soundTouch.setTempo(voiceType.tempo);
        soundTouch.setPitchSemiTones(voiceType.pitchSemi);
        return soundTouch;
    }

    /**
     * Returns a fixed multiplier per type, which is 1.0 for TYPE_NORMAL and for any value outside
     * the constants.
     */
    public static float getPtsScale(@SoundType int type) {

        switch (type) {
            case TYPE_NORMAL: {
                return 1.0f;
            }
            case TYPE_SWEET: {
                return 1.058f;
            }
            case TYPE_UNCLE: {
                return 0.91800004f;
            }
            case TYPE_LOLITA: {
                return 1.12f;
            }
            case TYPE_MONSTER: {
                return 1.1374999f;
            }
            case TYPE_ROBOT: {
                return 1.222f;
            }
            default: {
                return 1.0f;
            }
        }

    }


    /**
     * Immutable triple of tempo, pitch in semitones and rate for one voice type, created only
     * through newInstance.
     */
    public static class VoiceType {
        final float tempo;
        final float pitchSemi;
        final float rate;

        private VoiceType(float tempo, float pitchSemi, float rate) {
            this.tempo = tempo;
            this.pitchSemi = pitchSemi;
            this.rate = rate;
        }

        private static VoiceType newInstance(@SoundType int type) {
            switch (type) {
                case TYPE_NORMAL: {
                    return new VoiceType(1.0f, 0f, 1.0f);
                }
                case TYPE_SWEET: {
                    return new VoiceType(0.92f, 0f, 1.15f);
                }
                case TYPE_UNCLE: {
                    return new VoiceType(1.08f, 0f, 0.85f);
                }
                case TYPE_LOLITA: {
                    return new VoiceType(0.8f, 0f, 1.4f);
                }
                case TYPE_MONSTER: {
                    return new VoiceType(1.75f, 0f, 0.65f);
                }
                case TYPE_ROBOT: {
                    return new VoiceType(0.94f, 7, 1.3f);
                }
                default: {
                    return new VoiceType(1.0f, 0f, 1.0f);
                }
            }
        }

    }
}
