/*
 * Groups input and output paths with rate, tempo and pitch floats; the floats start at 0.
 */
package cn.syvefen.android.libsoundtouch.bean;

public class SoundTouchParam {
    public String inputPath;
    public String outputPath;
    public float rate;
    public float tempo;
    public float pitch;

}
