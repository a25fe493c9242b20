package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

/** Receives the raw PCM of a recording while it is being made. */
public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin, int end);
}
