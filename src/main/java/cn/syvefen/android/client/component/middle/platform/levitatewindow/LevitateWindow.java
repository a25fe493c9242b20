/*
 * Manages one floating view (a LevitateLayout) whose content comes from a pluggable
 * ILevitateProvider and which moves between the decor views of activities. The
 * loadLevitateProvider methods get a provider from a per-class cache, inflate its view into the
 * shared layout and notify any registered LifecycleCallbacks. After that, show, hide and dismiss
 * move mStatus between CLOSED, SHOW and HIDE and add the layout to, or remove it from, the current
 * container. attachActivity and detachFromActivity follow one activity through a WeakReference and
 * re-parent the layout while it is showing. instance() through instance9() each return a separate
 * window with its own provider, layout and status, and these windows are coordinated through
 * LevitateManager by mType.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.abtest.ExpCompact;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 获取小浮窗
 */
public class LevitateWindow implements IRegisterable<LevitateWindow.LifecycleCallback> {
    /**
     * Application context used to build the layout and inflate provider views, so the shared view
     * is never created from an activity context.
     */
    private final static Application sApp = CornerStone.getApplication();
    /**
     * Decor view the layout was last added to. show() reuses it, and detachFromActivity clears it
     * when that activity's decor view is detached.
     */
    private FrameLayout mContainer;
    /**
     * Provider whose view currently sits in mLevitateLayout. It is null before the first load,
     * after a failed load, after removeProvider and after the queued dismiss teardown runs.
     */
    private ILevitateProvider mProvider;
    /**
     * Created lazily by the first register call. While it is null, no lifecycle callbacks fire.
     */
    private List<LifecycleCallback> mLifecycleCallbacks;
    /**
     * Keeps one provider instance per class. Dismissing a provider does not remove it from here,
     * so a later load reuses the same instance; only removeProvider drops it.
     */
    private HashMap<Class<? extends ILevitateProvider>, ILevitateProvider> mProviderCache;
    /**
     * Slot id handed to LevitateManager. The default of 0 skips the conflict check in show(), but
     * dismiss() still releases it.
     */
    private int mType = 0;
    /**
     * One params object shared by every addView, so the layout fills the whole decor view.
     */
    private final FrameLayout.LayoutParams mParams
            = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Held weakly so the activity can be collected. A cleared reference counts as no attached
     * activity in attachActivity and show.
     */
    private WeakReference<Activity> mCurrentActivityRef;
    /**
     * Each lazily created instance is an independent window. They use double-checked locking on
     * the class monitor, and the fields are volatile so a fully built object is published.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static LevitateWindow sInstance;
    private volatile static LevitateWindow sInstance2;
    private volatile static LevitateWindow sInstance3;
    private volatile static LevitateWindow sInstance4;
    private volatile static LevitateWindow sInstance5;
    private volatile static LevitateWindow sInstance6;
    private volatile static LevitateWindow sInstance7;
    private volatile static LevitateWindow sInstance8;

    /**
     * 小浮窗关闭
     */
    public static final int CLOSED = 0;

    /**
     * 小浮窗展示
     */
    public static final int SHOW = 1;

    /**
     * 小浮窗隐藏
     */
    public static final int HIDE = 2;

    /**
     * 标志是否只展示这一次
     */
    public boolean isOnlyShowThisTime = false;
    /**
     * Only show, hide and dismiss change this value. It is not tied to whether the layout is
     * currently attached to a container.
     */
    private int mStatus = CLOSED;

    /**
     * The first load call on this window creates it, and later loads reuse it with their children
     * replaced. Until then, the getters and setters that touch it directly cannot be used.
     */
    private LevitateLayout mLevitateLayout;

