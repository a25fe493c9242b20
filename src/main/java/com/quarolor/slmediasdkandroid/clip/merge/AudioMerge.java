/*
 * Work runs on the thread that start() creates: merge() goes through the clips in order, and for
 * each clip it feeds the decoder, turns its PCM into encoder input through encodePcm, and drains
 * the encoder through drainEncoder after each decode step. After the last clip it flushes Sonic's
 * leftover samples, queues end of stream, and drains until the encoder reports it. The stopped
 * flag is shared with release(), and every loop checks it. Once it is set, no further output
 * reaches the listener and onFinish is not called.
 */
package com.quarolor.slmediasdkandroid.clip.merge;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.quarolor.slmediasdkandroid.utils.Sonic;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Audio side of a clip merge, on its own thread: the clips' audio tracks are decoded one after the
 * other, sped up or slowed down without pitch change (Sonic) when a speed is set, and encoded as one
 * AAC track of the first clip's rate and channels, with times running on across the clips. The track
 * and samples go to the MuxerListener (stream type 0); onFinish ends it. Clips without audio are
 * skipped. All clips are expected to share the first one's sample rate and channel count.
 */
public class AudioMerge {
    /**
     * Stream type given with every listener call from this class.
     */
    private static final int STREAM_AUDIO = 0;
    /**
     * Every dequeue waits at most 10 ms, so the loops come back often enough to see the stopped
     * flag.
     */
    private static final long TIMEOUT_US = 10000;
    private static final int BITRATE = 128000;

    private final List<ClipFileInfo> inputFiles;
    private final MuxerListener listener;
    /**
     * Read only when the encoder is created for the first clip that has audio, so it must be set
     * before start(); at exactly 1.0 no Sonic is made and the PCM goes to the encoder unchanged.
     */
    private float speed = 1.0f;
    /**
     * Written by release() on the caller's thread and read by the merge thread, hence volatile.
     */
    private volatile boolean stopped;
    private Thread thread;

