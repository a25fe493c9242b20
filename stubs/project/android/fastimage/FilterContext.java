// Stand-in for the fastimage renderer's GL context (project.android.fastimage.FilterContext).
// The fastimage GL pipeline is a renderer library that no registry serves. This one does the
// real ordering work on the JVM: tasks run one after another on a single "GL" thread, which owns
// no EGL context here; the window surface has nothing to swap.
package project.android.fastimage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.CountDownLatch;

import project.android.fastimage.utils.thread.IExec;

public class FilterContext {

    /** The surface frames would be shown on. */
    public static class WindowSurface {
        public void swapBuffers() {
        }

        public void makeCurrent() {
        }

        public void releaseSurface(Object surface) {
        }
    }

    /** The EGL state of the GL thread; there is no EGL on the JVM, so it has no context. */
    public static class EglCore {
        public android.opengl.EGLContext getEglContext() {
            return null;
        }
    }

    private final EglCore eglCore = new EglCore();

    private final LinkedBlockingDeque<IExec> tasks = new LinkedBlockingDeque<>();
    private final List<IExec> exitTasks = new ArrayList<>();
    private final WindowSurface windowSurface = new WindowSurface();
    private Thread thread;
    private volatile boolean stopped;

    public FilterContext() {
        thread = new Thread(this::loop, "fastimage-gl");
        thread.setDaemon(true);
        thread.start();
    }

    private void loop() {
        while (!stopped) {
            IExec task;
            try {
                task = tasks.take();
            } catch (InterruptedException e) {
                break;
            }
            task.exec();
        }
        List<IExec> exits;
        synchronized (exitTasks) {
            exits = new ArrayList<>(exitTasks);
            exitTasks.clear();
        }
        for (IExec exec : exits) {
            exec.exec();
        }
    }

    private boolean onGlThread() {
        return Thread.currentThread() == thread;
    }

    /** Runs the task on the GL thread; with wait set, returns after it ran. */
    public void runOnGlThread(IExec exec, boolean wait) {
        if (exec == null) {
            return;
        }
        if (onGlThread() || stopped) {
            exec.exec();
            return;
        }
        if (!wait) {
            tasks.offer(exec);
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        tasks.offer(() -> {
            try {
                exec.exec();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void runOnGlThread(IExec exec) {
        runOnGlThread(exec, false);
    }

    public void runOnGLThread(IExec exec) {
        runOnGlThread(exec, false);
    }

    public void runOnGLThread(IExec exec, boolean wait) {
        runOnGlThread(exec, wait);
    }

    public EglCore getEglCore() {
        return eglCore;
    }

    public void post(IExec exec) {
        runOnGlThread(exec, false);
    }

    /** The task runs on the GL thread when it stops. */
    public void runOnExit(IExec exec) {
        if (stopped) {
            exec.exec();
            return;
        }
        synchronized (exitTasks) {
            exitTasks.add(exec);
        }
    }

    public void clearTasks() {
        tasks.clear();
    }

    /** Ends the GL thread after the tasks already queued. */
    public void stop() {
        tasks.offer(() -> stopped = true);
    }

    public void releaseResources() {
    }

    public void release() {
        stop();
    }

    public WindowSurface getWindowSurface() {
        return windowSurface;
    }
}