    /**
     * On a thread other than the main one, debug builds throw. Release builds only record the
     * current stack trace in the crash info and let the caller go on.
     */
    private static void checkIllegalThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (AppBuildConfig.DEBUG) {
                throw new RuntimeException("LevitateWindow only support main thread");
            } else {
                CrashInfoCollectUtil.addInfo("LevitateWindow", ExceptionUtils.getStackTrace(new Throwable()));
            }
        }
    }

    @MainThread
    public static final void globalClose(LevitateWindow... windows) {
        checkIllegalThread();
        // A null array, or null entries inside it, is skipped. Every other window is dismissed in
        // array order.
        if (windows == null) return;
        for (LevitateWindow window : windows) {
            if (window != null) {
                window.dismiss();
            }
        }
    }


    /**
     * 通过类获取ILevitateProvider对象(带缓存)
     *
     * @param providerClass 构造ILevitateProvider对象的类
     */
    @MainThread
    private ILevitateProvider instantiateProvider(Class<? extends ILevitateProvider> providerClass) throws Exception {
        // Returns the cached instance for the class, or creates one through the no-argument
        // constructor and caches it. Any creation exception reaches the caller.
        checkIllegalThread();
        if (mProviderCache == null) {
            mProviderCache = new HashMap<>(8);
        }
        ILevitateProvider provider = mProviderCache.get(providerClass);
        if (provider == null) {
            provider = providerClass.newInstance();
            mProviderCache.put(providerClass, provider);
        }
        return provider;
    }

    /**
     * Fetches the provider through instantiateProvider, so a class that is not yet cached gets an
     * instance created and cached first. Only AbstractLevitateProvider subclasses receive
     * onFinish, and exceptions are printed rather than thrown.
     */
    @MainThread
    private <T extends ILevitateProvider> void onFinish(Class<T> providerClass) {
        checkIllegalThread();
        try {
            ILevitateProvider provider = this.instantiateProvider(providerClass);
            if (provider instanceof AbstractLevitateProvider) {
                ((AbstractLevitateProvider) provider).onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MainThread
    public <T extends ILevitateProvider> void addBlackPageId(@NonNull Class<T> providerClass, @NonNull String pageId) {
        // Only affects a provider that is already cached. If that class has never been loaded, the
        // call does nothing.
        checkIllegalThread();
        ILevitateProvider provider = mProviderCache != null ? mProviderCache.get(providerClass) : null;
        if (provider != null) {
            provider.addBlackPage(pageId);
        }
    }

    /**
     * Lazily creates the first window. instance2() to instance9() follow the same pattern, each
     * guarding its own field.
     */
    public static LevitateWindow instance() {
        if (sInstance == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance == null) {
                    sInstance = new LevitateWindow();
                }
            }
        }
        return sInstance;
    }

    public static LevitateWindow instance2() {
        if (sInstance2 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance2 == null) {
                    sInstance2 = new LevitateWindow();
                }
            }
        }
        return sInstance2;
    }

    public static LevitateWindow instance3() {
        if (sInstance3 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance3 == null) {
                    sInstance3 = new LevitateWindow();
                }
            }
        }
        return sInstance3;
    }

    public static LevitateWindow instance4() {
        if (sInstance4 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance4 == null) {
                    sInstance4 = new LevitateWindow();
                }
            }
        }
        return sInstance4;
    }

    public static LevitateWindow instance5() {
        if (sInstance5 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance5 == null) {
                    sInstance5 = new LevitateWindow();
                }
            }
        }
        return sInstance5;
    }

    public static LevitateWindow instance6() {
        if (sInstance6 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance6 == null) {
                    sInstance6 = new LevitateWindow();
                }
            }
        }
        return sInstance6;
    }

    public static LevitateWindow instance7() {
        if (sInstance7 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance7 == null) {
                    sInstance7 = new LevitateWindow();
                }
            }
        }
        return sInstance7;
    }

    public static LevitateWindow instance8() {
        if (sInstance8 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance8 == null) {
                    sInstance8 = new LevitateWindow();
                }
            }
        }
        return sInstance8;
    }

    /**
     * Same lazy pattern as the other slots, except that this field is public.
     */
    public static volatile LevitateWindow sInstance9;

    public static LevitateWindow instance9() {
        if (sInstance9 == null) {
            synchronized (LevitateWindow.class) {
                if (sInstance9 == null) {
                    sInstance9 = new LevitateWindow();
                }
            }
        }
        return sInstance9;
    }

    @MainThread
    public void attachActivity(Activity activity) {
        // If a live activity is already held, a second attach is ignored until detachFromActivity
        // clears it. Otherwise the activity is recorded and the provider is notified, and the
        // layout is moved into the new decor view only when the status is SHOW.
        checkIllegalThread();
        if (mCurrentActivityRef != null && mCurrentActivityRef.get() != null) {
            return;
        }
        mCurrentActivityRef = new WeakReference<>(activity);
        if (mProvider != null) {
            mProvider.onAttachToActivity(activity);
            // Checked again because the provider's attach callback can run code that clears
            // mProvider, for example removeProvider.
            if (mProvider == null) return;
            if (mProvider.interceptLevitateShow()) return;
        }
        // When the status is HIDE or CLOSED the layout is left where it is. A later show() adds it
        // to the container instead.
        if (mStatus != SHOW) return;
        FrameLayout container = getActivityDecorView(activity);
        if (mLevitateLayout != null && container != null) {
            mContainer = container;
            ViewParent parent = mLevitateLayout.getParent();
            // When the layout already sits in this decor view, nothing needs moving.
            if (parent != container) {
                if (parent instanceof ViewGroup) {
                    ViewGroup parentView = ((ViewGroup) parent);
                    // Removing a child while its parent is mid-layout uses removeViewInLayout, so
                    // the view is detached from the old parent before addView runs below.
                    if (parentView.isInLayout()) {
                        parentView.removeViewInLayout(mLevitateLayout);
                    } else {
                        parentView.removeView(mLevitateLayout);
                    }
                }
                mLevitateLayout.setVisibility(View.VISIBLE);
                container.addView(mLevitateLayout, mParams);
            }
        }
    }

    @MainThread
    public <T extends ILevitateProvider> T current(Class<T> providerClass) {
        return this.mProvider != null && this.mProvider.getClass().equals(providerClass) ? (T) this.mProvider : null;
    }

    @MainThread
    public void detachFromActivity(Activity activity) {
        // A different activity from the held one is ignored. When no reference is held, the call
        // goes ahead anyway. mStatus and the loaded provider are kept, so a later attach with SHOW
        // puts the layout back.
        checkIllegalThread();
        if (mCurrentActivityRef != null) {
            if (activity != mCurrentActivityRef.get()) {
                return;
            }
        }
        mCurrentActivityRef = null;
        FrameLayout container = getActivityDecorView(activity);
        if (mProvider != null) mProvider.onDetachFromActivity(activity);
        if (mLevitateLayout == null) return;
        if (container != null && ViewCompat.isAttachedToWindow(mLevitateLayout)) {
            // A container in mid-layout gets the removal posted, so it runs after the current
            // layout pass.
            if (container.isInLayout()) {
                container.post(() -> container.removeView(mLevitateLayout));
            } else {
                container.removeView(mLevitateLayout);
            }
        }
        // mContainer is only cleared when it is this activity's decor view. A container belonging
        // to another activity stays.
        if (mContainer == container) {
            mContainer = null;
        }
    }

    @MainThread
    public void dismiss(Class<? extends ILevitateProvider> providerClass) {
        // Dismisses only when a provider of exactly this class is current. Otherwise the call does
        // nothing.
        checkIllegalThread();
        if (current(providerClass) == null) return;
        dismiss();
    }

    /**
     * Reads the field directly, so it needs a layout created by an earlier load call.
     */
    public LevitateSide getLevitateSide() {
        return mLevitateLayout.mSide;
    }

    public View getLevitateView() {
        return mLevitateLayout.mLevitateView;
    }

    @MainThread
    public int getStatus() {
        checkIllegalThread();
        return mStatus;
    }

    /**
     * Returns the slot id set through setType. It is separate from the layout's levitateType.
     */
    public int getType() {
        return mType;
    }

    @MainThread
    public void hide() {
        // The layout stays in its parent but becomes GONE, and the status moves to HIDE. A later
        // show() then only has to make it visible again. With no provider loaded, nothing changes.
        checkIllegalThread();
        if (mProvider == null) return;

        mLevitateLayout.setVisibility(View.GONE);

        if (mLifecycleCallbacks != null) {
            for (LifecycleCallback callback : mLifecycleCallbacks) {
                // The queued callback reads mProvider when it runs, not at the moment hide was
                // called.
                AsyncHelper.runOnUiThread(() -> callback.onHide(mProvider));
            }
        }
        AsyncHelper.runOnUiThread(() -> mProvider.onHide());
        mProvider.onHide();
        mStatus = HIDE;
    }

    @MainThread
    public interface LevitateProviderAction<LT extends ILevitateProvider> {
        void action(LT levitate);
    }

    @MainThread
    public <T extends ILevitateProvider> void ifCurrent(
            Class<T> providerClass
            , LevitateProviderAction<T> todo
    ) {
        checkIllegalThread();
        ILevitateProvider provider = this.current(providerClass);
        if (provider != null && todo != null) {
            todo.action((T) provider);
        }
    }

    @MainThread
    public boolean isHide(Class<? extends ILevitateProvider> providerClass) {
        // Returns false whenever another provider is current, even if the status is HIDE.
        checkIllegalThread();
        ILevitateProvider provider = this.current(providerClass);
        if (provider == null) return false;
        return mStatus == HIDE;
    }

    @MainThread
    public boolean isShow() {
        // Checks only the status, whichever provider is loaded.
        checkIllegalThread();
        return mStatus == SHOW;
    }


    @MainThread
    public <T extends ILevitateProvider> T loadLevitateProvider(Class<T> providerClass) {
        // When the same class is already current, it is returned unchanged: nothing is re-inflated
        // and no callbacks fire. Otherwise the current provider is dismissed, the new one is taken
        // from the cache and inflated into the layout, and onCreate plus the lifecycle callbacks
        // run. The new provider is not shown; a separate show() call is needed. Example: loading B
        // while A is showing removes the layout and queues A's teardown. Once mProvider is B, that
        // queued task sees it no longer holds A and leaves B alone.
        checkIllegalThread();
        if (this.mProvider != null && this.mProvider.getClass().equals(providerClass)) {
            return (T) this.mProvider;
        }
        try {
            dismiss();
            // 负责创建LevitateView
            mProvider = instantiateProvider(providerClass);
            if (mLevitateLayout == null) {
                mLevitateLayout = new LevitateLayout(sApp);
                // Penetration and the operation callback are only set when the layout is first
                // created. The provider loaded first into this window therefore decides them,
                // unless setDeleteListener replaces the callback later.
                mLevitateLayout.setPenetrate(mProvider.needEventPenetrate());
                // Each callback method forwards to whatever mProvider holds when the event
                // arrives, not to the provider loaded here.
                mLevitateLayout.setLevitateOperationCallback(new LevitateLayout.LevitateOperationCallback() {
                    @Override
                    public void onMoveToDismiss() {
                        LevitateWindow.this.dismiss();
                    }

                    @Override
                    public void onTouchLevitateOutside(MotionEvent event) {
                        LevitateWindow.this.mProvider.onTouchOutside(event);
                    }

                    @Override
                    public void onAddTrackLevitate(boolean playMusic) {
                        LevitateWindow.this.mProvider.onAddTrackLevitate(playMusic);
                    }

                    @Override
                    public void onLevitateActionUp(Function1<Boolean, Unit> result) {
                        LevitateWindow.this.mProvider.onLevitateActionUp(result);
                    }
                });

            }
            // Clears the previous provider's view, so getChildAt(0) afterwards returns the freshly
            // inflated one.
            mLevitateLayout.removeAllViews();
            mProvider.inflateLevitateView(sApp, mLevitateLayout, this);
            mLevitateLayout.initProvider(mProvider);
            // A provider loaded while an activity is already attached is told about that activity
            // immediately, because attachActivity will not fire again for it.
            if (mCurrentActivityRef != null && mCurrentActivityRef.get() != null) {
                mProvider.onAttachToActivity(mCurrentActivityRef.get());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The reference is cleared so the window does not hold a half-initialised provider.
            // The cached instance still stays in mProviderCache.
            mProvider = null;
            throw new RuntimeException("cannot get levitate view", e);
        }
        // Creation failures above are rethrown. If no view was inflated, the load fails here
        // with a RuntimeException instead of returning a half-built provider.
        View createdView = mLevitateLayout.getChildAt(0);
        if (createdView == null) {
            throw new RuntimeException("cannot get levitate view");
        }
        mProvider.onCreate(createdView);

        if (mLifecycleCallbacks != null) {
            for (LifecycleCallback callback : mLifecycleCallbacks) {
                callback.onCreate(this.mProvider);
            }
        }
        if (mLevitateLayout == null) {
            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }
        return (T) this.mProvider;
    }

    @MainThread
    public <T extends ILevitateProvider> T loadLevitateProviderWithInitPosition(Class<T> providerClass, int initX, int initY) {
        checkIllegalThread();
        if (this.mProvider != null && this.mProvider.getClass().equals(providerClass)) {
            if (mLevitateLayout != null) {
                mLevitateLayout.setShowInit(true);
            }
            return (T) this.mProvider;
        }
        try {
            dismiss();

            mProvider = instantiateProvider(providerClass);
            if (mLevitateLayout == null) {
                mLevitateLayout = new LevitateLayout(sApp);
                mLevitateLayout.setPenetrate(mProvider.needEventPenetrate());
                // In this variant the track and action-up events are ignored, but only when this
                // method is the one that first creates the layout.
                mLevitateLayout.setLevitateOperationCallback(new LevitateLayout.LevitateOperationCallback() {
                    @Override
                    public void onMoveToDismiss() {
                        LevitateWindow.this.dismiss();
                    }

                    @Override
                    public void onTouchLevitateOutside(MotionEvent event) {
                        LevitateWindow.this.mProvider.onTouchOutside(event);
                    }

                    @Override
                    public void onAddTrackLevitate(boolean playMusic) {
                    }

                    @Override
                    public void onLevitateActionUp(Function1<Boolean, Unit> result) {
                    }
                });
            }
            // The position is set before inflation and initProvider, so the new view is laid out
            // at it.
            mLevitateLayout.setInitPosition(initX, initY);
            mLevitateLayout.removeAllViews();
            mProvider.inflateLevitateView(sApp, mLevitateLayout, this);
            mLevitateLayout.setShowInit(true);
            mLevitateLayout.initProvider(mProvider);
            if (mCurrentActivityRef != null && mCurrentActivityRef.get() != null) {
                mProvider.onAttachToActivity(mCurrentActivityRef.get());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mProvider = null;
            throw new RuntimeException("cannot get levitate view", e);
        }
        View createdView = mLevitateLayout.getChildAt(0);
        if (createdView == null) {
            throw new RuntimeException("cannot get levitate view");
        }
        if (mProvider != null) {
            mProvider.onCreate(createdView);
        }
        if (mLifecycleCallbacks != null) {
            for (LifecycleCallback callback : mLifecycleCallbacks) {
                callback.onCreate(this.mProvider);
            }
        }
        if (mLevitateLayout == null) {
            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }
        return (T) this.mProvider;
    }


    @MainThread
    public void regulateContentPosition() {
        // Before the first load there is no layout, and the call does nothing.
        checkIllegalThread();
        if (mLevitateLayout != null)
            mLevitateLayout.regulateContentPosition();
    }

    @MainThread
    public <T extends ILevitateProvider> void removeBlackPageId(@NonNull Class<T> providerClass, @NonNull String pageId) {
        // Like addBlackPageId, it only reaches a provider that is already cached.
        checkIllegalThread();
        ILevitateProvider provider = mProviderCache != null ? mProviderCache.get(providerClass) : null;
        if (provider != null) {
            provider.removeBlackPage(pageId);
        }
    }

    @MainThread
    public <T extends ILevitateProvider> void removeProvider(Class<T> providerClass) {
        // Finishes the provider and drops it from the cache, and clears mProvider if that class is
        // current. The layout is not removed and the status is not changed. The next load of this
        // class builds a fresh instance.
        checkIllegalThread();
        onFinish(providerClass);
        if (mProviderCache != null) {
            mProviderCache.remove(providerClass);
        }

        if (mProvider != null && mProvider.getClass() == providerClass) {
            mProvider = null;
        }
    }

    public void setDeleteListener(int deleteType, int chatSceneReachBeanId) {
        // Replaces the layout's operation callback, and because load only installs a callback when
        // it creates the layout, this replacement stays in effect for later providers too. A
        // drag-to-dismiss with deleteType 1 stores a per-user flag keyed by chatSceneReachBeanId.
        // With deleteType 2 it stores the current time. Any other value just dismisses.
        mLevitateLayout.setLevitateOperationCallback(new LevitateLayout.LevitateOperationCallback() {
            @Override
            public void onMoveToDismiss() {
                if (deleteType == 1) {
                    // The key is the value of DataCenter.getUserIdEcpt() followed by a fixed name
                    // and the bean id. Each bean id therefore has its own close flag for each
                    // user.
                    SKV.single().putBoolean(DataCenter.getUserIdEcpt() + "themeWeekCloseKey" + chatSceneReachBeanId, true);
                }
                if (deleteType == 2) {
                    SKV.single().putLong(DataCenter.getUserIdEcpt() + "themedayCloseKey", System.currentTimeMillis());
                }
                LevitateWindow.this.dismiss();
            }

            @Override
            public void onTouchLevitateOutside(MotionEvent event) {
                LevitateWindow.this.mProvider.onTouchOutside(event);
            }

            @Override
            public void onAddTrackLevitate(boolean playMusic) {
            }

            @Override
            public void onLevitateActionUp(Function1<Boolean, Unit> result) {
            }
        });
    }

    public void setLevitateChangeSideCallback(LevitateChangeSideCallBack callBack) {
        // Writes the callback straight into the layout, so a layout must already exist.
        mLevitateLayout.mChangeSideCallback = callBack;
    }

    public void setLevitatePosition(int upCount, int leftCount) {
        // Stores the arguments as the initial position, turns on showInit and calls loadPosition
        // so the layout applies them right away.
        mLevitateLayout.setInitPosition(upCount, leftCount);
        mLevitateLayout.setShowInit(true);
        mLevitateLayout.loadPosition();
    }

    public void setLevitateSide(LevitateSide levitateSide) {
        mLevitateLayout.mSide = levitateSide;
    }

    public void setLevitateType(int type) {
        // Sets the layout's own levitateType field. It does not touch mType, which LevitateManager
        // uses.
        mLevitateLayout.levitateType = type;
    }

    public void setType(int type) {
        // mType is read by show() for the conflict check and by dismiss() when releasing the slot.
        this.mType = type;
    }

    @MainThread
    public void show(Class<? extends ILevitateProvider> providerClass) {
        // Shows only when a provider of exactly this class is current.
        checkIllegalThread();
        if (current(providerClass) == null) return;
        show();
    }

    @MainThread
    public void showMusicWindow() {
        // The experiment value chooses between two provider simple names, and show(String) then
        // does nothing unless the current provider's simple name matches the chosen one.
        checkIllegalThread();
        if ("a".equals(ExpCompact.getValue("210075", String.class))) {
            show("NewMusicLevitate");
        } else {
            show("MusicLevitate");
        }
    }

    @Override
    @MainThread
    public void register(LifecycleCallback lifecycleCallback) {
        // Duplicates are not filtered out, so a callback registered twice fires twice for each
        // event.
        checkIllegalThread();
        if (mLifecycleCallbacks == null) {
            mLifecycleCallbacks = new ArrayList<>();
        }
        mLifecycleCallbacks.add(lifecycleCallback);
    }

    @Override
    @MainThread
    public void unregister(LifecycleCallback lifecycleCallback) {
        // Removes one occurrence, so a callback registered twice needs two unregister calls.
        checkIllegalThread();
        if (mLifecycleCallbacks == null) return;
        mLifecycleCallbacks.remove(lifecycleCallback);
    }

    @MainThread
    private FrameLayout getActivityDecorView(@Nullable Activity activity) {
        // Returns null for a null activity, or when looking up or casting the decor view throws.
        // The exception is caught and printed instead.
        checkIllegalThread();
        if (activity == null) return null;
        FrameLayout decorView = null;
        try {
            decorView = (FrameLayout) activity.getWindow().getDecorView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decorView;
    }

    @MainThread
    public boolean isShow(Class<? extends ILevitateProvider> providerClass) {
        // Returns false when another provider is current, even if the status is SHOW.
        checkIllegalThread();
        if (current(providerClass) == null) return false;
        return mStatus == SHOW;
    }

    //关闭小浮窗
    @MainThread
    public void dismiss() {
        // Removes the layout from its parent, posting the removal if that parent is mid-layout.
        // The callbacks get onDismiss synchronously with the outgoing provider. The window then
        // releases mType in LevitateManager and sets CLOSED. The layout and the provider cache are
        // kept for the next load, and the method still runs when the status is already CLOSED.
        checkIllegalThread();
        if (mLevitateLayout == null) return;
        ViewGroup parent = ((ViewGroup) mLevitateLayout.getParent());
        if (parent != null) {
            if (parent.isInLayout()) {
                parent.post(() -> parent.removeView(mLevitateLayout));
            } else {
                parent.removeView(mLevitateLayout);
            }
        }
        if (mLifecycleCallbacks != null) {
            for (LifecycleCallback callback : mLifecycleCallbacks) {
                callback.onDismiss(mProvider);
            }
        }
        // Provider teardown is queued, not run inline: the task tears down the provider current
        // at dismiss() and clears mProvider only if it still holds that provider.
        ILevitateProvider dismissed = mProvider;
        AsyncHelper.runOnUiThread(() -> {
            if (dismissed != null) {
                dismissed.onHide();
                dismissed.onDismiss();
                if (mProvider == dismissed) {
                    mProvider = null;
                }
            }
        });
        // The slot is released on every dismiss, including when mType is 0 or when nothing was
        // shown.
        LevitateManager.release(mType);
        SLogKt.SLogApi.d("MaskChatLogNew", "小浮窗消失:");
        mStatus = CLOSED;
    }

    @MainThread
    public void show(String fragmentTag) {
        checkIllegalThread();
        // Compares only the simple class name, so providers with the same simple name in different
        // packages would match.
        if (this.mProvider != null
                && this.mProvider.getClass().getSimpleName().equals(fragmentTag)) {
            show();
        }

    }

    //展示小浮窗
    @MainThread
    public void show() {
        // Each early return resets isOnlyShowThisTime, so the flag only affects a single show
        // attempt. Calling show while the status is already SHOW does nothing.
        checkIllegalThread();
        if (mProvider == null || mStatus == SHOW) {
            isOnlyShowThisTime = false;
            return;
        }
        // Showing needs an attached activity that is still alive. Without one, the status stays as
        // it was.
        if (mCurrentActivityRef == null || mCurrentActivityRef.get() == null) {
            isOnlyShowThisTime = false;
            return;
        }

        if (mProvider.interceptLevitateShow()) {
            isOnlyShowThisTime = false;
            return;
        }

        // Status is set to SHOW only after the container and conflict checks pass.
        if (this.mContainer == null) {
            // A container remembered from an earlier attach or show is reused. Only when none is
            // known is it looked up from the current activity.
            this.mContainer = getActivityDecorView(mCurrentActivityRef.get());
        }
        if (this.mContainer == null) {
            isOnlyShowThisTime = false;
            return;
        }

        // Only windows with a positive type take part in the conflict check. Example: with mType
        // 3, if checkLevitateConflict(3) returns true, show returns and the status stays
        // unchanged.
        if (mType > 0) {
            if (LevitateManager.checkLevitateConflict(mType)) {
                isOnlyShowThisTime = false;
                return;
            }
        }
        this.mStatus = SHOW;
        LevitateManager.setCurrentLevitate(mType);

        // After hide() the layout is still attached, so it is not added again and only its
        // visibility changes.
        if (mLevitateLayout.getParent() == null) {
            mContainer.addView(mLevitateLayout, mParams);
        }
        mLevitateLayout.setVisibility(View.VISIBLE);
        // The provider is told through a queued task, either onlyShow or onShow depending on the
        // flag. Both tasks read mProvider when they run.
        if (isOnlyShowThisTime) {
            AsyncHelper.runOnUiThread(() -> mProvider.onlyShow());
        } else {
            AsyncHelper.runOnUiThread(() -> mProvider.onShow());
        }
        if (mLifecycleCallbacks != null) {
            for (LifecycleCallback callback : mLifecycleCallbacks) {
                AsyncHelper.runOnUiThread(() -> callback.onShow(mProvider));
            }
        }
        isOnlyShowThisTime = false;
    }

    /**
     * onCreate fires synchronously after a load, and onDismiss synchronously in dismiss() before
     * teardown is queued. onShow and onHide are queued through AsyncHelper.runOnUiThread.
     */
    public interface LifecycleCallback {

        void onCreate(ILevitateProvider provider);

        void onShow(ILevitateProvider provider);

        void onHide(ILevitateProvider provider);

        void onDismiss(ILevitateProvider provider);
    }
}
