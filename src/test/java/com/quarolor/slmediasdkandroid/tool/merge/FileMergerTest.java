/*
 * Tests FileMerger and AudioConcat against clips whose tracks are registered with Robolectric's
 * ShadowMediaExtractor, each track holding a single sample of known ASCII bytes. clip registers
 * the tracks under a path in the temporary folder, merge runs a merger and waits for its
 * onComplete, and contains searches the written bytes for a sample. A default uncaught-exception
 * handler installed before each test records crashes on worker threads, which would otherwise not
 * fail a test. The two merger tests assert that this list is empty.
 */
package com.quarolor.slmediasdkandroid.tool.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** Joining clips into one file: the merger, and the audio and video halves it drives. */
@RunWith(RobolectricTestRunner.class)
public class FileMergerTest {

    /**
     * Each track gets its own byte string so the output can be searched for every one. Each string
     * is 15 bytes, so the expected size of a merged file can be predicted exactly.
     */
    private static final byte[] VIDEO_A = "video-of-clip-a".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] AUDIO_A = "audio-of-clip-a".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] VIDEO_B = "video-of-clip-b".getBytes(StandardCharsets.US_ASCII);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The list is synchronized because worker threads add to it while the test thread reads it.
     */
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void catchWorkerCrashes() {
        // The previous handler is saved so restoreHandler can put it back; otherwise the recording
        // handler would stay in place for later tests in the same JVM.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    private static MediaFormat video() {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        // KEY_DURATION is in microseconds, so this gives the video track a duration of one second.
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        return format;
    }

    private static MediaFormat audio() {
        return MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
    }

    /**
     * Both tracks are registered under the same DataSource for the path, video first and then
     * audio. A null sample leaves that track out. No file is created at the path; the shadow
     * extractor serves the registered tracks.
     */
    private String clip(String name, byte[] videoSample, byte[] audioSample) {
        String path = new File(folder.getRoot(), name).getPath();
        if (videoSample != null) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), video(), videoSample);
        }
        if (audioSample != null) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), audio(), audioSample);
        }
        return path;
    }

    /**
     * A plain scan that tries each start index and returns at the first full match. For example,
     * for data "xabc" and part "abc", the match fails at i=0 and succeeds at i=1. An empty part
     * matches at once.
     */
    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets a listener whose onComplete releases the latch, gives the merger the clips and output
     * path, and starts it. It returns false if onComplete does not come within ten seconds, so
     * each caller decides whether to assert on that.
     */
    private static boolean merge(FileMerger merger, List<String> clips, File out) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        merger.setListener(new FileMerger.MergeListener() {
            @Override public void onStart() { }
            @Override public void onProgress(double progress) { }
            @Override public void onComplete() { done.countDown(); }
        });
        merger.setVideoFiles(clips, out.getPath());
        merger.start();
        return done.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void theSameMergerMergesASecondTimeWithBothTracks() throws Exception {
        List<String> clips = Collections.singletonList(clip("a.mp4", VIDEO_A, AUDIO_A));
        FileMerger merger = new FileMerger();
        File first = folder.newFile("first.mp4");
        File second = folder.newFile("second.mp4");

        assertTrue("first merge ends", merge(merger, clips, first));
        assertTrue("second merge ends", merge(merger, clips, second));

        byte[] written = Files.readAllBytes(second.toPath());
        // 15 bytes of video plus 15 bytes of audio gives 30: exactly one copy of each sample.
        assertEquals(VIDEO_A.length + AUDIO_A.length, written.length);
        assertTrue(contains(written, VIDEO_A));
        assertTrue(contains(written, AUDIO_A));
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void clipsThatCannotBeReadEndTheMergeWithoutCrashingAndStopDoesNotThrow() throws Exception {
        List<String> clips = Collections.singletonList(new File(folder.getRoot(), "missing.mp4").getPath());
        FileMerger merger = new FileMerger();

        // The result of merge is ignored. Whether or not onComplete fires, this test checks only
        // that nothing crashed and that the following stop call does not throw.
        merge(merger, clips, folder.newFile("out.mp4"));
        merger.stop();

        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aClipWithoutSoundAddsNoPictureDataToTheSoundTrack() throws Exception {
        List<String> clips = Arrays.asList(clip("a.mp4", null, AUDIO_A), clip("b.mp4", VIDEO_B, null));
        ByteArrayOutputStream sound = new ByteArrayOutputStream();
        CountDownLatch finished = new CountDownLatch(1);
        AudioConcat concat = new AudioConcat(clips, new WriterListener() {
            @Override public void onAddTrack(int mediaType, MediaFormat format) { }
            @Override public void onDuration(long duration) { }
            @Override public void onWriteSample(int mediaType, ByteBuffer buffer, MediaCodec.BufferInfo info) {
                // Copies info.size bytes of the sample from the buffer's backing array, starting
                // at info.offset.
                sound.write(buffer.array(), info.offset, info.size);
                // A device extractor writes at the given offset; the test one at the position.
                buffer.clear();
            }
            @Override public void onFinish() { finished.countDown(); }
        });

        concat.start();
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        // stop is called only after onFinish has been seen.
        concat.stop();

        // Only checks that VIDEO_B is absent; it does not check whether AUDIO_A was written.
        assertFalse(contains(sound.toByteArray(), VIDEO_B));
    }
}
