/*
 * Decodes the audio track of a local file with MediaCodec and plays the PCM through a streaming
 * AudioTrack, looping between a start time and an optional end time given in milliseconds. The
 * constructor picks the track and reads its format. start() builds the AudioTrack and launches one
 * thread running SyncRunnable, which creates the decoder, feeds it through readSample() and writes
 * each decoded buffer to the track. Control methods talk to that thread mainly by setting the
 * volatile playStatus, which it polls on every pass. release() sets the stop state and joins the
 * thread before it frees the track and the extractor.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

/*
    功能是将本地的MP3音频解码成PCM流，并同步区和播放这些音频流
 */
public class Mp3Player {

    private static final String TAG = "MP3Player";
    private static final String AUDIO_PREFIX = "audio/";


    private static final int PS_IDLE = 0;   //空闲状态，初始状态
    private static final int PS_START = 1;  //可以开始解码
    private static final int PS_STOP = 2;   //停止播放并停止同步线程
    private static final int PS_RESTART = 3;//重新开始播放，但是不停止线程
    private static final int PS_PAUSE = 4;  //暂停播放，但是不停止线程
    private static final int PS_RESET = 5; //flush所有状态

    /**
     * Written by caller threads and read by the play thread on every loop pass; volatile so a
     * change such as PS_STOP is seen without locking.
     */
    private volatile int playStatus;
    private AudioTrack audioTrack;
    private MediaExtractor extractor;
    private MediaCodec decoder;       //MP3解码
    private MediaFormat mediaFormat;


    private int channelCount;  //声道数， 1=单声道， 2=双声道， 6=六声道
    private int sampleRate; //采样率
    private long txduration;   // 原始的时长，单位ms
    private float volume=1.f;


    private int audioTrackIndex; //音频轨道的索引
    /**
     * Cleared when the thread starts and on restart or reset; readSample passes sawInputEOS as the
     * end-of-stream flag, and the loop idles while both flags are true.
     */
    boolean sawInputEOS = false;
    boolean sawOutputEOS = false;
    /**
     * Loop bounds in milliseconds, multiplied by 1000 wherever they reach the extractor, which
     * works in microseconds; a txendPlay of -1 turns off the end bound.
     */
    private long txstartPlay = 0;
    private long txendPlay = 0;

    private Thread playThread = null; //同步播放线程，MP3的解码和同步一体化线程

