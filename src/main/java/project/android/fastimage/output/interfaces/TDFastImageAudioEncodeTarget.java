/*
 * Sink for audio encoding that takes timestamped frames from a ByteBuffer or a byte array, a
 * has-track flag and capture error codes.
 */
package project.android.fastimage.output.interfaces;

import java.nio.ByteBuffer;

public interface TDFastImageAudioEncodeTarget {

    void setHasAudioTrack(boolean hasAudioTrack);

    void encodeAudioFrame(ByteBuffer buffer, int size, long timestamp);

    void encodeAudioFrame(byte[] buffer, int offset, int length, long timeStamp);

    void audioCaptureError(int errorNo);
}
