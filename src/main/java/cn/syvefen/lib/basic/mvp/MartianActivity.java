package cn.syvefen.lib.basic.mvp;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.vh.MartianViewHolder;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

/**
 * Base activity: applies the class's @StatusBar setting, registers it on the event bus when it
 * carries @RegisterEventBus, then runs create(). bindEvent() runs once, from setContentView, as
 * soon as the page's content is first set: code after a page's setContentView (in init(), create()
 * or onCreate) may use what its bindEvent() binds.
 */
public abstract class MartianActivity extends AppCompatActivity {

    protected MartianViewHolder vh;
    private Handler handler;
    private final CompositeDisposable clickDisposables = new CompositeDisposable();
    private boolean swipeBackEnable = true;
    private boolean eventBusRegistered;
    private boolean eventsBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterSystemSuperOnCreate();
        applyStatusBar();
        RegisterEventBus register = getClass().getAnnotation(RegisterEventBus.class);
        if (register != null && register.isRegister()) {
            MartianEvent.register(this);
            eventBusRegistered = true;
        }
        handlerScreenOrientation();
        create(savedInstanceState);
    }

    /** The page's hook right after the system's onCreate, before the status bar and create(). */
    protected void afterSystemSuperOnCreate() {
    }

    /** The page's orientation hook, before create(); the base keeps the manifest's orientation. */
    public void handlerScreenOrientation() {
    }

    /** Builds the page; runs before bindEvent(). */
    protected void create(Bundle savedInstanceState) {
    }

    /** Binds the page's views and listeners; runs once, right after its content is first set. */
    protected abstract void bindEvent();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        vh = new MartianViewHolder(findViewById(android.R.id.content));
        bindEventOnce();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        vh = new MartianViewHolder(findViewById(android.R.id.content));
        bindEventOnce();
    }

    private void bindEventOnce() {
        if (!eventsBound) {
            eventsBound = true;
            bindEvent();
        }
    }

    /** Whether the page may be closed by a swipe. */
    protected boolean hasSwipe() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable && hasSwipe();
    }

    /**
     * Sends clicks on the view with this id to the consumer, at most one per 500 ms; the view is
     * the value passed on.
     */
    protected void $clicks(int id, Consumer<Object> consumer) {
        final View view = findViewById(id);
        if (view == null || consumer == null) {
            return;
        }
        clickDisposables.add(Observable.create(emitter -> {
                    view.setOnClickListener(v -> {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(v);
                        }
                    });
                    emitter.setCancellable(() -> view.setOnClickListener(null));
                })
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(consumer, Throwable::printStackTrace));
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Shows or hides the system status bar. */
    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Colours the status bar and picks dark (true) or light icons. */
    public void setImmersiveStatusBar(boolean isDarkIcon, int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkIcon) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * With @StatusBar(show = true) (or none) the bar gets the annotation's colour; with
     * show = false the content is laid out under a transparent bar.
     */
    private void applyStatusBar() {
        StatusBar statusBar = getClass().getAnnotation(StatusBar.class);
        boolean show = statusBar == null || statusBar.show();
        boolean dark = statusBar == null || statusBar.dark();
        int color = statusBar == null ? android.graphics.Color.WHITE : statusBar.color();
        if (show) {
            setImmersiveStatusBar(dark, color);
        } else {
            setImmersiveStatusBar(dark, android.graphics.Color.TRANSPARENT);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (eventBusRegistered) {
            MartianEvent.unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        clickDisposables.clear();
        super.onDestroy();
    }
}
