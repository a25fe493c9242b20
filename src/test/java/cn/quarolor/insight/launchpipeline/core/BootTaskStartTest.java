/*
 * Registers four start tasks with one bootTaskStart call, then calls bootTaskStart twice more with
 * consent and no new tasks. The shared list records which tasks ran and in what order. The UI task
 * also records the thread it ran on. The asserts right after each call rely on that call having
 * finished the tasks it started by the time it returns.
 */
package cn.quarolor.insight.launchpipeline.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import cn.quarolor.insight.launchpipeline.core.api.Api;
import cn.quarolor.insight.launchpipeline.core.task.Task;
import cn.quarolor.insight.launchpipeline.core.task.TaskRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start tasks (TaskApp) run through bootTaskStart: before the privacy consent only the tasks
 * that need no consent run; once it is given, the same call runs the rest, each task once.
 */
@RunWith(RobolectricTestRunner.class)
public class BootTaskStartTest {
    /**
     * Synchronized, because async tasks add to it from other threads.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());
    private Thread uiThread;

    /**
     * Registers a task that records its description; a UI task also records its thread. It uses
     * the given run mode, all processes, the consent flag and its dependencies.
     */
    private void task(TaskManagerStartContext context, TaskRef ref, Task.RunMode mode, boolean needAgree, TaskRef... after) {
        context.task(ref, t -> {
            t.runnable(() -> {
                if (mode == Task.RunMode.UI) {
                    uiThread = Thread.currentThread();
                }
                ran.add(ref.getDescription());
                return Unit.INSTANCE;
            });
            t.runOn(mode);
            t.processOn(Task.ProcessMode.All);
            t.needUserAgree(needAgree);
            t.dependOn(after);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void consentHoldsBackItsTasksAndTheirDependantsUntilItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        Api api = SAppLaunch.INSTANCE.buildNewSAppLaunchApi();
        TaskRef net = new TaskRef("net");
        TaskRef router = new TaskRef("router");
        TaskRef ab = new TaskRef("ab");
        TaskRef flutter = new TaskRef("flutter");

        // The second boolean is false here and true in the later calls, which matches consent not
        // yet given and then given.
        api.bootTaskStart(app, false, false, "", false, context -> {
            task(context, net, Task.RunMode.Async, true);
            task(context, router, Task.RunMode.Async, false);
            // ab needs no consent itself, but it depends on net, which does, so ab is held back
            // too.
            task(context, ab, Task.RunMode.Async, false, net);
            task(context, flutter, Task.RunMode.UI, false);
            return Unit.INSTANCE;
        });
        // Sorting first, because the async tasks may finish in any order.
        Collections.sort(ran);
        assertEquals(List.of("flutter", "router"), ran);
        // The UI task ran on the test's own thread, Robolectric's main thread.
        assertSame(Thread.currentThread(), uiThread);

        ran.clear();
        // With consent and null for the task setup, the tasks held back before now run: net, then
        // ab after it.
        api.bootTaskStart(app, false, true, "", false, null);
        assertEquals(List.of("net", "ab"), ran);

        ran.clear();
        // A third call runs nothing, because every task has already run once.
        api.bootTaskStart(app, false, true, "", false, null);
        assertEquals(List.of(), ran);
    }
}
