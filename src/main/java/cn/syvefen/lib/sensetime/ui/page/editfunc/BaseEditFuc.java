/*
 * Base class for one editing function of the editor page, parameterised by its presenter type and
 * the default data for its panel. The constructor gets the presenter from getPresenter and
 * initialises it at once. Callers then attach a unit, listener and image engine, call initFunc
 * (which stores the root container before the subclass builds its views), switch with intoMode and
 * quitMode, and finish with destroyFunc. Subclasses slide their panel in and out with
 * enterAnimation and exitAnimation. These two share the animator fields and mTargetView with the
 * hide listener, which removes or hides the panel when a hide finishes.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewEditFuncUnit;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import java.util.List;

/**
 * @param <T> presenter
 * @param <S> default data of the ui container
 * <p>
 * <p>
 * 编辑功能unit
 * @see NewEditFuncUnit 编辑数据列表
 * @see NewOperateUtils 编辑页面操作功能集合
 */
public abstract class BaseEditFuc<T extends BaseEditFuc.IEditFucPresenter, S> {
    /**
     * Duration in milliseconds, passed to setDuration for both the show and the hide slide.
     */
    public static final int ANIMATOR_DURATION = 300;

    //是否自动退出
    private boolean isAutoQuit = true;
    /**
     * Only the latest show animation is kept here, and nothing here cancels it; exitAnimation
     * starts a hide without stopping a running show.
     */
    private ObjectAnimator showAnimator;
    /**
     * Non-null while a hide may still be pending; enterAnimation resolves it and clears it.
     */
    private ObjectAnimator hideAnimator;
    /**
     * Set by both enterAnimation and exitAnimation; the hide listener acts on whatever view this
     * holds when the hide ends.
     */
    private View mTargetView;
    /**
     * 编辑管理
     */
    protected NewOperateUtils operateUtils;
    /**
     * 父容器
     */
    protected ViewGroup mRootView;
    protected ISLMediaImageEngine slImageEngine;
    protected T presenter;

    protected IEditFuncSupportListener supportListener;

    protected NewEditFuncUnit attachUnit;

    /**
     * getPresenter runs inside the base constructor, before the subclass's own field initialisers
     * and before operateUtils is assigned, so it must not rely on either.
     */
    public BaseEditFuc(NewOperateUtils utils) {
        presenter = getPresenter();
        operateUtils = utils;
        presenter.init();
    }

    public void attach(NewEditFuncUnit unit) {
        this.attachUnit = unit;
    }

    public final boolean isAutoQuit() {
        return isAutoQuit;
    }

    public final void setAutoQuit(boolean autoQuit) {
        this.isAutoQuit = autoQuit;
    }

    /**
     * Stored raw; the builder in NewFuncCores passes a listener type specific to each function.
     */
    public void supportEditFunc(IEditFuncSupportListener providerListener) {
        this.supportListener = providerListener;
    }

    /**
     * Empty hook; functions that need the keyboard height override it.
     */
    public void attachHeightProvider(KeyboardHeightProvider heightProvider) {

    }

    /**
     * edit usecase's name
     *
     * @see FuncName
     */
    public abstract FuncName funName();

    /**
     * 初始化当前功能
     *
     * @param rootView all editfuncs's container
     * @param data     default value
     */
    public void initFunc(@NonNull ViewGroup rootView, @Nullable S data) {
        // Stored before initEditFunc so the subclass, and later the hide listener's removeView,
        // can use the container.
        mRootView = rootView;
        initEditFunc(rootView, data);
    }

    public void bindImageEngine(ISLMediaImageEngine slImageEngine) {
        this.slImageEngine = slImageEngine;
    }

    /**
     * 初始化当前功能
     *
     * @param rootView all editfuncs's container
     * @param data     default value
     */
    public abstract void initEditFunc(@NonNull ViewGroup rootView, @Nullable S data);

    /**
     * init function by arguments
     *
     * @param bundle arguments
     */
    public void initArgsFunc(@Nullable Bundle bundle) {

    }

    /**
     * release & destroy edit function
     */
    public void destroyFunc() {
        // Order matters: the presenter is released first, then the subclass frees its views, and
        // only then are the shared helpers dropped; mRootView, attachUnit and supportListener are
        // kept.
        if (presenter != null) {
            presenter.destroy();
        }
        destroyEditFunc();
        operateUtils = null;
        slImageEngine = null;
    }

    /**
     * release & destroy edit function
     */
    public abstract void destroyEditFunc();

    /**
     * trigger function
     */
    public abstract void intoMode();

    /**
     * @param quitMode quit trigger
     */
    public abstract void quitMode(boolean quitMode);

    /**
     * Called exactly once, from the base constructor; the result must be non-null because init is
     * called on it straight away.
     */
    protected abstract T getPresenter();

