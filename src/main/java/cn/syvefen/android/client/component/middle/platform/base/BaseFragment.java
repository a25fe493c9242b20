/*
 * Fragment counterpart of BaseActivity: keeps one presenter, forwards lifecycle callbacks and
 * activity results to it when it is not null, and runs the loading dialog calls on the main
 * thread. Unlike the activity it has no init() step and no onNewIntent forward, and the presenter
 * can be made as early as onAttach.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.mvp.MartianFragment;

/**
 * Fragment of the MVP pages: makes its presenter with createPresenter() on create and hands the
 * lifecycle on to it.
 */
public abstract class BaseFragment<P extends IPresenter> extends MartianFragment implements ILoadingView {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A presenter is created only when none exists, so a fragment that is attached again keeps
        // the one it already has.
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If createPresenter() returned null in onAttach it is tried again here;
        // presenter.onCreate() then runs on each onCreate of this instance.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) presenter.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    public void onDestroy() {
        // Presenter teardown comes before super.onDestroy(), the reverse of the other callbacks.
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same rule as the activity: inline on the main looper, otherwise posted through getHandler().
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    @Override
    public void showLoading(String content, boolean cancelable, boolean touchOutsideDismiss) {
        runOnMain(() -> {
            LoadingDialog.getInstance().setCancelable(cancelable);
            LoadingDialog.getInstance().setTouchOutSideDismiss(touchOutsideDismiss);
            LoadingDialog.getInstance().show(content);
        });
    }

    @Override
    public void showLoading(String content) {
        showLoading(content, true, true);
    }

    @Override
    public void showLoading() {
        // Delegates to the three-argument form with cancelable and touch-outside dismissal both
        // turned on.
        showLoading("");
    }

    @Override
    public void dismissLoading() {
        runOnMain(() -> LoadingDialog.getInstance().dismiss());
    }

    @Override
    public boolean loadingIsShowing() {
        return LoadingDialog.getInstance().isShowing();
    }
}
