/*
 * Registers three tasks in an order that differs from their dependencies and checks the order in
 * which they actually ran. Consent is given in the call, so no task is held back.
 */
package cn.quarolor.insight.launchpipeline.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quarolor.insight.launchpipeline.core.api.Api;
import cn.quarolor.insight.launchpipeline.core.task.TaskRef;
import kotlin.Unit;

/**
 * The app's start runs its start-up tasks (TaskApp) in dependency order; the consent rule is in
 * BootTaskStartTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SAppLaunchTest {

    /**
     * Synchronized, because tasks may add to it from other threads.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());

    /**
     * Registers a task that only records its description, with the given consent flag and
     * dependencies; the run mode is left at its default.
     */
    private void task(TaskManagerStartContext context, TaskRef ref, boolean needUserAgree, TaskRef... after) {
        context.task(ref, task -> {
            task.needUserAgree(needUserAgree);
            task.dependOn(after);
            task.runnable(() -> {
                ran.add(ref.getDescription());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Test
    public void taskWaitsForEveryTaskItDependsOn() {
        Api launch = SAppLaunch.INSTANCE.buildNewSAppLaunchApi();
        TaskRef db = new TaskRef("db");
        TaskRef net = new TaskRef("net");
        TaskRef home = new TaskRef("home");

        launch.bootTaskStart(RuntimeEnvironment.getApplication(), false, true, "", false, context -> {
            // home is declared first and waits for db and net, and net waits for db. The only
            // order that keeps every dependency is db, net, home, whatever the declaration order.
            task(context, home, true, db, net);
            task(context, db, true);
            task(context, net, true, db);
            return Unit.INSTANCE;
        });
        assertEquals(List.of("db", "net", "home"), ran);
    }
}