    public AudioMerge(List<ClipFileInfo> inputFiles, MuxerListener listener) {
        this.inputFiles = inputFiles;
        this.listener = listener;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void start() {
        thread = new Thread(this::merge, "AudioMerge");
        thread.start();
    }

    /**
     * Waits for the thread for at most one second; if it is still running it finishes on its own
     * after seeing the flag, and the finally block then releases the codecs but skips onFinish.
     */
    public void release() {
        stopped = true;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void merge() {
        MediaCodec encoder = null;
        Sonic sonic = null;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Output time is counted from the bytes queued, not from the decoder's timestamps, so each
        // clip starts where the previous clip's audio ended.
        long writtenUs = 0;
        int sampleRate = 0;
        int channels = 0;
        // Carried across all drainEncoder calls so that onAddTrack fires once for the whole merge.
        boolean trackAdded = false;
        // Declared outside the loop so the finally block can release the current clip's extractor
        // and decoder when an exception leaves the loop.
        MediaExtractor extractor = null;
        MediaCodec decoder = null;
        try {
            for (ClipFileInfo clip : inputFiles) {
                if (stopped) break;
                extractor = new MediaExtractor();
                extractor.setDataSource(clip.getPath());
                int track = -1;
                // The first track whose MIME starts with "audio/" is used; any other audio tracks
                // are ignored.
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.startsWith("audio/")) {
                        track = i;
                        break;
                    }
                }
                if (track < 0) {
                    extractor.release();
                    extractor = null;
                    continue;
                }
                extractor.selectTrack(track);
                MediaFormat inputFormat = extractor.getTrackFormat(track);
                // Rate and channels come from the first clip with audio only; later clips' PCM is
                // queued as is, with no resampling or channel change.
                if (encoder == null) {
                    sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    MediaFormat outputFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
                    outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE);
                    outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 64 * 1024);
                    encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                    encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    encoder.start();
                    if (speed != 1.0f) {
                        sonic = new Sonic(sampleRate, channels);
                        sonic.setSpeed(speed);
                    }
                }
                decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                decoder.configure(inputFormat, null, null, 0);
                decoder.start();
                boolean inputDone = false;
                boolean decodeDone = false;
                // One pass either queues one compressed sample or the end-of-stream marker, then
                // takes at most one decoded buffer, then drains whatever the encoder has ready.
                while (!decodeDone && !stopped) {
                    if (!inputDone) {
                        int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                        if (in >= 0) {
                            int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                            // A negative size means the track has no more samples, so an empty
                            // buffer flagged end of stream is queued instead.
                            if (size < 0) {
                                decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }
                    int out = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (out >= 0) {
                        // The PCM is copied out because the codec buffer is handed back by
                        // releaseOutputBuffer just below.
                        if (info.size > 0) {
                            ByteBuffer pcm = decoder.getOutputBuffer(out);
                            byte[] bytes = new byte[info.size];
                            pcm.position(info.offset);
                            pcm.get(bytes, 0, info.size);
                            if (sonic != null) {
                                sonic.writeBytesToStream(bytes, bytes.length);
                                // Converts Sonic's sample count to bytes at 2 bytes per channel;
                                // for example, 1024 stereo samples give 4096 bytes. The count can
                                // be 0 while Sonic is still holding input back.
                                int available = sonic.samplesAvailable() * 2 * channels;
                                bytes = new byte[available];
                                int read = sonic.readBytesFromStream(bytes, available);
                                // Trims the array to what was actually read, so encodePcm never
                                // queues the unused zero bytes at the end.
                                if (read < available) {
                                    byte[] cut = new byte[read];
                                    System.arraycopy(bytes, 0, cut, 0, read);
                                    bytes = cut;
                                }
                            }
                            writtenUs = encodePcm(encoder, bytes, writtenUs, sampleRate, channels);
                        }
                        decoder.releaseOutputBuffer(out, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            decodeDone = true;
                        }
                    }
                    // Draining on every pass keeps the encoder's output from backing up, which
                    // would leave encodePcm waiting for input buffers.
                    trackAdded = drainEncoder(encoder, info, trackAdded, false);
                }
                // Torn down per clip, and the fields are set to null, so the finally block does
                // not release them a second time.
                decoder.stop();
                decoder.release();
                decoder = null;
                extractor.release();
                extractor = null;
            }
            // Skipped when no clip had audio (encoder still null) or when stopped.
            if (encoder != null && !stopped) {
                if (sonic != null) {
                    // Pushes out whatever Sonic still holds from the last clip, so the tail of the
                    // audio is not lost.
                    sonic.flushStream();
                    int available = sonic.samplesAvailable() * 2 * channels;
                    byte[] tail = new byte[available];
                    int read = sonic.readBytesFromStream(tail, available);
                    if (read > 0) {
                        byte[] cut = new byte[read];
                        System.arraycopy(tail, 0, cut, 0, read);
                        writtenUs = encodePcm(encoder, cut, writtenUs, sampleRate, channels);
                    }
                }
                // Blocks until the encoder has an input buffer for the end-of-stream marker; the
                // marker is stamped with the running output time.
                int in = encoder.dequeueInputBuffer(-1);
                encoder.queueInputBuffer(in, 0, 0, writtenUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drainEncoder(encoder, info, trackAdded, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (decoder != null) {
                try {
                    // stop() can throw if the codec is not in a running state; it is caught so
                    // that release() still runs.
                    decoder.stop();
                } catch (IllegalStateException ignored) {
                }
                decoder.release();
            }
            if (extractor != null) {
                extractor.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (IllegalStateException ignored) {
                }
                encoder.release();
            }
            // onFinish also fires after a failure, so the listener cannot tell from it whether the
            // track is complete.
            if (listener != null && !stopped) {
                listener.onFinish();
            }
        }
    }

    /** Queues 16-bit PCM to the encoder; returns the time (us) after it. */
    private long encodePcm(MediaCodec encoder, byte[] bytes, long timeUs, int sampleRate, int channels) {
        int offset = 0;
        // The PCM is split across as many input buffers as needed; if stopped partway, the time
        // reached so far is returned.
        while (offset < bytes.length && !stopped) {
            int in = encoder.dequeueInputBuffer(TIMEOUT_US);
            // No input buffer within the timeout: try again rather than drop bytes.
            if (in < 0) continue;
            ByteBuffer buffer = encoder.getInputBuffer(in);
            buffer.clear();
            int size = Math.min(buffer.remaining(), bytes.length - offset);
            buffer.put(bytes, offset, size);
            encoder.queueInputBuffer(in, 0, size, timeUs, 0);
            // Advances by the duration of the bytes just queued. For example, 4096 bytes of stereo
            // at 44100 Hz give 4096000000 / 176400 = 23219 us (the integer division rounds down).
            timeUs += size * 1000000L / (2L * channels * sampleRate);
            offset += size;
        }
        return timeUs;
    }

    /** Writes what the encoder has ready; with untilEnd, waits for its end of stream. Returns whether the track was added. */
    private boolean drainEncoder(MediaCodec encoder, MediaCodec.BufferInfo info, boolean trackAdded, boolean untilEnd) {
        while (!stopped) {
            int out = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without untilEnd, the method returns as soon as nothing is ready, so it never
                // blocks the decode loop.
                if (!untilEnd) return trackAdded;
                continue;
            }
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The encoder's output format, which carries its codec-specific data, is given to
                // the listener the first time only.
                if (!trackAdded && listener != null) {
                    listener.onAddTrack(STREAM_AUDIO, encoder.getOutputFormat());
                }
                trackAdded = true;
                continue;
            }
            if (out < 0) continue;
            // Codec-config buffers are not written as samples; their data reaches the listener
            // through the output format instead.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }
            if (info.size > 0 && listener != null) {
                ByteBuffer data = encoder.getOutputBuffer(out);
                data.position(info.offset);
                // Position and limit frame exactly this sample's bytes for the listener.
                data.limit(info.offset + info.size);
                listener.onWriteSample(STREAM_AUDIO, data, info);
            }
            encoder.releaseOutputBuffer(out, false);
            // Only the end-of-stream buffer ends a blocking drain.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return trackAdded;
            }
        }
        return trackAdded;
    }
}
