/*
 * Serializable voice-change preset with a display name, an icon resource id, and tempo, pitch and
 * rate floats.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class VoiceChangeParams implements Serializable {
    public String name;
    public float tempo;
    public float pitch;
    public float rate;
    public int iconRes;

    /**
     * Takes iconRes second, ahead of the three floats, so the argument order differs from the
     * field order.
     */
    public VoiceChangeParams(String name, int iconRes, float tempo, float pitch, float rate) {
        this.name = name;
        this.iconRes = iconRes;
        this.tempo = tempo;
        this.pitch = pitch;
        this.rate = rate;
    }
}
