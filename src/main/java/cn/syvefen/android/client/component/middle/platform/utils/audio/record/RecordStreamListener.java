package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

/**
 * Receives the raw PCM of a recording while it is being made: the buffer, where this read starts
 * in it, how many bytes were read, and the largest sample amplitude among them (0 = silence).
 */
public interface RecordStreamListener {
    void recordOfByte(byte[] samplesData, int startReadSize, int leftByteSize, int maxAmplitude);
}
