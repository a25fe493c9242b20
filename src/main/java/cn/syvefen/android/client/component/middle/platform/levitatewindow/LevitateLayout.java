/*
 * Hosts one floating child view that the user drags around the screen and snaps to a side edge,
 * with a bottom delete bar to drop it on. dispatchTouchEvent takes over touches on the child:
 * ACTION_DOWN records start points, ACTION_MOVE moves and clamps the child and shows the bar
 * through onLevitateMove, and ACTION_UP snaps, dismisses or reports through
 * LevitateOperationCallback. Positions are stored per provider class name through RingSP:
 * savePosition writes them after a snap and loadPosition reads them back. Two bar layouts are
 * inflated once and attached or detached as a drag starts and ends, their height animated by a
 * shared pair of animators. initProvider must run after the child is added, because the drag code
 * needs mProvider and mLevitateView.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.KeyboardUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LevitateLayout extends FrameLayout {
    /**
     * Decides whether dragging is allowed and whether the bar is suppressed; its class simple name
     * also keys the stored position.
     */
    private ILevitateProvider mProvider;
    /**
     * Child 0, captured in initProvider; every drag, snap and clamp path moves it with setX/setY.
     */
    public View mLevitateView;
    private View mDelView;
    private View mRoomDelView;
    private View mRoomGuideView;
    private LevitateOperationCallback mCallback;
    /**
     * View position at ACTION_DOWN. Together with the raw pointer position in mDownX/mDownY, a
     * move places the view at start position plus pointer delta.
     */
    private float mViewX;
    private float mViewY;
    private float mDownX;
    private float mDownY;
    // 是否在拖动状态
    private boolean mIsDragging = false;
    // 是否需要震动
    private boolean needVibrate = true;
    public LevitateChangeSideCallBack mChangeSideCallback;
    /**
     * When true, onTouchEvent refuses touches outside the child while no drag is in progress, so
     * they are not consumed here.
     */
    private boolean mPenetrate = false;
    /**
     * Side the view last snapped to; only animateToEdge changes it, and each change is reported to
     * mChangeSideCallback.
     */
    public LevitateSide mSide = LevitateSide.RIGHT;
    /**
     * Selects variant behaviour; the code branches on the values 1501 and 1602.
     */
    public int levitateType;
    private ValueAnimator enterScreenAnimator;
    private ValueAnimator outScreenAnimator;
    /**
     * Persisted flag; it is cleared on the first touch-down of the chat variant, so later
     * instances start with the guide off.
     */
    public boolean showGuideView = SKV.single().getBoolean("showGuideView", true);

    /**
     * When a navigation bar is detected the usable height is used instead of the real height, so
     * the bottom drag bound stays above that bar. The bar and guide views are inflated here but
     * stay detached until needed.
     */
    public LevitateLayout(@NonNull Context context) {
        super(context);
        boolean hasNavBar = hasNavBar();
        mStatusBarHeight = MateScreenUtil.INSTANCE.getStatusBarHeight();
        mScreenHeight = hasNavBar ? MateScreenUtil.INSTANCE.getScreenHeight() : MateScreenUtil.INSTANCE.getScreenRealHeight();
        mScreenWidth = MateScreenUtil.INSTANCE.getScreenWidth();
        navigateBarHeight = getNavigationBarHeight(context);
        initDelView(context);
        initRoomDelView(context);
        initRoomGuideView(context);
    }

    /**
     * Takes child 0, so the floating view must already be added. The stored position is restored
     * only when the provider asks for horizontal alignment.
     */
    public void initProvider(ILevitateProvider provider) {
        mProvider = provider;
        mLevitateView = getChildAt(0);
        if (provider.alignHorizontal()) {
            loadPosition();
        }
    }

    public boolean isPenetrate() {
        return mPenetrate;
    }

    public void setPenetrate(boolean mPenetrate) {
        this.mPenetrate = mPenetrate;
    }

    interface LevitateOperationCallback {
        void onTouchLevitateOutside(MotionEvent event);

        /**
         * The callback's answer decides the drop: true removes the floating view, false cancels
         * the pending dismissal.
         */
        void onLevitateActionUp(Function1<Boolean, Unit> exitAnimEnd);

        void onAddTrackLevitate(boolean exitChatRoom);

        // 拖动到底部删除view
        void onMoveToDismiss();
    }

    void setLevitateOperationCallback(LevitateOperationCallback callback) {
        mCallback = callback;
    }

    /**
     * Reused for every hit test, so a touch needs no new Rect.
     */
    private Rect mHitRect = new Rect();
    /**
     * Recomputed on every real move in onLevitateMove; it tells ACTION_UP whether the drop landed
     * on the delete bar.
     */
    private boolean mMoveToDismiss = false;
    private int navigateBarHeight;//底部导航高度
    private FrameLayout.LayoutParams mDelParams;
    private FrameLayout.LayoutParams mRoomDelParams;
    private FrameLayout.LayoutParams mRoomGuideParams;
    private ValueAnimator mDelViewShowAnimator;
    private ValueAnimator mDelViewHideAnimator;
    /**
     * Set once the first-time delete tip appears for type 1501; the next ACTION_UP then moves the
     * view back instead of dismissing it.
     */
    private Boolean shouldBlockDelete = false;
    private ValueAnimator mEdgeAnimator;
    private ImageView mRoomIcon;
    private LottieAnimationView lottieClose;
    private LinearLayout llRoomDelContainer;
    /**
     * Top bound for vertical dragging; with mScreenHeight and mScreenWidth it forms the clamp box
     * used in ACTION_MOVE.
     */
    private int mStatusBarHeight;
    private int mScreenHeight;
    private int mScreenWidth;
    private ImageView mRoomGuide;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a child or without permission to drag, touches follow normal dispatch.
        if (mLevitateView == null || !mProvider.isAllowDrag()) {
            return super.dispatchTouchEvent(event);
        }
        // The hit test runs only before a drag, so a drag that slides past the view's bounds keeps
        // being handled here.
        if (!mIsDragging) {
            mLevitateView.getHitRect(mHitRect);
            if (!mHitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (mCallback != null) {
                    mCallback.onTouchLevitateOutside(event);
                }
                return super.dispatchTouchEvent(event);
            }
        }
        // For type 1501 the top bound is replaced by a fixed 246 px, and any showing guide popup
        // is dismissed on each touch event that reaches this point.
        if (levitateType == 1501) {
            mStatusBarHeight = 246;
            if (ThemeDayTipPopupWindow.guideInstance != null) {
                ThemeDayTipPopupWindow.guideInstance.dismiss();
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a running snap stops it fighting the new drag; ValueAnimator also
                // fires onAnimationEnd on cancel, so the current position is saved first.
                if (mEdgeAnimator != null && mEdgeAnimator.isRunning()) {
                    mEdgeAnimator.cancel();
                }
                mViewX = mLevitateView.getX();
                mViewY = mLevitateView.getY();
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // The first press on the chat variant removes the guide and stores the cleared
                // flag.
                if (showGuideView && isChatLevitate()) {
                    removeView(mRoomGuideView);
                    showGuideView = false;
                    SKV.single().putBoolean("showGuideView", showGuideView);
                }
                break;
            case MotionEvent.ACTION_UP:
                //操作方块弹窗消失
                if (ThemeDayTipPopupWindow.instance != null) {
                    ThemeDayTipPopupWindow.instance.dismiss();
                }
                // Instead of dismissing, the view is stored at the right edge 163dp above the
                // screen bottom, reloaded (which re-clamps and saves it), and snapped. Returning
                // true skips click handling.
                if (shouldBlockDelete) {
                    mIsDragging = false;
                    savePosition(MateScreenUtil.INSTANCE.getScreenWidth() - mLevitateView.getWidth(), MateScreenUtil.INSTANCE.getScreenHeight() - dp2px(163));
                    loadPosition();
                    hideDeleteView();
                    animateToEdge();
                    shouldBlockDelete = false;
                    mMoveToDismiss = false;
                    return true;
                }
                mIsDragging = false;
                // Non-chat variant: a drop on the bar dismisses and restores the stored position
                // for the next show; any other drop snaps to an edge.
                if (!isChatLevitate()) {
                    if (mMoveToDismiss) {
                        mMoveToDismiss = false;
                        if (mCallback != null) {
                            mCallback.onMoveToDismiss();
                        }
                        loadPosition();
                        hideDeleteView();
                    } else {
                        animateToEdge();
                    }
                } else {
                    // The chat variant reports true when the drop is on the bar or when the
                    // pointer dragged the unclamped top past the bottom bound.
                    if (mCallback != null) {
                        if (mMoveToDismiss) {
                            mCallback.onAddTrackLevitate(true);
                        } else {
                            mCallback.onAddTrackLevitate(moToRoomDelView(event));
                        }
                    }
                    if (mMoveToDismiss) {
                        if (mCallback != null) {
                            // Removal is deferred until the callback answers, so the host can
                            // still keep the view.
                            mCallback.onLevitateActionUp(b -> {
                                if (b) {
                                    removeLevitateView();
                                } else {
                                    mMoveToDismiss = false;
                                }
                                return null;
                            });
                            loadPosition();
                            hideDeleteView();
                        }
                    } else {
                        // The chat variant has no bottom clamp while moving, so a view dragged
                        // below the bottom bound is put back at its stored position before
                        // snapping.
                        if (moToRoomDelView(event)) {
                            loadPosition();
                        }
                        animateToEdge();
                    }
                }
                // A release within 3 px of the press on both axes counts as a tap. Example: down
                // (100,200), up (102,199) gives performClick plus normal dispatch, so the child
                // still sees the click.
                if (Math.abs(mDownX - event.getRawX()) <= 3 && Math.abs(mDownY - event.getRawY()) <= 3) {
                    performClick();
                    return super.dispatchTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: view at x=50 and down at raw x=300, moved to 420, gives x=170, then
                // clamped to the range 0 to screen width minus view width.
                float x = mViewX + event.getRawX() - mDownX;
                if (x < 0) {
                    x = 0;
                }
                if (x > mScreenWidth - mLevitateView.getWidth()) {
                    x = mScreenWidth - mLevitateView.getWidth();
                }
                mLevitateView.setX(x);
                float y = mViewY + event.getRawY() - mDownY;
                if (y < mStatusBarHeight) {
                    y = mStatusBarHeight;
                }
                //聊天房悬浮窗向下拖动时不限制底部高度
                if (y > mScreenHeight - mLevitateView.getHeight() && !isChatLevitate()) {
                    y = mScreenHeight - mLevitateView.getHeight();
                }
                mLevitateView.setY(y);
                // Small moves and suppressed bars make onLevitateMove return false, and those
                // events go through normal dispatch.
                if (!onLevitateMove(event)) {
                    return super.dispatchTouchEvent(event);
                }
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 是否向房间操作框拖动
     */
    private boolean moToRoomDelView(MotionEvent event) {
        // Same y formula as ACTION_MOVE, but without the clamp. It is true when the unclamped top
        // would be lower than the bottom bound.
        return mViewY + event.getRawY() - mDownY > mScreenHeight - mLevitateView.getHeight();
    }

    /**
     * One-time override for the stored position; (0,0) means no override.
     */
    private int initX;
    private int initY;
    private boolean showInitPosition;

    public void setInitPosition(int x, int y) {
        this.initX = x;
        this.initY = y;
    }

    public void setShowInit(boolean showInit) {
        this.showInitPosition = showInit;
    }

    /**
     * A stored pair of (0,0) is replaced by y=200. The init position, if set, wins once, and then
     * the flag is consumed.
     */
    void loadPosition() {
        RingSP mRingSP = RingSP.getByName(getContext(), getSettingName());
        int x = mRingSP.getInt(R.string.x);
        int y = mRingSP.getInt(R.string.y);
        if (x == 0 && y == 0) {
            y = 200;
        }
        if (showInitPosition) {
            if (initX != 0 || initY != 0) {
                x = initX;
                y = initY;
            }
            showInitPosition = false;
        }
        adjustPositionIfSizeChanged(x, y);
    }

    // 按屏幕尺寸修正位置并贴边
    public void adjustPositionIfSizeChanged(int x, int y) {
        if ((mLevitateView.getWidth() >> 1) + x <= mScreenWidth >> 1) {
            mLevitateView.setX(x);
            mLevitateView.setY(y);
            showRoomGuide(x, y, true);
            return;
        }
        // A width of 0 means the view is not measured yet, so x is kept as given.
        if (mLevitateView.getWidth() != 0 && (mLevitateView.getWidth() + x != mScreenWidth)) x = mScreenWidth - mLevitateView.getWidth();
        int deleteHeight = dp2px(isChatLevitate() ? 94 : 55);
        // The bottom fix is skipped until this layout has a height.
        if (getHeight() != 0 && (mLevitateView.getHeight() + y > getHeight() - deleteHeight)) {
            y = getHeight() - mLevitateView.getHeight() - deleteHeight;
        }
        savePosition(x, y);
        showRoomGuide(x, y, false);
        mLevitateView.setX(x);
        mLevitateView.setY(y);
    }

    /**
     * The stored position is keyed by the provider's simple class name. An anonymous provider
     * class has an empty simple name and makes this throw.
     */
    private String getSettingName() {
        if (mProvider == null) {
            throw new RuntimeException("provider is null, please call loadLevitateProvider first");
        }
        String settingName = mProvider.getClass().getSimpleName();
        if (TextUtils.isEmpty(settingName)) {
            throw new RuntimeException("setting name is null, please check override method");
        }
        return settingName;
    }

    private void removeLevitateView() {
        removeView(mLevitateView);
        if (mCallback != null && mMoveToDismiss) {
            mCallback.onMoveToDismiss();
            mMoveToDismiss = false;
        }
    }

    /**
     * Marks dragging even for tiny moves. Below 5 px on both axes, or when the provider hides the
     * bar, it returns false and leaves the dismiss flag unchanged.
     */
    private boolean onLevitateMove(MotionEvent event) {
        mIsDragging = true;
        if (Math.abs(event.getRawX() - mDownX) < 5 && Math.abs(event.getRawY() - mDownY) < 5) {
            return false;
        }
        if (mProvider.hideDismissView()) {
            return false;
        }
        showDeleteView();
        int deleteTop = 0;
        // The bar top comes from the attached bar's layout, except for type 1501, which uses the
        // real screen height minus 108dp.
        if (isChatLevitate()) {
            deleteTop = mRoomDelView.getTop();
        } else {
            if (levitateType == 1501) {
                deleteTop = MateScreenUtil.INSTANCE.getScreenRealHeight() - MateScreenUtil.INSTANCE.dp2px(108f);
            } else {
                deleteTop = mDelView.getTop();
            }
        }
        // Example with the 10 px threshold: bar top 2000, view y 1900 and height 120 give
        // 2020-2000=20 > 10, which means dismiss. A bar top of 0 (not laid out yet) never means
        // dismiss.
        int movePixel = isChatLevitate() ? dp2px(47) : 10;
        mMoveToDismiss = deleteTop != 0 && (mLevitateView.getY() + mLevitateView.getHeight() - deleteTop > movePixel);
        onVibrate();
        updateDeleteViewStatus(mMoveToDismiss);
        if (levitateType == 1501) {
            if (KeyboardUtil.getKeyboardState()) {
                KeyboardUtil.hideKeyboard(mLevitateView);
            }
        }
        return true;
    }

    /**
     * Vibrates once per entry into the dismiss zone. needVibrate drops to false while the view is
     * inside and turns true again when it leaves or when the hide animation ends.
     */
    private void onVibrate() {
        if (!isChatLevitate()) {
            return;
        }
        if (NoticeSettings.get(NoticeSettings.Key.VIBRATE) && needVibrate && mMoveToDismiss) {
            // API 26 and up use VibrationEffect; older levels use the duration-only call.
            if (Build.VERSION.SDK_INT >= 26) {
                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE);
                ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrationEffect);
            } else {
                ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400);
            }
        }
        needVibrate = !mMoveToDismiss;
    }

    // 贴边动画
    private void animateToEdge() {
        if (mEdgeAnimator == null) {
            mEdgeAnimator = new ValueAnimator();
            mEdgeAnimator.setInterpolator(new LinearInterpolator());
            mEdgeAnimator.setDuration(150);
            mEdgeAnimator.addUpdateListener(animation -> {
                if (mLevitateView == null) return;
                float x = (float) animation.getAnimatedValue();
                mLevitateView.setX(x);
            });
            mEdgeAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finalEndAnimation();
                }
            });
        }

        // 处理左右贴边
        if (mLevitateView.getX() + mLevitateView.getWidth() / 2.0f < mScreenWidth / 2.0f) {
            mEdgeAnimator.setFloatValues(mLevitateView.getX(), 0);
            if (mSide != LevitateSide.LEFT) {
                mSide = LevitateSide.LEFT;
                // For type 1501 a side change also plays a 500 ms slide off screen followed by a
                // 200 ms slide back in.
                if (levitateType == 1501) {
                    setOutSideAnimation(0, 500);
                    outScreenAnimator.start();
                }
                if (mChangeSideCallback != null) {
                    mChangeSideCallback.changeSide(mSide);
                }
            }
        } else {
            mEdgeAnimator.setFloatValues(mLevitateView.getX(), mScreenWidth - mLevitateView.getWidth());
            if (mSide != LevitateSide.RIGHT) {
                mSide = LevitateSide.RIGHT;
                if (levitateType == 1501) {
                    setOutSideAnimation(1, 500);
                    outScreenAnimator.start();
                }
                if (mChangeSideCallback != null) {
                    mChangeSideCallback.changeSide(mSide);
                }
            }
        }
        mEdgeAnimator.start();
    }

    /**
     * Runs at the end of the edge and enter-screen animations, so the final resting position is
     * what gets stored.
     */
    private void finalEndAnimation() {
        savePosition((int) mLevitateView.getX(), (int) mLevitateView.getY());
        hideDeleteView();
    }

    private void savePosition(int x, int y) {
        RingSP mRingSP = RingSP.getByName(getContext(), getSettingName());
        mRingSP.putInt(R.string.x, x);
        mRingSP.putInt(R.string.y, y);
    }

    /**
     * Without animation, x goes to the edge nearer the view's centre and y is kept inside this
     * layout's height. Nothing happens during a drag.
     */
    public void regulateContentPosition() {
        if (mLevitateView == null) {
            return;
        }
        if (mIsDragging) {
            return;
        }
        int x = (int) mLevitateView.getX();
        int y = (int) mLevitateView.getY();
        int width = mLevitateView.getWidth();
        int height = mLevitateView.getHeight();
        if (width == 0 && height == 0) {
            // An unmeasured view retries after the next layout pass through post.
            mLevitateView.post(this::regulateContentPosition);
            return;
        }
        int mViewCenterX = x + (width >> 1);
        if (mViewCenterX > mScreenWidth >> 1) {
            mLevitateView.setX(mScreenWidth - width);
        } else {
            mLevitateView.setX(0);
        }
        if (y + height > getHeight()) {
            mLevitateView.setY(getHeight() - height);
        } else if (y < 0) {
            mLevitateView.setY(0);
        }
    }

    /**
     * 获取虚拟导航栏高度
     */
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);//导航栏高度
        }
        return 0;
    }

    /**
     * Bottom bar 55dp tall; showDeleteView sets its bottom margin and, for type 1501, replaces
     * these params.
     */
    private void initDelView(Context context) {
        mDelView = LayoutInflater.from(context).inflate(R.layout.muisc_float_delete, null, false);
        mDelParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(55));
        mDelParams.gravity = Gravity.BOTTOM;
    }

    /**
     * When the Lottie close animation ends, the shrink animator starts, so a chat drop on the bar
     * first plays the close effect and then collapses the bar.
     */
    private void initRoomDelView(Context context) {
        mRoomDelView = LayoutInflater.from(context).inflate(R.layout.chat_float_delete, null, false);
        lottieClose = mRoomDelView.findViewById(R.id.lottieClose);
        lottieClose.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mDelViewHideAnimator != null) {
                    mDelViewHideAnimator.start();
                }
            }
        });
        mRoomIcon = mRoomDelView.findViewById(R.id.ivRoomDelete);
        llRoomDelContainer = mRoomDelView.findViewById(R.id.llRoomDelContainer);
        mRoomDelParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(94));
        mRoomDelParams.gravity = Gravity.BOTTOM;
    }

    private void initRoomGuideView(Context context) {
        mRoomGuideView = LayoutInflater.from(context).inflate(R.layout.chat_float_guide, null, false);
        mRoomGuide = mRoomGuideView.findViewById(R.id.ivGuid);
        // Wrap-content params; showRoomGuide places the guide with setX/setY rather than with
        // gravity.
        mRoomGuideParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    // 显示删除的View
    private void showDeleteView() {
        // isEmptyDelView(true) is true when the bar is already attached, which keeps each move
        // from adding it again.
        if (isEmptyDelView(true)) return;
        if (mProvider.hideDismissView()) return;
        if (levitateType == 1501) {
            mDelParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(108));
            mDelParams.gravity = Gravity.BOTTOM;
        }
        // The bottom margin goes on the general bar's params only; the chat bar's params keep
        // theirs.
        mDelParams.bottomMargin = hasNavBar() ? navigateBarHeight : 0;
        int deleteHeight = levitateType == 1501 ? 108 : (isChatLevitate() ? 94 : 55);
        if (isChatLevitate()) {
            addView(mRoomDelView, mRoomDelParams);
        } else {
            addView(mDelView, mDelParams);
        }
        // The bar's target height is fixed by the first call only, because the animators are built
        // once.
        initDeleteViewAnimator(deleteHeight);
        mDelViewShowAnimator.start();
    }

    /**
     * Built once, guarded by the hide animator. The listeners check isChatLevitate on every frame
     * to pick which bar to resize.
     */
    private void initDeleteViewAnimator(int deleteHeight) {
        if (mDelViewHideAnimator != null) return;
        mDelViewShowAnimator = ValueAnimator.ofInt(0, dp2px(deleteHeight));
        mDelViewShowAnimator.addUpdateListener(animation -> {
            if (isChatLevitate()) {
                updateViewHeight(mRoomDelView, animation);
            } else {
                updateViewHeight(mDelView, animation);
            }
        });
        mDelViewShowAnimator.setDuration(isChatLevitate() ? 330 : 300);// 设置动画持续时间
        mDelViewHideAnimator = ValueAnimator.ofInt(dp2px(deleteHeight), 0);
        mDelViewHideAnimator.addUpdateListener(animation -> {
            if (isChatLevitate()) {
                updateViewHeight(mRoomDelView, animation);
            } else {
                updateViewHeight(mDelView, animation);
            }
        });
        mDelViewHideAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the collapse the bar is detached. The chat bar also gets its icon back,
                // and vibration is re-armed for the next drag.
                if (isChatLevitate()) {
                    removeRoomDelView();
                    needVibrate = true;//每次拖动都应该能够震动
                } else {
                    removeView(mDelView);
                }
            }
        });
        mDelViewHideAnimator.setDuration(isChatLevitate() ? 330 : 300);// 设置动画持续时间
    }

    // 隐藏删除的View
    private void hideDeleteView() {

        // isEmptyDelView(false) is true when the bar is not attached, so there is nothing to hide.
        if (isEmptyDelView(false)) return;
        if (mProvider.hideDismissView()) return;
        if (isChatLevitate()) {
            // A chat drop on the bar swaps the icon for the Lottie close animation; its end
            // listener then starts the collapse.
            if (mMoveToDismiss) {
                if (lottieClose != null) {
                    mRoomIcon.setVisibility(View.GONE);
                    lottieClose.setVisibility(View.VISIBLE);
                    lottieClose.playAnimation();
                } else {
                    removeRoomDelView();
                }
            } else {
                if (mDelViewHideAnimator != null) {
                    mDelViewHideAnimator.start();
                } else {
                    removeRoomDelView();
                }
            }
        } else {
            if (mDelViewHideAnimator != null) {
                mDelViewHideAnimator.start();
            } else {
                removeView(mDelView);
            }
        }
    }

    /**
     * Restores the static icon before detaching, so the next show starts in its default look.
     */
    private void removeRoomDelView() {
        mRoomIcon.setVisibility(View.VISIBLE);
        lottieClose.setVisibility(View.GONE);
        removeView(mRoomDelView);
    }

    /**
     * The guide sits 47dp above the view. Inside placement pins it to x=0 with a left-pointing
     * image; otherwise it sits 54dp left of the view's x. Example at density 3 with x=880: guide
     * x=718, y=view y-141.
     */
    private void showRoomGuide(int x, int y, boolean showInSide) {
        if (!isChatLevitate() || !showGuideView) {
            return;
        }
        int guideHeight = 47;
        int guideWidth = 108;
        int guideCenter = guideWidth >> 1;
        if (showInSide) {
            x = 0;
        } else {
            x = x - dp2px(guideCenter);
        }
        y = y - dp2px(guideHeight);
        mRoomGuideView.setX(x);
        mRoomGuideView.setY(y);
        if (showInSide) {
            mRoomGuide.setImageResource(R.drawable.icon_guide_drag_pop_left);
        } else {
            mRoomGuide.setImageResource(R.drawable.icon_guide_drag_pop);
        }
        addView(mRoomGuideView, mRoomGuideParams);
    }

    // 更新delete状态，是否能够被删除
    private void updateDeleteViewStatus(boolean isOK) {
        // Both views are looked up on every call from whichever bar the current variant uses.
        ImageView ivDelete = isChatLevitate() ? mRoomDelView.findViewById(R.id.ivRoomDelete) : mDelView.findViewById(R.id.ivDelete);
        TextView tvDelete = isChatLevitate() ? mRoomDelView.findViewById(R.id.tvRoomDelete) : mDelView.findViewById(R.id.tvDelete);
        // Type 1501 toggles the bar's visibility. The first time the view enters the zone for a
        // user, it shows the delete tip, clears the stored per-user flag and blocks the drop.
        if (levitateType == 1501) {
            if (!isOK) {
                mDelView.setVisibility(View.INVISIBLE);
                shouldBlockDelete = false;
            } else {
                mDelView.setVisibility(View.VISIBLE);
                tvDelete.setText("拖动到此区域关闭～");
                if (SKVExt.getBooleanWithUser("SHOULD_SHOWN_DELETE_TIP", true)) {
                    ThemeDayTipPopupWindow deleteTipWindow = ThemeDayTipPopupWindow.getInstance(AppListenerHelper.getTopActivity(), ThemeDayTipType.DELETE);
                    deleteTipWindow.setContent("😭删除了就再也找不到我啦");
                    deleteTipWindow.showAbove(mDelView, ThemeDayTipPopupWindow.instance);
                    SKVExt.putBooleanWithUser("SHOULD_SHOWN_DELETE_TIP", false);
                    shouldBlockDelete = true;
                }
            }
        } else {
            // The chat bar turns its background to the alert colour while the view is in the zone
            // and back to the theme colour outside it.
            if (isChatLevitate()) {
                ivDelete.setImageResource(isOK ? R.drawable.icon_levitate_garbage_open : R.drawable.icon_levitate_garbage_close);
                tvDelete.setText(isOK ? "松手即可关闭房间" : "拖动到此处关闭房间");
                int defaultColor = getResources().getColor(R.color.color_s_16);
                int color = isOK ? Color.parseColor("#C05052") : defaultColor;
                llRoomDelContainer.setBackgroundColor(color);
            } else {
                ivDelete.setImageResource(isOK ? R.drawable.ic_garbage_open : R.drawable.ic_garbage_close);
                tvDelete.setText(isOK ? "松手即可删除" : "拖动到此区域删除");
            }
        }
    }

    /**
     * A navigation bar is assumed when the app display height plus the status bar is still smaller
     * than the real height. Example: 2200 + 80 < 2400 gives true.
     */
    private boolean hasNavBar() {
        final Display display = ((WindowManager) CornerStone.getContext()
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        final Point realSize = new Point();
        final Point smallSize = new Point();

        display.getSize(smallSize);
        display.getRealSize(realSize);

        return smallSize.y + MateScreenUtil.INSTANCE.getStatusBarHeight() < realSize.y;
    }

    private void updateViewHeight(View view, ValueAnimator valueAnimator) {
        if (view != null && view.getLayoutParams() != null) {
            // Each animation frame writes the animated pixel height into the bar's own layout
            // params.
            view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            // The resized view is re-laid out.
            view.requestLayout();
        }
    }

    private boolean isChatLevitate() {
        // Evaluated on every call, combining type 1602 with the experiment value for key "211440".
        return (levitateType == 1602 && "a".equals(ExpCompact.getValue("211440", String.class)));
    }

    /**
     * 判断删除操作框是否为空
     */
    private boolean isEmptyDelView(boolean show) {
        // Returns true when there is nothing to do: with show=true when the bar is already
        // attached, with show=false when it is detached, and in either case when the bar is null.
        if (isChatLevitate()) {
            return mRoomDelView == null || show == (mRoomDelView.getParent() != null);
        } else {
            return mDelView == null || show == (mDelView.getParent() != null);
        }
    }

    /**
     * Rounds to the nearest pixel: 55dp at density 2.75 is 151.25, which gives 151.
     */
    private int dp2px(int dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With penetrate on and no drag, touches outside the child return false so they are not
        // consumed by this layout.
        if (isPenetrate() && !mIsDragging) {
            mLevitateView.getHitRect(mHitRect);
            if (!mHitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 贴边动画
     *
     * @param direction 0 左侧，1 右侧
     */

    private void setInSideAnimation(int direction, int duration) {
        enterScreenAnimator = new ValueAnimator();
        enterScreenAnimator.setInterpolator(new LinearInterpolator());
        enterScreenAnimator.setDuration(duration);
        enterScreenAnimator.addUpdateListener(animation -> {
            if (mLevitateView == null) return;
            float x = (float) animation.getAnimatedValue();
            mLevitateView.setX(x);
        });
        enterScreenAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finalEndAnimation();
            }
        });
        //设定起始位置的值
        if (direction == 0) {
            enterScreenAnimator.setFloatValues(-mLevitateView.getWidth(), 0);
        } else {
            enterScreenAnimator.setFloatValues(mScreenWidth, mScreenWidth - mLevitateView.getWidth());
        }
    }

    /**
     * Builds a new animator on each call that slides the view from the edge to just off screen.
     * Its end starts a 200 ms enter slide for the same direction.
     */
    private void setOutSideAnimation(int direction, int duration) {
        outScreenAnimator = new ValueAnimator();
        outScreenAnimator.setInterpolator(new LinearInterpolator());
        outScreenAnimator.setDuration(duration);
        outScreenAnimator.addUpdateListener(animation -> {
            if (mLevitateView == null) return;
            float x = (float) animation.getAnimatedValue();
            mLevitateView.setX(x);
        });
        outScreenAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setInSideAnimation(direction, 200);
                enterScreenAnimator.start();
            }
        });
        //设定起始位置的值
        if (direction == 0) {
            outScreenAnimator.setFloatValues(0, -mLevitateView.getWidth());
        } else {
            outScreenAnimator.setFloatValues(mScreenWidth - mLevitateView.getWidth(), mScreenWidth);
        }
    }
}
