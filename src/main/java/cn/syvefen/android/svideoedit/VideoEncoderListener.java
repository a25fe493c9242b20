package cn.syvefen.android.svideoedit;

/**
 * Progress of a video encode (for example adding a watermark). Each callback has an empty
 * default, so a listener overrides only what it needs.
 */
public interface VideoEncoderListener {

    default void onPrepare() {
    }

    default void onProgress(float progress) {
    }

    default void onFinish() {
    }

    /** @param code the error, -1 when the input could not be read */
    default void onError(int code) {
    }
}
