/*
 * Receives SoftEncoder transcode events, called from its worker thread.
 */
package cn.syvefen.anymedialib;

public interface IEncoderListener {
    void onFinish();
    void onPrepare();
    void onProgress(float progress);
}
