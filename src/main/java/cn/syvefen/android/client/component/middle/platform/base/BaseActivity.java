/*
 * Base MVP activity that makes its presenter inside the platform's create() step, forwards each
 * lifecycle callback, activity result and new intent to it, and runs the shared loading dialog
 * calls on the main thread. The presenter exists before init() runs, so the page can use it while
 * building its views, and presenter.onCreate() follows init(), so the presenter starts against a
 * built page. Every forward checks for null, so a page whose createPresenter() returns null still
 * runs normally.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.mvp.MartianActivity;

/**
 * Activity of the MVP pages: makes its presenter with createPresenter(), builds the page in
 * init() and hands the lifecycle on to the presenter.
 */
public abstract class BaseActivity<P extends IPresenter> extends MartianActivity implements ILoadingView {

    protected P presenter;

    protected abstract P createPresenter();

    /** Builds the page (usually starting with setContentView). */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void create(Bundle savedInstanceState) {
        // The superclass step runs first, so createPresenter() and init() see whatever it has set
        // up.
        super.create(savedInstanceState);
        presenter = createPresenter();
        init(savedInstanceState);
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    /** The frame the page's layout is inflated into (android.R.id.content), as BaseKotlinActivity.flContent. */
    public FrameLayout getFlContent() {
        return findViewById(android.R.id.content);
    }

        public Context getContext() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy(), the reverse of the other callbacks,
        // which call super first.
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) presenter.onNewIntent(intent);
    }

    /**
     * On the main looper the action runs inline and takes effect before this method returns; from
     * any other thread it is posted through getHandler() and runs later.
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
            // Both flags are set before show(), so they apply to this showing; each step fetches
            // LoadingDialog.getInstance() again rather than holding it.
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
        showLoading("");
    }

    public void showLoading(Activity activity) {
        runOnMain(() -> {
            LoadingDialog.getInstance().setCancelable(true);
            LoadingDialog.getInstance().setTouchOutSideDismiss(true);
            LoadingDialog.getInstance().show(activity);
        });
    }

    @Override
    public void dismissLoading() {
        runOnMain(() -> LoadingDialog.getInstance().dismiss());
    }

    @Override
    public boolean loadingIsShowing() {
        // Reads the dialog state on the calling thread, without going through runOnMain.
        return LoadingDialog.getInstance().isShowing();
    }
}
