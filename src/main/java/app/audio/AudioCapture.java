/*
 * Captures PCM audio in frames of 1024 samples per channel and hands each frame, with a
 * microsecond timestamp, to an encode target on its own urgent-priority thread. start() builds an
 * AudioRecord by trying several sources in turn and runs run() on a new thread. stop() clears the
 * volatile recording flag and joins that thread, whose finally blocks release the recorder and
 * effects. In simulated mode no recorder is built, and run() sends zero-filled frames paced to the
 * clock. Timestamps come from nextTimestamp(), which steps by the exact frame duration and
 * resynchronizes under the instance monitor.
 */
package app.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Process;

import java.security.InvalidParameterException;
import java.util.Arrays;

import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

public class AudioCapture
        implements Runnable {


    public static final byte[] payloadBytes = new byte[32];
    /**
     * Audio source ids passed to the AudioRecord constructor; start() tries them in this order and
     * keeps the first recorder that reaches STATE_INITIALIZED.
     */
    private static final int[] audioSources = new int[]{1, 0, 5};
    private int channels = 2;
    private int bitDepth = 16;
    private int sampleRate = 44100;
    /**
     * Whole microseconds in one 1024-sample frame; at 44100 Hz, 1024000000 / 44100 gives 23219,
     * and the remainder 42100 is kept in sampleStepRemainder.
     */
    private long sampleStepUs;
    private long sampleStepRemainder;
    /**
     * Volatile because start(), stop() and setSimulated() write it on the caller's thread while
     * run() polls it on the capture thread.
     */
    private volatile boolean recording;
    private AudioRecord audioRecord = null;
    private Thread recordThread = null;
    /**
     * Zero-filled in the constructor and sent as-is in simulated mode; the largest frame, 1024 x 2
     * channels x 2 bytes = 4096, fits.
     */
    private byte[] buffer = new byte[8192];
    private TDFastImageAudioEncodeTarget encodeTarget;
    private boolean simulated;

    /**
     * Guards encodeTarget so a target swap cannot interleave with a frame being delivered in
     * run().
     */
    private Object frameLock = new Object();

    private Context context;

    /**
     * Microsecond values guarded by the instance monitor: the last stamp issued, the running or
     * externally set time, and the monotonic clock minus that external time.
     */
    private long lastTimeUs = 0, currentTimeUs = 0, timeOffsetUs = 0;

    public AudioCapture(Context ctx, int channels, int sampleRate, int bitDepth) {
        // Allows at most 2 channels, a sample rate of 22050, 44100 or 48000, and a bit depth of 8
        // or 16; anything else throws before any field is set.
        if (channels < 0 || channels > 2 || (sampleRate != 22050 && sampleRate != 44100 && sampleRate != 48000) || (bitDepth != 8 && bitDepth != 16)) {
            throw new InvalidParameterException("audio parameter is invalid");
        }
        this.context = ctx;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.sampleStepUs = (1024 * 1000000L / (long) this.sampleRate);
        this.sampleStepRemainder = (1024 * 1000000L % (long) this.sampleRate);
        Arrays.fill(this.buffer, (byte) 0);
    }

    private NoiseSuppressor noiseSuppressor;
    private AcousticEchoCanceler echoCanceler;

    /**
     * Runs for every candidate recorder, before its state is checked, so releaseRecorder() must
     * free these effects when that candidate is rejected; create() may return null, so each effect
     * is enabled only if it was built.
     */
    private void initEffects() {
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());

            if (noiseSuppressor != null)
                noiseSuppressor.setEnabled(true);
        }
        if (AcousticEchoCanceler.isAvailable() && echoCanceler == null) {
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            new StringBuilder().append("initAEC: ---->").append(echoCanceler).append("\t").append(audioRecord.getAudioSessionId());
            if (echoCanceler != null)
                echoCanceler.setEnabled(true);
        }
    }

    /**
     * Only ends the thread; the recorder and effects are released in run()'s finally blocks before
     * join() returns.
     */
    public void stop() {
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        recordThread = null;
    }

    public long nextTimestamp() {
        synchronized (this) {
            long r = 0;
            // On the first call, or when the running time and the last stamp differ by over a
            // second, the timeline restarts instead of stepping.
            if (lastTimeUs == 0 || Math.abs(currentTimeUs - lastTimeUs) > 1000 * 1000) {
                timeOffsetUs = 0;
                // An external time ahead of the last stamp is adopted, and its offset from the
                // monotonic clock is kept for the drift check below; otherwise the monotonic clock
                // starts the timeline.
                if (currentTimeUs > lastTimeUs) {
                    lastTimeUs = currentTimeUs;
                    // offset between the system clock and the externally set time
                    timeOffsetUs = System.nanoTime() / 1000 - currentTimeUs;
                } else {
                    lastTimeUs = System.nanoTime() / 1000;
                    currentTimeUs = lastTimeUs;
                }
                return lastTimeUs;
            } else {
                // Steps one frame while carrying sub-microsecond remainders: at 44100 Hz the steps
                // go 23219, 23219, then 23220 once 42100 + 42100 = 84200 passes 44100.
                r = lastTimeUs + sampleStepUs + remainderNanos / sampleRate;
                remainderNanos = remainderNanos % sampleRate + sampleStepRemainder;
                lastTimeUs = currentTimeUs = r;
                r = System.nanoTime() / 1000;
                // If the stepped time drifts over half a second from the clock minus the offset,
                // it snaps to that clock value and drops the carried remainder.
                if (Math.abs(r - timeOffsetUs - currentTimeUs) > 1000 * 500) {
                    r = (r - timeOffsetUs);
                    lastTimeUs = currentTimeUs = r;
                    remainderNanos = 0;
                }
                return currentTimeUs;
            }
        }
    }

    /**
     * Carried fraction of a microsecond, scaled by sampleRate.
     */
    private long remainderNanos;

    /**
     * Takes effect at once only while a capture thread exists: that thread is joined and then
     * restarted as simulated or through start(), which builds a new recorder.
     */
    public void setSimulated(boolean sim) {
        simulated = sim;
        if (recordThread != null) {
            recording = false;
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recordThread = null;
            recording = true;
            if (simulated) {
                recordThread = new Thread(this);
                recordThread.start();
            } else {
                start();
            }
        }
    }

    public boolean start() {
        if (!simulated) {
            int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            if (channels == 1) {
                channelConfig = AudioFormat.CHANNEL_IN_MONO;
            }
            int format = AudioFormat.ENCODING_PCM_16BIT;
            if (bitDepth == 8) {
                format = AudioFormat.ENCODING_PCM_8BIT;
            }

            int buffer_size = AudioRecord.getMinBufferSize(sampleRate, channelConfig, format);
            // Buffer size passed to AudioRecord; if it is below the reported minimum, it becomes
            // that minimum rounded up to the next multiple of 1024, times channels and bytes per
            // sample.
            int requiredOneFrameSize = 1024 * channels * bitDepth;
            if (requiredOneFrameSize < buffer_size) {
                requiredOneFrameSize = 1024 * ((buffer_size / 1024) + 1) * channels * bitDepth / 8;
            }
            new StringBuilder()
                    .append("buffer_size:")
                    .append(requiredOneFrameSize)
                    .append("min buffer size:")
                    .append(buffer_size);

            // Failed candidates are released, so audioRecord ends null unless some source
            // initialized, which the check below relies on.
            for (int audioSource : audioSources) {
                try {
                    audioRecord = new AudioRecord(audioSource, (int) sampleRate,
                            channelConfig, format, requiredOneFrameSize);
                    initEffects();
                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        break;
                    } else {
                        releaseRecorder();
                    }
                } catch (Exception e) {
                    releaseRecorder();
                }
            }
        }
        // Returns false only for real capture with no initialized source; a thread that is already
        // running is reused rather than duplicated.
        if (simulated || audioRecord != null) {
            recording = true;
            if (recordThread == null) {
                recordThread = new Thread(this);
                recordThread.start();
            }
            return true;
        }
        return false;
    }


    /**
     * Nulling the fields is what lets start() detect a failed candidate.
     */
    private void releaseRecorder() {
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void setEncodeTarget(TDFastImageAudioEncodeTarget encodeTarget) {
        synchronized (frameLock) {
            this.encodeTarget = encodeTarget;
        }
    }

    /**
     * nextTimestamp() adopts this value only when it differs from the last stamp by over a second;
     * smaller changes are overwritten by the next step.
     */
    public void setCurrentTimeUs(long timeUs) {
        synchronized (this) {
            currentTimeUs = timeUs;
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        if (!simulated) {
            if (audioRecord != null) {
                try {
                    // One frame in bytes: 1024 x 2 channels x 16 / 8 = 4096 for stereo 16-bit.
                    int oneFrameSize = 1024 * channels * bitDepth / 8;
                    byte[] oneFrame = new byte[oneFrameSize];
                    int amount_read = oneFrameSize;
                    audioRecord.startRecording();
                    try {
                        while (recording) {
                            amount_read = 0;
                            int fail = 3;
                            TDFastImageAudioEncodeTarget target = null;
                            // Up to three reads fill the frame, stopping early if the recorder
                            // leaves the recording state.
                            while (amount_read < oneFrameSize) {
                                if ((fail--) > 0 && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                                    amount_read += audioRecord.read(
                                            oneFrame, amount_read,
                                            oneFrameSize - amount_read);
                                } else {
                                    break;
                                }
                            }
                            // A full frame goes out under frameLock with its timestamp; a short
                            // frame reports error -1 and ends capture.
                            if (amount_read == oneFrameSize) {
                                synchronized (frameLock) {
                                    target = this.encodeTarget;
                                    if (target != null) {
                                        target.encodeAudioFrame(oneFrame, 0, amount_read, nextTimestamp());
                                    }
                                }
                            } else {
                                if (encodeTarget != null) {
                                    encodeTarget.audioCaptureError(-1);
                                }
                                break;
                            }
                        }
                    } finally {
                        audioRecord.stop();
                    }
                } finally {
                    if (noiseSuppressor != null) {
                        noiseSuppressor.release();
                        noiseSuppressor = null;
                    }
                    if (echoCanceler != null) {
                        echoCanceler.release();
                        echoCanceler = null;
                    }
                    audioRecord.release();
                }
            }
        } else {
            long audioFrameSize = 1024l * channels * bitDepth / 8, pktDts = 0, sleepTime = 0;
            TDFastImageAudioEncodeTarget target = null;
            pktDts = nextTimestamp();
            // Offset from the monotonic clock to the first stamp, so later stamps can be turned
            // back into clock time.
            long systemTime = pktDts - System.nanoTime() / 1000;
            while (recording) {
                target = encodeTarget;
                if (target != null) {
                    target.encodeAudioFrame(buffer, 0, (int) audioFrameSize, pktDts);
                }
                pktDts = nextTimestamp();
                // Sleeps in milliseconds until the clock reaches the next stamp; a stamp already
                // in the past sends the next frame at once.
                sleepTime = (pktDts - (System.nanoTime() / 1000 + systemTime)) / 1000;
                if (sleepTime > 0) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
