/*
 * Captures microphone audio on a worker thread into a WAV file whose header is patched in once the
 * length is known. createDefaultAudio must run first: it builds the AudioRecord, the target path
 * and the READY state, and startRecord throws without it. startRecord starts the device and a
 * thread running record, which reads until status leaves START or PAUSE. pauseRecord and
 * stopRecord only change the shared volatile status, and the worker reacts at its next read. The
 * worker then releases the recorder, writes the header and posts the result to the main thread.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import cn.syvefen.lib.basic.app.MartianApp;

/**
 * Records 16-bit PCM from the microphone with AudioRecord into a WAV file under the app cache
 * ("ring/record/<name>.wav"). The listener hears of the finished file on the main thread.
 */
public class AudioRecorder {

    /**
     * Status goes NO_READY, then READY after createDefaultAudio, then START. PAUSE or STOP is set
     * by the callers or by the time limit, and it returns to NO_READY once the worker has released
     * the recorder.
     */
    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
    }

    /**
     * Called on the main thread after the worker ends: onError with code -1 and a message, or
     * onStop followed by onSuccess with the file path.
     */
    public interface RecordListener {
        void onSuccess(String filePath);

        void onError(int code, String msg);

        default void onStop() {
        }
    }

    /** Told of the recording's length while it runs. */
    public interface OnRecordingListener {
        void onRecording(int durationMillis);
    }

    /** True while any recorder of the app is recording. */
    public static boolean isRecording;

    /**
     * This many zero bytes are written first and later overwritten by writeWavHeader, once the
     * data length is known.
     */
    private static final int WAV_HEADER_SIZE = 44;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int sampleRate = 16000;
    private int channels = 1;
    private int maxDurationSeconds;
    /**
     * The worker recomputes this from the bytes written: at 16000 Hz mono (32000 bytes per
     * second), 64000 bytes give 2000 ms.
     */
    private int recordDuration;
    private boolean noiseSuppressor;
    /**
     * Written by the caller's thread (pause, stop) and by the worker (time limit), and read by
     * both, hence volatile.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    /**
     * Replaced by each createDefaultAudio; the worker compares its own copy with this field to
     * tell whether it still owns the device.
     */
    private AudioRecord audioRecord;
    private NoiseSuppressor suppressor;
    private int bufferSize;
    private String filePath;

    /** The WAV path a recording named name is written to. */
    public static String getAudioFilePath(String name) {
        // This is the same folder FileUtils uses, created on first use.
        File dir = new File(MartianApp.getInstance().getCacheDir(), "ring/record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".wav").getAbsolutePath();
    }

    public void setAudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setNumberOfChannels(int channels) {
        // 0 or a negative value means mono; any value above 1 means stereo.
        this.channels = channels <= 1 ? 1 : 2;
    }

    /** The recording stops by itself after this many seconds (0: no limit). */
    public void setMaxDuration(int maxDurationSeconds) {
        this.maxDurationSeconds = maxDurationSeconds;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    /** Length of the last (or current) recording in milliseconds. */
    public int getRecordDuration() {
        return recordDuration;
    }

    public void enableNoiseSuppressor(boolean enable) {
        noiseSuppressor = enable;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isRecording() {
        return status == Status.STATUS_START;
    }

    /** Prepares a recording named fileName. */
    @SuppressLint("MissingPermission")
    public synchronized void createDefaultAudio(String fileName) {
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // getMinBufferSize returns a negative error code for a rate and format the device rejects,
        // so 4096 bytes is used then.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = 4096;
        }
        // Permission is not checked here, so the caller must already hold the microphone
        // permission.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        filePath = getAudioFilePath(fileName);
        recordDuration = 0;
        status = Status.STATUS_READY;
    }

    public void startRecord(RecordListener listener) {
        startRecord(null, listener);
    }

    /** Records with only the PCM stream listener. */
    public void startRecord(RecordStreamListener streamListener) {
        startRecord(streamListener, null);
    }

    public void startRecord(RecordStreamListener streamListener, RecordListener listener) {
        // Precondition: createDefaultAudio has prepared a recorder.
        if (status == Status.STATUS_NO_READY || audioRecord == null) {
            throw new IllegalStateException("createDefaultAudio() must be called before startRecord()");
        }
        // A second start while recording returns at once, so only this path starts a reading
        // thread.
        if (status == Status.STATUS_START) {
            return;
        }
        // The suppressor is attached to this recorder's audio session only when asked for and
        // offered by the device; create may return null.
        if (noiseSuppressor && NoiseSuppressor.isAvailable()) {
            suppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            if (suppressor != null) {
                suppressor.setEnabled(true);
            }
        }
        audioRecord.startRecording();
        status = Status.STATUS_START;
        isRecording = true;
        // The path is captured so this worker keeps writing its own file even if
        // createDefaultAudio later changes filePath.
        final String path = filePath;
        new Thread(() -> record(path, streamListener, listener), "AudioRecorder").start();
    }

    /** Stops writing samples (the time does not count) until the recording is stopped. */
    public void pauseRecord() {
        // This takes effect only while recording. The worker keeps reading from the device but
        // drops the data, so paused time is not counted.
        if (status == Status.STATUS_START) {
            status = Status.STATUS_PAUSE;
        }
    }

    public void stopRecord() {
        stopRecord(false);
    }

    /**
     * Ends the recording. The samples go straight into the WAV file, so there is no temporary file
     * for autoDelete to remove: the file is kept and reported (onStop, then onSuccess).
     */
    public void stopRecord(boolean autoDelete) {
        // This only changes the status. The file is complete only when the listener is called
        // after the worker finishes.
        if (status == Status.STATUS_START || status == Status.STATUS_PAUSE) {
            status = Status.STATUS_STOP;
        }
    }

    /** The largest absolute value among the 16-bit little-endian samples in the first length bytes. */
    private static int maxAmplitude(byte[] pcm, int length) {
        int max = 0;
        // An odd last byte is skipped. The low byte is masked and the high byte shifted, so the
        // bytes 0x00, 0x80 give -32768 and an amplitude of 32768.
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
            if (sample > max) {
                max = sample;
            }
        }
        return max;
    }

    private void record(String path, RecordStreamListener streamListener, RecordListener listener) {
        File file = new File(path);
        byte[] buffer = new byte[bufferSize];
        // 16000 Hz × 1 channel × 2 bytes = 32000 bytes per second.
        long bytesPerSecond = (long) sampleRate * channels * 2;
        long dataLength = 0;
        String error = null;
        // The captured references let a newer createDefaultAudio replace the fields; the loop ends
        // once audioRecord no longer equals this one.
        final AudioRecord record = audioRecord;
        final NoiseSuppressor ns = suppressor;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[WAV_HEADER_SIZE]);
            while (audioRecord == record && (status == Status.STATUS_START || status == Status.STATUS_PAUSE)) {
                int read = record.read(buffer, 0, buffer.length);
                // A read of zero bytes is retried, while a negative result (an error code) ends
                // the recording with a message.
                if (read <= 0) {
                    if (read < 0) {
                        error = "录音失败,请返回重试";
                        break;
                    }
                    continue;
                }
                if (status == Status.STATUS_PAUSE) {
                    continue;
                }
                out.write(buffer, 0, read);
                dataLength += read;
                // With integer math, 48000 bytes at 32000 bytes per second give 1500 ms.
                recordDuration = (int) (dataLength * 1000 / bytesPerSecond);
                if (streamListener != null) {
                    streamListener.recordOfByte(buffer, 0, read, maxAmplitude(buffer, read));
                }
                // With a 60 s limit, the status becomes STOP once the duration reaches 60000 ms,
                // and the loop ends at its next check.
                if (maxDurationSeconds > 0 && recordDuration >= maxDurationSeconds * 1000) {
                    status = Status.STATUS_STOP;
                }
            }
        } catch (IOException e) {
            error = e.getMessage();
        } finally {
            // This takes the same lock as createDefaultAudio, so replacing the fields and
            // releasing them cannot interleave.
            synchronized (this) {
                // If the recorder is still current, releaseRecord frees it and clears the fields.
                // Otherwise a newer one exists, so only the captured recorder and suppressor are
                // freed.
                if (audioRecord == record) {
                    releaseRecord();
                } else {
                    if (ns != null) {
                        ns.release();
                    }
                    try {
                        record.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    record.release();
                }
            }
        }
        // The header is patched only on success, so a failed file keeps its 44 zero bytes.
        if (error == null) {
            try {
                writeWavHeader(file, dataLength);
            } catch (IOException e) {
                error = e.getMessage();
            }
        }
        synchronized (this) {
            // The status and the static flag are reset only when no newer recorder was created
            // meanwhile, so a fresh READY state survives.
            if (audioRecord == null) {
                status = Status.STATUS_NO_READY;
                isRecording = false;
            }
        }
        final String failure = error;
        // The result is posted to the main looper; with no listener nothing is reported.
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (failure != null) {
                listener.onError(-1, failure);
            } else {
                listener.onStop();
                listener.onSuccess(path);
            }
        });
    }

    private void releaseRecord() {
        if (suppressor != null) {
            suppressor.release();
            suppressor = null;
        }
        if (audioRecord != null) {
            try {
                // stop throws IllegalStateException for a recorder that never started, and it is
                // swallowed so release still runs.
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void writeWavHeader(File file, long dataLength) throws IOException {
        // RandomAccessFile writes big-endian, so each number is byte-reversed to little-endian.
        // The RIFF size is data + 36 (44 minus the 8-byte RIFF header), the fmt chunk is 16 bytes,
        // the format tag 1 means PCM and samples are 16-bit. Example: 3 s of 16 kHz mono is 96000
        // data bytes, a RIFF size of 96036 and a byte rate of 32000.
        long byteRate = (long) sampleRate * channels * 2;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
            raf.writeBytes("WAVE");
            raf.writeBytes("fmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) channels));
            raf.writeInt(Integer.reverseBytes(sampleRate));
            raf.writeInt(Integer.reverseBytes((int) byteRate));
            raf.writeShort(Short.reverseBytes((short) (channels * 2)));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataLength));
        }
    }
}
