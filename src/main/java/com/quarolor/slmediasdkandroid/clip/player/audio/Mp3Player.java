/*
 * Plays one audio track of a file, repeating the span between a start time and an end time given
 * in milliseconds. The constructor opens the file and reads the format, and start() builds an
 * AudioTrack and a worker thread. The worker decodes with MediaCodec and writes PCM to the track
 * until the status becomes PS_STOP. readSample, seekTo and the worker's extractor seeks share the
 * player's monitor. release waits for the worker before freeing the track and extractor.
 */
package com.quarolor.slmediasdkandroid.clip.player.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp3Player {

    private static final String TAG = "MP3Player";

    private MediaExtractor  extractor;
    private MediaCodec      decoder;
    private MediaFormat     mediaFormat;
    private AudioTrack      audioTrack;

    private int             audioTrackIndex;
    private int             channelCount;
    private int             sampleRate;
    private float           volume = 1.0f;

    private static final int PS_IDLE    = 0;
    private static final int PS_START   = 1;
    private static final int PS_STOP    = 2;
    private static final int PS_RESTART = 3;
    private static final int PS_PAUSE   = 4;
    private static final int PS_RESET   = 5;

    /**
     * One of the PS_ constants; written by callers and read by the worker on each pass.
     */
    private volatile int    playStatus;

    boolean                 inputEOS    = false;
    boolean                 outputEOS   = false;

    private long            startTime   = 0;
    private long            duration;
    /**
     * End of the played span in milliseconds; -1 plays to the file's end before wrapping.
     */
    private long            playEndTimes;
    private boolean         loop;

    private Thread          playerThread = null;

    private static final String AUDIO_PREFIX = "audio/";

    /**
     * A failing setDataSource is only printed. If several audio tracks exist, the last one is
     * kept. Duration is microseconds divided by 1000, which gives milliseconds. A start time of
     * zero or less leaves startTime at 0.
     */
    public Mp3Player(String audioResPath, long startTimeMs, long endTimesMs) {
        extractor = new MediaExtractor();

        try {
            extractor.setDataSource(audioResPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        audioTrackIndex = -1;
        playEndTimes = endTimesMs;
        duration    = 0;

        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(AUDIO_PREFIX)) {
                audioTrackIndex = i;
            }
        }

        if(audioTrackIndex>=0) {
            extractor.selectTrack(audioTrackIndex);
            mediaFormat = extractor.getTrackFormat(audioTrackIndex);
            sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channelCount= mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            duration = mediaFormat.getLong(MediaFormat.KEY_DURATION)/1000;
        }

        if (startTimeMs>0) {
            startTime = startTimeMs;
        }

        playStatus = PS_IDLE;
    }

    /**
     * Any earlier track is released first; channel counts other than 1, 2 or 6 throw, and a
     * rejected constructor leaves audioTrack null.
     */
    private void initAudioTrack(int sampleRate, int channelCount) {
        int channelConfig;
        if (channelCount == 1) {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        } else if (channelCount == 2) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        } else if (channelCount == 6) {
            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
        } else {
            throw new IllegalArgumentException();
        }

        int minBufSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);

        int bufferSizeInBytes = 2 * minBufSize;
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    private void waitfor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public float getVolume() {
        return volume;
    }

    public void pause() {
        playStatus = PS_PAUSE;
        if (audioTrack != null) {
            audioTrack.pause();
        }
    }

    /**
     * Queues at most one sample without waiting and returns true when it does. When data runs out,
     * or the next sample is at or past the end time, the extractor goes back to startTime. For
     * example, with start 2000 and end 5000, it wraps once the next sample is at 5,000,000 µs or
     * later. The time stamp is read after advance(), so it is the following sample's time, or 0
     * when data ran out.
     */
    public synchronized boolean     readSample() {
        int index = decoder.dequeueInputBuffer(0);
        if(index>=0) {

            ByteBuffer buffer = decoder.getInputBuffer(index);
            int size = extractor.readSampleData(buffer, 0);

            extractor.advance();

            long nextSampleTime = 0;

            if (size <= 0) {
                extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                size = 0;
            }else{

                nextSampleTime = extractor.getSampleTime();

                if (playEndTimes != -1) {
                    if (nextSampleTime >= playEndTimes * 1000) {
                        extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    }
                }
            }

            decoder.queueInputBuffer(index, 0, size , nextSampleTime, inputEOS? MediaCodec.BUFFER_FLAG_END_OF_STREAM:0);

            return true;
        }else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
            //没有可用的buffer
            return false;
        }else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            mediaFormat = decoder.getOutputFormat();
            return false;
        }

        return false;
    }

    /**
     * Sets PS_STOP and joins the worker, which releases its decoder on the way out, then frees the
     * track and extractor and returns to PS_IDLE.
     */
    public void release() {
        if (playStatus != PS_STOP) {
            playStatus = PS_STOP;
        }

        if (playerThread != null) {
            try {
                playerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playerThread = null;
        }
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        playStatus = PS_IDLE;
    }

    public void resume() {
        playStatus = PS_START;
        if (audioTrack != null) {
            audioTrack.play();
        }
    }

    /**
     * Takes milliseconds; it holds the same monitor as readSample, so it never runs in the middle
     * of a read. The decoder is not flushed.
     */
    public synchronized void seekTo(long msec) {
        extractor.seekTo(msec*1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    }

    public void setLoop(boolean enable) {
        this.loop = enable;
    }

    /**
     * Without a track nothing is stored, so a volume set before start() is not used.
     */
    public void setVolume(float volume) {
        if (this.audioTrack != null) {
            this.volume = volume;
            if (android.os.Build.VERSION.SDK_INT > 21) {
                this.audioTrack.setVolume(volume);
            } else {
                this.audioTrack.setStereoVolume(volume, volume);
            }
        }
    }

    /**
     * Does nothing if no audio track was found or the AudioTrack cannot be built; otherwise it
     * sets the rate and volume and starts the track before launching the worker.
     */
    public void start() {
        if (mediaFormat == null) {
            return;
        }
        playStatus = PS_START;

        initAudioTrack(sampleRate, channelCount);
        if (audioTrack == null) {
            return;
        }

        this.audioTrack.setPlaybackRate(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        if (android.os.Build.VERSION.SDK_INT > 21) {
            audioTrack.setVolume(volume);
        } else {
            audioTrack.setStereoVolume(volume, volume);
        }
        this.audioTrack.play();
        playerThread= new Thread(new SyncRunnable(), "ring.shortvideo.mp3player.thread");

        playerThread.start();
    }

    public void reStart() {

    }

    public void stop() {
        playStatus = PS_STOP;
        if (audioTrack != null) {
            this.audioTrack.stop();
        }
    }

    public void reset() {

    }

    private class SyncRunnable implements Runnable {
        @Override
        public void run() {
            // Builds a fresh decoder for the track's mime type, replacing any earlier one, then
            // seeks to startTime before looping.
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (decoder != null) {
                decoder.stop();
                decoder.release();
                decoder = null;
            }
            try {
                decoder = MediaCodec.createDecoderByType(mime);
            } catch (IOException e) {
                e.printStackTrace();
            }
            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();

            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            inputEOS    = false;
            outputEOS   = false;

            synchronized (Mp3Player.this) {
                extractor.seekTo(startTime*1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            while (playStatus != PS_STOP) {
                // Both states clear the end flags, drop queued track audio and decoder state, and
                // seek to startTime; restart then plays on, while reset leaves the track paused
                // and the status idle.
                if(playStatus == PS_RESTART||playStatus==PS_RESET) {
                    inputEOS    = false;
                    outputEOS   = false;

                    if (audioTrack != null) {
                        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                                audioTrack.pause();
                                audioTrack.flush();
                                if(playStatus==PS_RESTART){
                                    audioTrack.play();
                                }
                            }
                        }
                    }
                    decoder.flush();

                    synchronized (Mp3Player.this) {
                        extractor.seekTo(startTime*1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    }

                    if(playStatus==PS_RESTART){
                        playStatus=PS_START;
                    }else{
                        playStatus=PS_IDLE;
                    }
                }

                // A paused, idle or fully ended player sleeps 50 ms per pass instead of decoding.
                if (inputEOS && outputEOS || playStatus == PS_PAUSE||playStatus==PS_IDLE) {
                    waitfor(50);
                    continue;
                }
                readSample();

                // Polled without waiting; each decoded buffer is copied into a new array of
                // bufferInfo.size bytes and written to the track, which blocks in stream mode
                // until the data fits.
                int outIndex = decoder.dequeueOutputBuffer(audioBufferInfo, 0);

                if (outIndex >= 0) {
                    ByteBuffer outBuffer = decoder.getOutputBuffer(outIndex);
                    byte[] chunk = new byte[audioBufferInfo.size];
                    outBuffer.get(chunk);
                    outBuffer.clear();
                    if(chunk.length>0) {
                        audioTrack.write(chunk, 0, chunk.length);   // AudioTrack write data
                    }
                    decoder.releaseOutputBuffer(outIndex, false);

                    if ((audioBufferInfo.flags& MediaCodec.BUFFER_FLAG_END_OF_STREAM)!=0) {
                        outputEOS = true;
                    }
                }else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = decoder.getOutputFormat();
                }
            }

            // Reached only after PS_STOP, so the decoder is freed before release() gets past its
            // join.
            decoder.stop();
            decoder.release();
            decoder = null;
        }
    }

}
