package com.velvavia;

/**
 * Supplies PCM of an extra audio track that the media library mixes in while recording: fills the
 * buffer from offset with up to trackSize bytes for the timestamp and answers how many it wrote.
 */
public interface IMediaLibAudioTrackHandler {

    int fetchAudioTrackPCM(int trackSize, byte[] buffer, int offset, long timestamp);
}
