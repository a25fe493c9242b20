/*
 * Checks that the square's service runs queued video merges one after another. The first published
 * video starts merging at once, a second waits in the service until the first reports completion,
 * and the service's merge count falls to zero once both finish. A MediaTranscoder subclass takes
 * the place of the real merge: its start only counts, and completion comes when the test calls the
 * listener it saved. publish follows the edit screen's way of queuing, and finish drives a
 * completion and the delayed notice on the main thread.
 */
package cn.syvefen.android.component.square.service;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.basic.app.TestMartianApp;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;

/** The edit screens' video merges, queued through the square's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SquareSearchServiceTest {

    /** The merge engine of one video: it counts its starts and finishes when the test says so. */
    private static class Engine extends MediaTranscoder {
        /**
         * The number of start calls; the test reads it to tell whether the service has started
         * this merge and how often.
         */
        int starts;
        /**
         * Kept so that finish can report completion through it; it is null until the merge code
         * sets a listener, and finish would fail on an engine that never got one.
         */
        TranscodeListener listener;

        Engine(String src) {
            // The output path is the source path with .out.mp4 appended, the same output path that
            // publish hands to the task.
            super(src, src + ".out.mp4");
        }

        @Override
        public MediaTranscoder listener(TranscodeListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public MediaTranscoder start() {
            starts++;
            return this;
        }
    }

    /** Queues a video's merge as the edit screen does when the person publishes it (CommonEditFragmentNew). */
    private static void publish(SquareSearchService service, Engine engine, long publishId, String path) {
        MediaProcessTasks task = new MediaProcessTasks();
        VideoInfoCash info = new VideoInfoCash(engine, path, path + ".out.mp4", 0f, 1f, 0, publishId, new ArrayList<>());
        // This callback is how a finished merge reaches the service: it hands the task to
        // sceduleMergeTasks, and the test expects the next queued merge to start from there.
        task.setMergeInfo(publishId, path, info, (l, s) -> service.sceduleMergeTasks(task, l, s));
        // The engine starts at once only when the service counts no merges. For publishId 1 the
        // count is 0, so the first engine starts. For publishId 2 the first task is already
        // counted, so the second engine's starts stays 0.
        if (service.getMergeTasks() == 0) {
            task.doMergeVideo(engine, path, path + ".out.mp4", "", 0f, 1f, 0, publishId, true);
        }
        // The task is added after the start decision, so the count checked above does not include
        // this task.
        service.addMediaProcessTask(task);
    }

    private static void finish(Engine engine) throws InterruptedException {
        engine.listener.onCompleted();
        // the merge is told finished 500 ms later, on the main thread
        for (int i = 0; i < 40; i++) {
            // Forty rounds of 50 ms give about two seconds of real time, and the main looper is
            // drained each round so that the posted notice runs once it is due.
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aQueuedMergeStartsWhenTheOneBeforeItEnds() throws Exception {
        // The router is set up first so that service() can resolve SquareSearchService.
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        SquareSearchService service = RingRouter.instance().service(SquareSearchService.class);
        Engine first = new Engine("/sdcard/a.mp4");
        Engine second = new Engine("/sdcard/b.mp4");

        publish(service, first, 1L, "/sdcard/a.mp4");
        publish(service, second, 2L, "/sdcard/b.mp4");
        // Only the first merge has started; the second is waiting in the queue.
        assertEquals(1, first.starts);
        assertEquals(0, second.starts);

        finish(first);
        // The first engine was not started again, and the second started only after the first
        // completed.
        assertEquals(1, first.starts);
        assertEquals(1, second.starts);
        finish(second);
        // Both merges have finished, so the service counts none left.
        assertEquals(0, service.getMergeTasks());
    }
}