    protected void enterAnimation(View targetView) {
        // A pending hide is resolved first. If it targets the same view, its listener is removed
        // before cancel, because cancel still reports an end and would otherwise remove or hide
        // the view that is about to be shown. For a different view, end jumps the hide to its end
        // while mTargetView still points at the old view, so the old panel is removed or hidden at
        // once.
        if (hideAnimator != null) {
            if (hideAnimator.getTarget() == targetView) {
                hideAnimator.removeListener(hideAnimatorListener);
                hideAnimator.cancel();
            } else if (hideAnimator.isRunning()) {
                hideAnimator.end();
            }
            hideAnimator = null;
        }
        mTargetView = targetView;
        if (targetView != null) {
            // Starts 132 dp below the view's laid-out position and slides up to 0, whatever the
            // view's height.
            showAnimator = ObjectAnimator.ofFloat(targetView, "translationY", Dp2pxUtils.dip2px(132), 0);
            showAnimator.setDuration(ANIMATOR_DURATION);
            showAnimator.start();
        }
    }

    protected void exitAnimation(View targetView) {
        mTargetView = targetView;
        if (targetView != null) {
            // Slides down by the view's own measured height; a panel measured at 400 px moves from
            // 0 to 400 px. A view that has not been measured yet reports 0 and does not move.
            hideAnimator = ObjectAnimator.ofFloat(targetView, "translationY", 0, targetView.getMeasuredHeight());
            hideAnimator.setDuration(ANIMATOR_DURATION);
            hideAnimator.addListener(hideAnimatorListener);
            hideAnimator.start();
        }
    }

    /**
     * Acts on mTargetView, the view from the latest exit call, because enterAnimation finishes or
     * drops a pending exit first. Removal needs mRootView, which initFunc sets.
     */
    private SimpleAnimatorListener hideAnimatorListener = new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (mTargetView != null) {
                if (needRemoveView()) {
                    mRootView.removeView(mTargetView);
                    mTargetView = null;
                } else {
                    // The hidden view stays in mRootView and stays referenced, so a later enter
                    // can slide it back in.
                    mTargetView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * functions type
     */
    public enum FuncName {
        /**
         * InitMode marks that no function has been chosen, using type -1.
         */
        InitMode {
            @Override
            public int getType() {
                return -1;
            }

            public String getName() {
                return "未初始化";
            }
        },
        TxtMode {
            @Override
            public int getType() {
                return 1;
            }

            public String getName() {
                return "文字";
            }
        },
        PaintMode {
            @Override
            public int getType() {
                return 2;
            }

            public String getName() {
                return "画笔";
            }
        }, StickerMode {
            @Override
            public int getType() {
                return 3;
            }

            public String getName() {
                return "贴纸";
            }
        }, MosaicMode {
            @Override
            public int getType() {
                return 4;
            }

            public String getName() {
                return "马赛克";
            }
        }, CropMode {
            @Override
            public int getType() {
                return 5;
            }

            public String getName() {
                return "裁剪";
            }
        }, FilterMode {
            @Override
            public int getType() {
                return 6;
            }

            public String getName() {
                return "滤镜";
            }
        }, AIFilterMode {
            @Override
            public int getType() {
                return 7;
            }

            public String getName() {
                return "AI滤镜";
            }
        }, BGMMode {
            @Override
            public int getType() {
                return 8;
            }

            public String getName() {
                return "bgm";
            }
        }, ThumbMode {
            @Override
            public int getType() {
                return 9;
            }

            public String getName() {
                return "thumb";
            }
        }, ClipMode {
            @Override
            public int getType() {
                return 10;
            }

            public String getName() {
                return "clip";
            }
        }, TemplateMode {
            @Override
            public int getType() {
                return 11;
            }

            public String getName() {
                return "template";
            }
        }, ChangeVoiceMode {
            @Override
            public int getType() {
                return 12;
            }

            public String getName() {
                return "ChangeVoice";
            }
        }, BeautyMode {
            @Override
            public int getType() {
                return 13;
            }

            public String getName() {
                return "beauty";
            }
        };

        /**
         * A fixed code per constant that is separate from ordinal(): InitMode is -1 and the rest
         * run 1 to 13 in declaration order, so reordering constants changes ordinal() but not
         * getType().
         */
        public abstract int getType();
    }

    //using callback
    public interface IEditFuncSupportListener<T> {
        //using container provider datas
        void dataNet(IEditFuncContainerListener container);

        //download source
        void downSource(String url, T t);
    }

    /**
     * editfunc container catch unit datas
     *
     * @param <T>
     */
    public interface IEditFuncContainerListener<T> {
        /**
         * Receives the list of items a function's container displays.
         */
        void dataCallback(List<T> datas);
    }

    /**
     * 控制器
     */
    public interface IEditFucPresenter {
        /**
         * Called from destroyFunc before the subclass releases its views.
         */
        void destroy();

        /**
         * Called from the BaseEditFuc constructor, before any listener, root view or engine has
         * been supplied.
         */
        void init();
    }

    /**
     * 编辑功能外面包装容器是否可以移除
     * true , 移除 , 重新加载，false 隐藏
     */
    protected boolean needRemoveView() {
        // Returning true makes a finished hide remove the panel from mRootView, so it must be
        // rebuilt next time. Override to return false to keep the view and only set it to GONE.
        return true;
    }
}
