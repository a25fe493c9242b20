// Stand-in for the fastimage library's background task runner (executor.TaskRunner).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves. Tasks run one after another on one background thread.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> new Thread(r, "TaskRunner"));

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
