package cn.syvefen.lib.basic.mvp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter: holds the view (iView) and the model made by createModel(), and drops both
 * the view and every running subscription when the page is destroyed.
 */
public abstract class MartianPresenter<V, M extends IModel> implements IPresenter {

    protected V iView;
    protected M model;
    private Handler handler;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MartianPresenter(V view) {
        this.iView = view;
        this.model = createModel();
    }

    protected abstract M createModel();

    /** Runs the source on the io scheduler and delivers to the observer on the main thread. */
    protected <T> void $subscribe(Observable<T> observable, DisposableObserver<T> observer) {
        if (observable == null || observer == null) {
            return;
        }
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    public void detachView() {
        compositeDisposable.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        iView = null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