    /**
     * Opens the file and reads the last audio track's sample rate, channel count and duration. If
     * setDataSource fails, the exception is only printed and audioTrackIndex stays -1, so
     * mediaFormat stays null and start() plays nothing.
     */
    public Mp3Player(String mp3Path, long startPlay, long endPlay) {
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(mp3Path); //设置MP3的音频源文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 获取音频轨道， 设置当前需要解码的轨道
        audioTrackIndex = -1;
        this.txendPlay = endPlay;
        this.txduration = 0;

        //获取媒体的各个轨道，视频，音频的信息
        for (int tracks = 0; tracks < extractor.getTrackCount(); tracks++) {
            MediaFormat format = extractor.getTrackFormat(tracks);
            String mediatype = format.getString(MediaFormat.KEY_MIME);
            // If several tracks are audio the last one wins, because the index is overwritten on
            // each match.
            if (mediatype.startsWith(AUDIO_PREFIX)) { //所有的音频是 audio/ 开头的
                audioTrackIndex = tracks;
            }
        }
        if (audioTrackIndex >= 0) {
            extractor.selectTrack(audioTrackIndex);  //选择当前的音轨
            mediaFormat = extractor.getTrackFormat(audioTrackIndex);
            sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);  //采样率
            channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT); //声道
            // KEY_DURATION is in microseconds, so 180,000,000 becomes 180,000 ms.
            this.txduration = mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
        }

        // A start of zero or below leaves txstartPlay at 0, so playback begins at the start of the
        // file.
        if (startPlay > 0) {
            this.txstartPlay = startPlay;
        }
        // 将该播放器的状态设置
        playStatus = PS_IDLE;
    }

    // 创建AudioTrack对象，用于播放音频数据
    private void initAudioTrack(int sampleRate, int channel) {
        int channel_config;//通道数
        if (channel == 1) {
            channel_config = AudioFormat.CHANNEL_OUT_MONO; //单声道
        } else if (channel == 2) {
            channel_config = AudioFormat.CHANNEL_OUT_STEREO; //双声道
        } else if (channel == 6) {
            channel_config = AudioFormat.CHANNEL_OUT_5POINT1;//6声道
        } else {
            // Only 1, 2 and 6 channels map to an output mask; any other count throws, and start()
            // does not catch it.
            throw new IllegalArgumentException();
        }
        // Doubles the platform minimum to give the streaming track headroom between writes; a
        // 4,000-byte minimum gives 8,000.
        int bufferSize = 2 * AudioTrack.getMinBufferSize(sampleRate, channel_config, AudioFormat.ENCODING_PCM_16BIT);
        try {
            // If the constructor rejects the arguments, the exception is printed and audioTrack
            // keeps its earlier value, which is null on a first start, so start() returns before
            // launching the thread.
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel_config, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM); //用于播放PCM
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void waitfor(long milseconds) { //休眠指定的毫秒数
        try {
            Thread.sleep(milseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public float getVolume() {
        return volume;
    }

    /**
     * The new status stops the thread from feeding the decoder, and pausing the track silences PCM
     * already queued.
     */
    public void pause() {
        this.playStatus = PS_PAUSE;
        if (this.audioTrack != null) {
            this.audioTrack.pause();
        }
    }

    /**
     * Only flags the request; the play thread pauses and flushes the track, flushes the decoder,
     * seeks to txstartPlay and then sets PS_START itself.
     */
    public void reStart() {
        this.playStatus = PS_RESTART;
    }

    // 这个函数的功能：读音频文件
    public boolean readSample() {
        boolean isReadSample = false;
        int result = decoder.dequeueInputBuffer(0); // 获取可用的输入缓存的索引。
        long presentationTimeUs = 0; //展示时间微妙
        int sampleSize = 0; //样品尺寸
        if (result >= 0) {
            ByteBuffer byteBuffer = decoder.getInputBuffer(result); //用输入缓存的索引来获取缓存
            sampleSize = extractor.readSampleData(byteBuffer, 0); //读取样品数据，从buffer偏移量为0的位置读取
            extractor.advance(); //extractor.advance 即在读取完毕后bufffer没变,但是extractor的指针向前移动一个音频包(或者视频包）
            // At the end of the data it rewinds and queues an empty buffer with time 0, so the
            // input slot still goes back to the codec.
            if (sampleSize <= 0) { //返回<= 0 说明 当前音频播放完毕，重新播放
                extractor.seekTo(txstartPlay * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                sampleSize = 0;
            } else {
                // Read after advance(), so this is the time of the next sample, not the one just
                // queued.
                presentationTimeUs = extractor.getSampleTime(); // 获取当前音频的展示时间
                //到了播放结束时间就跳回开始位置
                if (txendPlay != -1 && presentationTimeUs >= txendPlay * 1000) {
                    extractor.seekTo(txstartPlay * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                }
            }
            //把读取的数据送入解码器
            decoder.queueInputBuffer(result, 0, sampleSize, presentationTimeUs, sawInputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            isReadSample = true;
        } else if (result == -1) {
            isReadSample = false;
        } else if (result == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat oformat = decoder.getOutputFormat();
            mediaFormat = oformat;
            isReadSample = false;
        }

        return isReadSample;
    }

    /**
     * The thread is joined before the track and extractor are released because it writes to one
     * and reads the other until its loop ends; the thread stops and releases the decoder itself on
     * the way out.
     */
    public void release() {
        if (playStatus != PS_STOP) {
            this.playStatus = PS_STOP;
        }
        if (playThread != null) {
            try {
                playThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playThread = null;
        }
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }
        if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
        }
        this.playStatus = PS_IDLE;
    }

    /**
     * Like reStart(), but the thread leaves the track paused and ends in PS_IDLE, so nothing plays
     * until resume() sets PS_START.
     */
    public void reset() {
        this.playStatus = PS_RESET;
    }

    public void resume() {
        this.playStatus = PS_START;
        if (this.audioTrack != null) {
            this.audioTrack.play();
        }
    }

    /**
     * Multiplies by 1000, the same scale as the loop bounds, then seeks to the nearest sync
     * sample.
     */
    public void seekTo(long us) {
        this.extractor.seekTo(us * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    }

    /**
     * The value is stored only when a track exists, so a call before start() has no effect and
     * start() applies the earlier volume. API levels above LOLLIPOP use setVolume; older ones set
     * both stereo channels.
     */
    public void setVolume(float volume) {
        if (this.audioTrack != null) {
            this.volume = volume;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                this.audioTrack.setVolume(volume);
            } else {
                this.audioTrack.setStereoVolume(volume, volume);
            }
        }
    }

    /**
     * Returns without playing if the constructor found no audio track or no AudioTrack could be
     * created. Each call creates a new AudioTrack and a new play thread.
     */
    public void start() {
        if (mediaFormat == null) {
            return;
        }
        this.playStatus = PS_START;
        initAudioTrack(this.sampleRate, this.channelCount);
        if (audioTrack == null) {
            return;
        }
        // Sets the playback rate to the source sample rate so the PCM plays at normal speed.
        this.audioTrack.setPlaybackRate(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            this.audioTrack.setVolume(this.volume);
        } else {
            this.audioTrack.setStereoVolume(this.volume,this.volume);
        }
        this.audioTrack.play();
        SyncRunnable syncRunnable = new SyncRunnable(); //触发同步线程
        this.playThread = new Thread(syncRunnable, "ring.shortvideo.mp3player.thread");
        this.playThread.start(); //触发之后马不停蹄地启动这个线程
    }

    public void stop() {
        this.playStatus = PS_STOP;
        if (audioTrack != null) {
            audioTrack.stop();
        }
    }

    /**
     * Body of the play thread. It rebuilds the decoder from mediaFormat and seeks to txstartPlay,
     * then loops until PS_STOP. On each pass it handles a restart or reset, sleeps 50 ms while
     * paused, idle or at the end, and otherwise queues one input sample and drains at most one
     * output buffer. AudioTrack.write in stream mode blocks until the PCM is accepted, which paces
     * the loop to the playback rate.
     */
    private class SyncRunnable implements Runnable {
        public void run() {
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


            MediaCodec.BufferInfo buffInfo = new MediaCodec.BufferInfo();
            sawInputEOS = false;
            sawOutputEOS = false;
            extractor.seekTo(txstartPlay * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            while (playStatus != PS_STOP) {
                if (playStatus == PS_RESTART || playStatus == PS_RESET) { // 关键是第一次的时候，playerState =start, 因此会跳过这一段代码
                    sawInputEOS = false;
                    sawOutputEOS = false;
                    // playing is false when the track is stopped or failed to initialise; then
                    // only the decoder and the extractor are reset.
                    boolean playing = audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED;
                    if (playing) {
                        audioTrack.pause();
                        audioTrack.flush();
                        if (playStatus == PS_RESTART) {
                            audioTrack.play();
                        }
                    }
                    decoder.flush();
                    extractor.seekTo(txstartPlay * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    if (playStatus == PS_RESTART) {
                        playStatus = PS_START;
                    } else {
                        playStatus = PS_IDLE;
                    }
                }
                // Polling instead of waiting means a status change takes effect within about 50
                // ms.
                if ((sawInputEOS && sawOutputEOS) || playStatus == PS_PAUSE || playStatus == PS_IDLE) {
                    waitfor(50);// 如果没有启动的话，这个就是等到
                    continue;
                }
                // sawInputEOS 代表是不是尾部
                readSample(); // 向解码器送入一包数据
                int outIndex = decoder.dequeueOutputBuffer(buffInfo, 0);// 索引
                if (outIndex >= 0) {
                    ByteBuffer outputBuffer = decoder.getOutputBuffer(outIndex);
                    // Copies buffInfo.size bytes from the buffer position into a new array, so the
                    // codec buffer can be released right after the write.
                    byte[] dstBuffer = new byte[buffInfo.size];
                    outputBuffer.get(dstBuffer);
                    outputBuffer.clear();// 数据拷贝结束之后要立即清理掉
                    if (dstBuffer.length > 0) {
                        audioTrack.write(dstBuffer, 0, dstBuffer.length);    // 如果这块数据 > 0
                    }
                    decoder.releaseOutputBuffer(outIndex, false);// 释放
                    if ((buffInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) { //检测是否到了尾部
                        sawOutputEOS = true;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat oformat = decoder.getOutputFormat();
                    mediaFormat = oformat;
                }
            }
            // Reached only after PS_STOP; this thread owns the decoder and frees it here, which is
            // why release() joins it first.
            decoder.stop();
            decoder.release();
            decoder = null;
        }
    }
}
