/*
 * Only static methods that hand back RxJava schedulers, with no state kept here: fifteen
 * differently named methods all return the one Schedulers.io() pool, so work sent to any of them
 * shares the same threads.
 */
package app.schedulers;

import java.util.concurrent.Executor;

import app.rx.MainThreadScheduler;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's named Rx schedulers. Blocking and background work (IO, database, uploads, network calls,
 * workers) shares RxJava's IO pool, timers run on the computation pool, and delivery to views runs on
 * the main thread.
 */
public final class RxSchedulers2 {

    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private RxSchedulers2() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler backgroundScheduler() {
        return Schedulers.io();
    }

    public static Scheduler bg() {
        return Schedulers.io();
    }

    public static Scheduler worker() {
        return Schedulers.io();
    }

    public static Scheduler workerScheduler() {
        return Schedulers.io();
    }

    public static Scheduler workScheduler() {
        return Schedulers.io();
    }

    public static Scheduler scheduler() {
        return Schedulers.io();
    }

    public static Scheduler subscribeScheduler() {
        return Schedulers.io();
    }

    /**
     * Returns the IO scheduler itself; it attaches nothing to any stream.
     */
    public static Scheduler applySchedulers() {
        return Schedulers.io();
    }

    public static Scheduler flowableSchedulers() {
        return Schedulers.io();
    }

    public static Scheduler callScheduler() {
        return Schedulers.io();
    }

    public static Scheduler uploadScheduler() {
        return Schedulers.io();
    }

    public static Scheduler database() {
        return Schedulers.io();
    }

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /**
     * Same computation pool as computation(), whose thread count follows the CPU cores.
     */
    public static Scheduler timerScheduler() {
        return Schedulers.computation();
    }

    /**
     * RxJava's one shared single thread: tasks given to it run one at a time, in order.
     */
    public static Scheduler single() {
        return Schedulers.single();
    }

    /**
     * Each call wraps the executor in a new Scheduler; the executor's own threads run the work and
     * its lifetime stays with the caller.
     */
    public static Scheduler from(Executor executor) {
        return Schedulers.from(executor);
    }

    public static Scheduler fromExecutor(Executor executor) {
        return Schedulers.from(executor);
    }

    public static Scheduler mainThread() {
        return MainThreadScheduler.mainThread();
    }

    public static Scheduler observeScheduler() {
        return MainThreadScheduler.mainThread();
    }
}
