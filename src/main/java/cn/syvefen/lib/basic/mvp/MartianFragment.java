package cn.syvefen.lib.basic.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.vh.MartianViewHolder;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

/**
 * Base fragment: inflates getRootLayoutRes() once, then runs initViewsAndEvents() and
 * initData(); registers on the event bus when the class carries @RegisterEventBus.
 */
public abstract class MartianFragment extends Fragment implements IView {

    protected View rootView;
    protected MartianViewHolder vh;
    /** The host activity, kept from onAttach. */
    protected FragmentActivity activity;
    private Handler handler;
    private final CompositeDisposable clickDisposables = new CompositeDisposable();
    private boolean eventBusRegistered;
    private boolean userVisible;
    private boolean firstVisible = true;
    private boolean firstInvisible = true;
    /** True once onDestroy has run. */
    protected boolean isDestroyed;

    protected abstract int getRootLayoutRes();

    /** Finds and wires the views of the inflated root; subclasses that have views override it (and may call super). */
    protected void initViewsAndEvents(View rootView) {
    }

    /** Loads the page's data; subclasses override it (and may call super), lazy pages load elsewhere. */
    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterEventBus register = getClass().getAnnotation(RegisterEventBus.class);
        if (register != null && register.isRegister()) {
            MartianEvent.register(this);
            eventBusRegistered = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getRootLayoutRes(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        vh = new MartianViewHolder(rootView);
        initViewsAndEvents(rootView);
        initData();
        return rootView;
    }

    /**
     * Sends clicks on the view with this id to the consumer, at most one per 500 ms; the view is
     * the value passed on.
     */
    protected void $clicks(int id, Consumer<Object> consumer) {
        final View view = rootView == null ? null : rootView.findViewById(id);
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

    /** The view inflated from getRootLayoutRes(). */
    public View getRootView() {
        return rootView;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Closes the hosting activity (IView's finish, which presenters call). */
    @Override
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The first time the page shows to the user. */
    public void onFirstUserVisible() {
    }

    /** Every later time the page shows to the user. */
    public void onUserVisible() {
    }

    /** The first time the page leaves the user's sight. */
    public void onFirstUserInvisible() {
    }

    /** Every later time the page leaves the user's sight. */
    public void onUserInvisible() {
    }

    private void dispatchUserVisible(boolean visible) {
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (firstInvisible) {
                firstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchUserVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchUserVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchUserVisible(false);
    }

    @Override
    public void onDestroy() {
        if (eventBusRegistered) {
            MartianEvent.unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        clickDisposables.clear();
        isDestroyed = true;
        super.onDestroy();
    }

    /**
     * True once onDestroy has run.
     */
    public boolean isDestroyed() {
        return isDestroyed;
    }
}
