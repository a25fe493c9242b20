/*
 * Receives DataSource track formats and decoded audio and video bytes with their timestamps.
 */
package cn.syvefen.anymedialib;

public interface ISourceBuffer {
    void onVideoInfo(long duration, int width, int height, int frames, int bps);
    void onAudioInfo(int frequency, int channel, int bps);
    void onAudioBuffer(byte[] data, int size, long duration);
    void onVideoBuffer(byte[] data, int size, long duration);
    // onVideoBufferInfo 字节流解码后会回调多次
    void onVideoBufferInfo(int width, int height);
}
