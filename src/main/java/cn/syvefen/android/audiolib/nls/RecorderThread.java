/*
 * Runs IExec blocks asynchronously through RxJava. run delivers a single item on the worker
 * scheduler and keeps a weak reference to its observer, so clear can dispose observers that are
 * still active. runOnUiThread delivers its item on the main thread and is not tracked.
 */
package cn.syvefen.android.audiolib.nls;

import io.reactivex.Observable;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class RecorderThread {

    /**
     * Weak references let finished observers be garbage-collected, but entries leave the list only
     * through clear, so it grows with each run call until then.
     */
    private static List<WeakReference<Exec>> simpleConsumers = new ArrayList<>();

    public static void clear() {
        for (WeakReference<Exec> e : simpleConsumers) {
            Exec consumer = e.get();
            if (consumer != null && !consumer.isDisposed()) {
                consumer.dispose();
            }
        }
        simpleConsumers.clear();
    }

    public static boolean run(IExec execBlock) {
        Exec simpleConsumer = new Exec<>(execBlock);
        simpleConsumers.add(new WeakReference<Exec>(simpleConsumer));
        Observable.just(true)
                .subscribeOn(RxSchedulers2.subscribeScheduler())
                .observeOn(RxSchedulers2.workerScheduler())
                .subscribe(simpleConsumer);
        return true;
    }

    public static void runOnUiThread(IExec execBlock) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.subscribeScheduler())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new Exec<>(execBlock));
    }
}
