/*
 * Turns a clip's audio track, optionally mixed with background music, into audio samples for a
 * shared mux queue. In music mode, samples go from the extractor into a decoder. Decoded PCM is
 * resampled to 44.1 kHz stereo when the source differs, queued as units, mixed with music read
 * through a ring buffer, encoded to AAC and written to the queue. Without music, the compressed
 * samples are copied straight through inside the clip window. setup must run first, then the
 * caller repeats stepPipeline until isFinished, then calls release. The decode and encode steps
 * share the unit queue under a lock on MusicComposer.class.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.ffmpegutils.AudioResample;

import com.quarolor.slmediasdkandroid.shortVideo.player.MediaCodecWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder.IAudioTranscode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.utils.AudioUnit;
import com.quarolor.slmediasdkandroid.utils.RingBuffer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AudioComposer implements IAudioTranscode {

    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_COUNT = 2;
    private static final int BIT_RATE = 128000;
    private static final int MAX_AUDIO_FRAME_SIZE = 384 * 1000;
    private static final int AUDIO_FORMAT_MAX_INPUT_SIZE = 10 * 1024;
    private static final int AUDIO_CAPACITY = 32 * 1024;  // 32 kb
    private static final long TIMEOUT_US = 0;
    /**
     * Return codes of the step methods: NONE means no progress, RETRY means the codec reported a
     * state change and can be polled again at once, CONSUMED means one buffer moved.
     */
    private static final int DRAIN_STATE_NONE = 0;
    private static final int DRAIN_STATE_RETRY = 1;
    private static final int DRAIN_STATE_CONSUMED = 2;
    private MediaCodec decoder;
    private MediaCodec encoder;
    /**
     * Decoded PCM units waiting for the encoder, oldest first; a unit with null data marks the end
     * of the decoded stream.
     */
    private final ArrayList<AudioUnit> audioData = new ArrayList<>();
    private final MediaCodec.BufferInfo decodeBufferInfo = new MediaCodec.BufferInfo();
    private final MediaCodec.BufferInfo encodeBufferInfo = new MediaCodec.BufferInfo();
    private int audioTrackId;
    private boolean decoderBegin;
    private boolean encoderBegin;
    private boolean decoderEos;
    private boolean encoderEos;
    private boolean extractorEos;
    private int inputSampleRate;
    private int inputChannel;
    /**
     * Encoder output format, set on the first format change; an encoded buffer is only written
     * once this is known.
     */
    private MediaFormat changeFormat;
    /**
     * Last timestamp handed on: encoded time in music mode, extractor sample time in pass-through
     * mode.
     */
    private long ptsUs;
    private float musicVolume = 0.5f;
    private MediaExtractor audioExtractor;
    private long audioClipStartTimeUs;
    private long audioClipEndTimeUs;
    private boolean isEOS;
    private AudioBGMusic audioBGMusic;
    private boolean hasMusic;
    private boolean hasAudioTrack;
    /**
     * Decoder input time rebased to start at zero and counted across loops; only updated when a
     * music duration is set.
     */
    private long musicCurrentPtsUs;
    private long musicMaxDurationUs;
    private long musicDurationUs;
    /**
     * Number of times the track has wrapped back to the clip start.
     */
    private int loopCount;
    private byte[] resampleData;
    private AudioResample audioResample;
    /**
     * Only created when background music is given; it buffers music PCM so it can be cut to the
     * byte length of each track unit.
     */
    private RingBuffer ringBuffer;
    /**
     * Pass-through read buffer; replaced by a larger one when a sample does not fit.
     */
    private ByteBuffer buffer;
    private int bufferSize;
    private final MuxQueue audioQueue;

    /**
     * Times arrive in milliseconds and are stored in microseconds; an end of -1 is kept as -1 and
     * means the clip runs to the end of the source. With neither argument both mode flags stay
     * false, so stepPipeline does nothing unless setMusicTranscodeInfo later switches music mode
     * on.
     */
    public AudioComposer(AudioExtractor audioExtractor, AudioExtractor audioBGMusic, MuxQueue muxQueue) {
        if (audioExtractor != null) {
            hasAudioTrack = true;
            this.audioExtractor = audioExtractor.extractor;
            audioClipStartTimeUs = TimeUnit.MILLISECONDS.toMicros(audioExtractor.startTimeMs);
            audioClipEndTimeUs = audioExtractor.endTimeMs;
            if (audioClipEndTimeUs != -1) {
                audioClipEndTimeUs = TimeUnit.MILLISECONDS.toMicros(audioClipEndTimeUs);
            }
        }
        if (audioBGMusic != null) {
            hasMusic = true;
            long musicStartUs = TimeUnit.MILLISECONDS.toMicros(audioBGMusic.startTimeMs);
            long musicEndTimeUs = audioBGMusic.endTimeMs;
            if (musicEndTimeUs != -1) {
                musicEndTimeUs = TimeUnit.MILLISECONDS.toMicros(musicEndTimeUs);
            }
            this.audioBGMusic = new AudioBGMusic(audioBGMusic.extractor, musicStartUs, musicEndTimeUs);
            ringBuffer = new RingBuffer(AUDIO_CAPACITY);
        }
        this.audioQueue = muxQueue;
    }

    /**
     * 和输出视音频格式保持一致
     */
    private static MediaFormat createFormat() {
        // AAC LC at 44.1 kHz stereo and 128 kbps; the rate and channels match what drainDecoder
        // resamples to, so encoder input needs no further conversion.
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE,
                SAMPLE_RATE, CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, AUDIO_FORMAT_MAX_INPUT_SIZE);
        return format;
    }

    /**
     * Pulls one decoded PCM buffer and keeps it only if its time falls inside the clip window,
     * queuing it as a unit for feedInputEncoder. Format and buffer-set changes return RETRY so the
     * caller polls again. A decoder end-of-stream adds a null-data unit behind the data, so the
     * encoder ends only after all queued audio.
     */
    private int drainDecoder() {
        if (decoderEos) return DRAIN_STATE_NONE;
        int result = decoder.dequeueOutputBuffer(decodeBufferInfo, TIMEOUT_US);
        switch (result) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                return DRAIN_STATE_NONE;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                return DRAIN_STATE_RETRY;
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                return DRAIN_STATE_RETRY;
        }
        ByteBuffer outBuffer = decoder.getOutputBuffer(result);
        boolean valid;
        // With a music duration set, timestamps fed to the decoder are already rebased to start
        // at zero (musicCurrentPtsUs), so the window is 0 to end minus start; otherwise they are
        // raw extractor times.
        if (musicMaxDurationUs > 0) {
            valid = decodeBufferInfo.size > 0 && decodeBufferInfo.presentationTimeUs >= 0
                    && (decodeBufferInfo.presentationTimeUs <= audioClipEndTimeUs - audioClipStartTimeUs || audioClipEndTimeUs == -1);
        } else {
            valid = decodeBufferInfo.size > 0 && decodeBufferInfo.presentationTimeUs >= audioClipStartTimeUs
                    && (decodeBufferInfo.presentationTimeUs <= audioClipEndTimeUs || audioClipEndTimeUs == -1);
        }
        if (valid) {
            int length = outBuffer.remaining();
            byte[] rawData = new byte[length];
            outBuffer.get(rawData);
            outBuffer.clear();
            AudioUnit audioUnit = new AudioUnit();
            if (inputSampleRate != SAMPLE_RATE || inputChannel != CHANNEL_COUNT) {
                // The resampler is built once, from the rate and channels recorded in setup, and
                // reused. Its 384,000-byte output array is shared, so each result is copied into a
                // fresh array of the returned length.
                if (audioResample == null) {
                    audioResample = new AudioResample();
                    audioResample.init(inputSampleRate, inputChannel, SAMPLE_RATE, CHANNEL_COUNT);
                    resampleData = new byte[MAX_AUDIO_FRAME_SIZE];
                }
                int resampleLength = audioResample.resample(rawData, length, resampleData);
                byte[] resample = new byte[resampleLength];
                System.arraycopy(resampleData, 0, resample, 0, resampleLength);
                audioUnit.data = resample;
                audioUnit.length = resampleLength;
                audioUnit.pts = decodeBufferInfo.presentationTimeUs;
            } else {
                audioUnit.data = rawData;
                audioUnit.length = length;
                audioUnit.pts = decodeBufferInfo.presentationTimeUs;
                // The end flag is stripped here because the end is signalled separately by the
                // null-data unit below.
                audioUnit.flags = decodeBufferInfo.flags & ~MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            }
            putData(audioUnit);
        }
        // The buffer goes back to the decoder whether or not it was kept.
        decoder.releaseOutputBuffer(result, false);
        if ((decodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            decoderEos = true;
            AudioUnit unit = new AudioUnit();
            unit.data = null;
            unit.length = 0;
            unit.pts = 0;
            unit.flags = decodeBufferInfo.flags;
            putData(unit);
            return DRAIN_STATE_CONSUMED;
        }
        // An invalid buffer is released without producing a unit.
        return valid ? DRAIN_STATE_CONSUMED : DRAIN_STATE_NONE;
    }

    /**
     * Writes at most one encoded buffer to the mux queue per call. The format change must come
     * first and is passed to the queue before any sample; a second change, or a buffer before it,
     * throws. On the end flag the buffer info is reset to size and time zero, so the end marker is
     * written empty and ptsUs becomes zero.
     */
    private int drainEncoder() {
        if (encoderEos) {
            return DRAIN_STATE_NONE;
        }
        int result = encoder.dequeueOutputBuffer(encodeBufferInfo, TIMEOUT_US);
        switch (result) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                // no output available yet
                return DRAIN_STATE_NONE;

            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                // not expected for an encoder
                return DRAIN_STATE_RETRY;

            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                // should happen before receiving buffers, and should only happen once
                if (changeFormat != null) {
                    String msg = "Audio output format changed twice.";
                    SLogKt.SLogApi.writeClientError(100505007, msg);
                    throw new RuntimeException(msg);
                }
                changeFormat = encoder.getOutputFormat();
                audioQueue.setOutputFormat(MediaType.AUDIO, changeFormat);
                return DRAIN_STATE_RETRY;
            default:
                break;
        }
        if (changeFormat == null) {
            String msg = "Could not determine actual output format.";
            SLogKt.SLogApi.writeClientError(100505007, msg);
            throw new RuntimeException(msg);

        }
        if ((encodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            encoderEos = true;
            encodeBufferInfo.set(0, 0, 0, encodeBufferInfo.flags);
        }
        /*发送编码后的buffer到复用器中*/
        audioQueue.writeSampleData(MediaType.AUDIO, encoder.getOutputBuffer(result), encodeBufferInfo);
        ptsUs = encodeBufferInfo.presentationTimeUs;
        encoder.releaseOutputBuffer(result, false);
        return DRAIN_STATE_CONSUMED;
    }

    /**
     * Feeds at most one compressed sample into the decoder per call. When the extractor runs out
     * and a music duration is set, the track loops: it seeks back to the clip start and flushes
     * the decoder, which drops its pending input and output, and loopCount raises the rebased
     * time. Otherwise, or once the rebased time reaches musicMaxDurationUs, or a sample reaches
     * the clip end, an empty end-of-stream buffer is queued and reading stops.
     */
    private int drainExtractor() {
        if (extractorEos) return DRAIN_STATE_NONE;
        int trackIndex = audioExtractor.getSampleTrackIndex();
        // A sample of another track is left unread; only the selected track is fed.
        if (trackIndex >= 0 && trackIndex != audioTrackId) {
            return DRAIN_STATE_NONE;
        }

        int result = decoder.dequeueInputBuffer(TIMEOUT_US);
        if (result < 0) return DRAIN_STATE_NONE;

        if (trackIndex < 0) {
            if (musicMaxDurationUs != 0 && musicCurrentPtsUs <= musicMaxDurationUs) {
                loopCount++;
                audioExtractor.seekTo(audioClipStartTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                decoder.flush();
            } else {
                /*Audio扫描缓冲区结束*/
                extractorEos = true;
                decoder.queueInputBuffer(result, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            return DRAIN_STATE_NONE;
        }
        // This uses the time of the previous sample, so the sample that first reaches the limit is
        // still queued and the next call ends the stream.
        if (musicMaxDurationUs != 0 && musicCurrentPtsUs >= musicMaxDurationUs) {
            /*Audio扫描缓冲区结束*/
            extractorEos = true;
            decoder.queueInputBuffer(result, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return DRAIN_STATE_NONE;
        }

        ByteBuffer buffer = decoder.getInputBuffer(result);
        int sampleSize = audioExtractor.readSampleData(Objects.requireNonNull(buffer), 0);
        long sampleTime = audioExtractor.getSampleTime();

        if (musicMaxDurationUs != 0) {
            // The rebased time counts across loops. For example, loop 1, a duration of 10,000,000
            // µs, a sample at 3,000,000 µs and a start of 1,000,000 µs give 11,000,000 µs.
            musicCurrentPtsUs = loopCount * (musicDurationUs - audioClipStartTimeUs) + sampleTime - audioClipStartTimeUs;
        }
        // A sample at or past the clip end is not queued; the end flag is sent in its place.
        if (audioClipEndTimeUs != -1 && sampleTime >= audioClipEndTimeUs) {
            /*Audio扫描缓冲区结束*/
            extractorEos = true;
            decoder.queueInputBuffer(result, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            // In loop mode the decoder gets the rebased time, which drainDecoder checks against a
            // window starting at zero; otherwise it gets the raw source time.
            decoder.queueInputBuffer(result, 0, sampleSize, musicMaxDurationUs > 0 ? musicCurrentPtsUs : sampleTime, 0);
            /*音频向前走*/
            audioExtractor.advance();
            return DRAIN_STATE_CONSUMED;
        }
        return DRAIN_STATE_NONE;
    }

    /**
     * Takes the oldest decoded unit and queues it into the encoder, mixed with music when enough
     * is available. If no encoder input buffer is free, the unit goes back to the head of the
     * queue so order is kept. A null-data unit becomes the encoder's end-of-stream and returns
     * NONE, which ends the feed loop in stepPipeline.
     */
    private int feedInputEncoder() {
        AudioUnit input = getData();
        if (input == null) return DRAIN_STATE_NONE;
        int result = encoder.dequeueInputBuffer(TIMEOUT_US);
        if (result < 0) {
            synchronized (MusicComposer.class) {
                audioData.add(0, input);
            }
            return DRAIN_STATE_NONE;
        }
        if (input.data == null) {
            //如果结束，且有填充过数据，需要将这次空数据放进去，不让会显示解析错误，编码结束信号传进去，否则不会结束。
            encoder.queueInputBuffer(result, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return DRAIN_STATE_NONE;
        }
        ByteBuffer inputBuffer = encoder.getInputBuffer(result);

        // Music units are written to the ring buffer until it holds at least as many bytes as this
        // unit, the music yields nothing, or it lacks room for another unit the size of the last
        // one. If too little music has arrived, the unit is encoded unmixed.
        if (audioBGMusic != null) {
            AudioUnit audioUnit;
            do {
                audioUnit = audioBGMusic.getData();
                if (audioUnit != null) {
                    ringBuffer.write(audioUnit.data);
                }
            } while (audioUnit != null && ringBuffer.remaining() >= audioUnit.length && ringBuffer.readable() < input.length);
            // The mix is written back into input.data in place, so the bytes put into the encoder
            // below are the mixed ones.
            if (ringBuffer.readable() >= input.length) {
                byte[] musicData = new byte[input.length];
                ringBuffer.read(musicData, 0, input.length, false);
                short[] music = bytesToShort(musicData);
                short[] srcData = bytesToShort(input.data);
                mixRawAudioBytes(input.data, musicVolume, music, srcData);
            }
        }
        inputBuffer.clear();
        inputBuffer.put(input.data);
        inputBuffer.limit(input.length);
        encoder.queueInputBuffer(result, 0, input.length, input.pts, input.flags);
        return DRAIN_STATE_CONSUMED;
    }

    /**
     * Removes and returns the head of the queue under the shared lock, or null when it is empty.
     */
    private AudioUnit getData() {
        synchronized (MusicComposer.class) {
            if (audioData.isEmpty()) {
                return null;
            } else {
                AudioUnit audioUnit = audioData.get(0);
                audioData.remove(audioUnit);
                return audioUnit;
            }
        }
    }

    /**
     * Blends each sample as src × (1 − volume) + music × volume and stores the result in targets
     * as low-byte-first 16-bit pairs. For example, volume 0.5 with a source sample of 1000 and a
     * music sample of 3000 gives 2000. With volume between 0 and 1 the result stays within the
     * short range. bgm must be at least as long as srcData, and targets twice as long as bgm.
     */
    private static void mixRawAudioBytes(byte[] targets, float volume, short[] bgm, short[] srcData) {
        for (int i = 0; i < srcData.length; i++) {
            bgm[i] = (short) (int) (srcData[i] * (1.0f - volume) + bgm[i] * volume);
        }
        for (int i = 0; i < bgm.length; i++) {
            int byteNum = i * 2;
            short swp = bgm[i];
            targets[byteNum] = (byte) (swp & 0xff);
            targets[byteNum + 1] = (byte) ((swp & 0xff00) >> 8);
        }
    }

    /**
     * Appends under the same lock as getData and the put-back in feedInputEncoder.
     */
    private void putData(AudioUnit audioUnit) {
        synchronized (MusicComposer.class) {
            audioData.add(audioUnit);
        }
    }

    /**
     * Reads pairs of bytes in the device's native order; an odd trailing byte is dropped and null
     * gives null.
     */
    public short[] bytesToShort(byte[] buffer) {
        if (buffer == null) return null;
        short[] shorts = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer()
                .get(shorts);
        return shorts;
    }

    @Override
    public void setup() {
        SLogKt.SLogApi.d("sl_transcoder", "-------【audio composer】composering------:" + hasMusic + "------:" + hasAudioTrack);
        // Music mode starts the encoder first. It then records the track's sample rate and channel
        // count for the resampling check, moves the extractor to the clip start and starts a
        // decoder for the track's own format. A codec that cannot be created is logged and
        // rethrown as IllegalStateException.
        if (hasMusic) {
            audioTrackId = MediaCodecWrap.selectAudioTrack(audioExtractor);
            audioExtractor.selectTrack(audioTrackId);
            MediaFormat outputFormat = createFormat();
            try {
                encoder = MediaCodec.createEncoderByType(MIME_TYPE);
            } catch (IOException e) {
                SLogKt.SLogApi.writeClientError(100505007, "outputFormat createEncoderByType failed:" + e.getMessage());
                SLogKt.SLogApi.d("sl_transcoder", "-------【audio composer】outputFormat createEncoderByType failed------");
                throw new IllegalStateException(e);
            }
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            encoderBegin = true;

            MediaFormat inputFormat = audioExtractor.getTrackFormat(audioTrackId);
            inputSampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            inputChannel = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            /*如果有开始位置，需要快进*/
            if (audioClipStartTimeUs > 0) {
                /*SEEK_TO_PREVIOUS_SYNC，可以保证有i帧*/
                audioExtractor.seekTo(audioClipStartTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            try {
                decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            } catch (IOException e) {
                SLogKt.SLogApi.writeClientError(100505007, "inputFormat createEncoderByType failed:" + e.getMessage());
                SLogKt.SLogApi.d("sl_transcoder", "-------【audio composer】inputFormat createEncoderByType failed------");
                throw new IllegalStateException(e);
            }
            decoder.configure(inputFormat, null, null, 0);
            decoder.start();
            if (audioBGMusic != null) {
                audioBGMusic.start();
            }
            decoderBegin = true;
        } else if (hasAudioTrack) {
            // Pass-through mode gives the track's own compressed format to the mux queue and sizes
            // the read buffer from the track's max input size, or 10 KiB if absent.
            audioTrackId = MediaCodecWrap.selectAudioTrack(audioExtractor);
            audioExtractor.selectTrack(audioTrackId);
            MediaFormat audioFormat = audioExtractor.getTrackFormat(audioTrackId);
            audioQueue.setOutputFormat(MediaType.AUDIO, audioFormat);

            bufferSize = audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ?
                    audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : AUDIO_FORMAT_MAX_INPUT_SIZE;
            buffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
            /*设置音频开始时间*/
            if (audioClipStartTimeUs != 0) {
                /*SEEK_TO_PREVIOUS_SYNC，可以保证有i帧*/
                audioExtractor.seekTo(audioClipStartTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
        }
    }

    /**
     * Copies one compressed sample per call straight to the mux queue. When the extractor has no
     * more samples, an empty end-of-stream sample is written and isEOS set, and later calls return
     * false. Samples outside the clip window, such as those before the start where the sync seek
     * lands, are skipped but still advance the extractor and ptsUs.
     */
    public boolean stepMuxer() {
        if (isEOS) {
            return false;
        }
        int trackIndex = audioExtractor.getSampleTrackIndex();
        if (trackIndex < 0) {
            buffer.clear();
            decodeBufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            audioQueue.writeSampleData(MediaType.AUDIO, buffer, decodeBufferInfo);
            isEOS = true;
            return true;
        } else if (trackIndex != audioTrackId) {
            return false;
        }

        buffer.clear();
        int sampleSize = audioExtractor.readSampleData(buffer, 0);
        // An oversize sample is read again into the doubled buffer.
        if (sampleSize > bufferSize) {
            bufferSize = sampleSize * 2;
            buffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
            sampleSize = audioExtractor.readSampleData(buffer, 0);
        }

        if (audioExtractor.getSampleTime() >= audioClipStartTimeUs && (audioExtractor.getSampleTime() <= audioClipEndTimeUs || audioClipEndTimeUs == -1)) {
            decodeBufferInfo.set(0, sampleSize, audioExtractor.getSampleTime(), 0);
            audioQueue.writeSampleData(MediaType.AUDIO, buffer, decodeBufferInfo);
        }
        ptsUs = audioExtractor.getSampleTime();
        audioExtractor.advance();
        return true;
    }


    @Override
    public boolean stepPipeline() {
        // One pass of the music pipeline. It feeds the encoder all ready units and drains all
        // encoded output, then pulls decoded buffers and puts one sample into the decoder. The
        // result tells the caller whether anything moved.
        boolean busy = false;
        if (hasMusic) {
            boolean needDrain;
            do {
                needDrain = feedInputEncoder() != DRAIN_STATE_NONE;
                if (needDrain) {
                    busy = true;
                }
            } while (needDrain);

            do {
                needDrain = drainEncoder() != DRAIN_STATE_NONE;
                if (needDrain) {
                    busy = true;
                }
            } while (needDrain);

            int status;
            // Only RETRY repeats; CONSUMED ends this loop, so at most one decoded buffer is taken
            // per pass.
            do {
                status = drainDecoder();
                if (status != DRAIN_STATE_NONE) {
                    busy = true;
                    if (status == DRAIN_STATE_RETRY) continue;
                }
            } while (status == DRAIN_STATE_RETRY);
            if (drainExtractor() != DRAIN_STATE_NONE) busy = true;
        } else if (hasAudioTrack) {
            return stepMuxer();
        }
        return busy;
    }

    @Override
    public long getPresentationTimeUs() {
        return ptsUs;
    }

    @Override
    public boolean isFinished() {
        // Music mode is done once the encoder's end-of-stream buffer has been written;
        // pass-through mode once its empty end sample has been.
        return hasMusic ? encoderEos : isEOS;
    }

    @Override
    public void release() {
        // Codecs are stopped only if they were started, then released.
        if (decoder != null) {
            if (decoderBegin) {
                decoderBegin = false;
                decoder.stop();
            }
            decoder.release();
            decoder = null;
        }
        if (encoder != null) {
            if (encoderBegin) {
                encoderBegin = false;
                encoder.stop();
            }
            encoder.release();
            encoder = null;
        }
        if (audioBGMusic != null) {
            audioBGMusic.stop();
            audioBGMusic.release();
            audioBGMusic = null;
        }

        if (audioExtractor != null) {
            audioExtractor.release();
            audioExtractor = null;
        }

        if (audioResample != null) {
            audioResample.release();
        }
        // The end flags make later drain calls return at once, and with both mode flags cleared
        // stepPipeline does nothing.
        decoderEos = true;
        encoderEos = true;
        hasMusic = false;
        hasAudioTrack = false;
        loopCount = 0;
        musicCurrentPtsUs = 0;
        musicMaxDurationUs = 0;
    }

    @Override
    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    @Override
    public void setMusicTranscodeInfo(long transcodeDurationUs, long recordVideoDurationUs) {
        // With background music, the durations go to it. Without it, the track itself switches to
        // music mode: it is re-encoded and looped until recordVideoDurationUs of output.
        // transcodeDurationUs is taken as the source length for each loop, and the clip window is
        // clamped to it.
        if (audioBGMusic != null) {
            audioBGMusic.setMusicTime(transcodeDurationUs, recordVideoDurationUs);
        } else {
            hasMusic = true;
            hasAudioTrack = false;
            if (audioClipStartTimeUs >= transcodeDurationUs) {
                audioClipStartTimeUs = 0;
            }
            if (audioClipEndTimeUs >= recordVideoDurationUs) {
                audioClipEndTimeUs = transcodeDurationUs;
            }
            // The assignment runs only when the source is longer than the recording: the end
            // becomes start plus the recording length, capped at the source length. For example, a
            // source of 30,000,000 µs, a recording of 10,000,000 µs and a start of 25,000,000 µs
            // give 35,000,000, capped to 30,000,000.
            if (transcodeDurationUs > recordVideoDurationUs && (audioClipEndTimeUs = audioClipStartTimeUs + recordVideoDurationUs) >= transcodeDurationUs) {
                audioClipEndTimeUs = transcodeDurationUs;
            }
            musicDurationUs = transcodeDurationUs;
            musicMaxDurationUs = recordVideoDurationUs;
        }
    }
}
