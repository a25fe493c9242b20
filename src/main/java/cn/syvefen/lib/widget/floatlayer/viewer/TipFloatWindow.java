/*
 * Shows a bubble tip in a PopupWindow next to a bound view, limited by a per-key show count. A
 * Builder collects the settings and create() builds the window. Each show call checks
 * FloatCacheUtils unless forever is set, gets a View for the target through
 * FloatViewUtils.prepareView, and inflates and fills the anchor's layout in preparePopupWindow.
 * showAtPoint then computes drop-down offsets and shows the window after the delay chosen by
 * showDelayLevel. fixShowing cancels the tracked auto-hide runnable before scheduling a new one;
 * hide, hideQuickly and the click or touch handlers dismiss the window, optionally after an exit
 * animation, and the dismiss listener reports through ForeverGoneCallback whether more shows
 * remain.
 */
package cn.syvefen.lib.widget.floatlayer.viewer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.lib.utils.core.UIUtil;
import cn.syvefen.lib.utils.ext.ResourceExtensionKt;
import cn.syvefen.lib.widget.R;
import cn.syvefen.lib.widget.floatlayer.TipSettings;
import cn.syvefen.lib.widget.floatlayer.anim.AnimEndCallback;
import cn.syvefen.lib.widget.floatlayer.anim.DownInFloatAnimation;
import cn.syvefen.lib.widget.floatlayer.anim.DownOutFloatAnimation;
import cn.syvefen.lib.widget.floatlayer.anim.FloatAnimation;
import cn.syvefen.lib.widget.floatlayer.anim.IFloatAnimation;
import cn.syvefen.lib.widget.floatlayer.anim.UpInFloatAnimation;
import cn.syvefen.lib.widget.floatlayer.anim.UpOutFloatAnimation;
import cn.syvefen.lib.widget.floatlayer.element.GraphUtils;
import cn.syvefen.lib.widget.floatlayer.entity.AttOffset;
import cn.syvefen.lib.widget.floatlayer.entity.FixTipAnchor;
import cn.syvefen.lib.widget.floatlayer.entity.LayerShowModel;
import cn.syvefen.lib.widget.floatlayer.entity.MatePoint;
import cn.syvefen.lib.widget.floatlayer.entity.ShowDelayLevel;
import cn.syvefen.lib.widget.floatlayer.entity.TipAnchor;
import cn.syvefen.lib.widget.floatlayer.manager.FloatLayerDelayManager;
import cn.syvefen.lib.widget.floatlayer.mask.MaskingView;
import cn.syvefen.lib.widget.floatlayer.utils.FloatCacheUtils;
import cn.syvefen.lib.widget.floatlayer.utils.FloatCalUtils;
import cn.syvefen.lib.widget.floatlayer.utils.FloatLayerUtils;
import cn.syvefen.lib.widget.floatlayer.utils.FloatViewUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NonNls;

/**
 * K is the type accepted by show(K) and handed to FloatViewUtils.prepareView, whose callback
 * supplies the View used for measuring and anchoring. The instance holds one PopupWindow at a time
 * and replaces it when the target changes.
 */
public class TipFloatWindow<K> implements DurationFloatWindow<K> {

    private String TAG = TipFloatWindow.class.getSimpleName();

    /**
     * Upper bound on shows for tagKey, passed to FloatCacheUtils.meetShow and chainNext;
     * Builder.times clamps it into 0..8. meetShow never consults it when forever is set, because
     * it returns before the cache lookup.
     */
    @IntRange(from = 0L, to = 8)
    private final int times;

    /**
     * Current target. showInner compares a new target with this one by reference: the same object
     * reuses the built window, and any other object hides the current tip and forces a rebuild.
     */
    private K bindTarget;
    /**
     * Root of the inflated tip layout and content of popupWindow. It is null until
     * preparePopupWindow runs and again after destroy, and the delayed show task checks for that
     * before using it.
     */
    private View containerView;
    /**
     * Id of the view that the in and out animations and the default reveal act on;
     * preparePopupWindow sets it to R.id.ll_tipview on every build.
     */
    @IdRes
    private int targetViewId;
    // 当contentView为空时有效，表示文案TextView的id
    @IdRes
    private int tvTipViewId;

    /**
     * Caller-supplied content. When set, fillContainerView shows it inside R.id.content_container
     * in place of contentLayoutId or the built-in text, after removing it from any ViewGroup
     * parent it already has.
     */
    @Nullable
    private final View contentView;

    /**
     * The out animation runs before dismissal in hide and, with isSmooth, in the click and touch
     * handlers. Builder.floatAnimation() picks a pair that matches the anchor.
     */
    private IFloatAnimation floatAnimationIn;
    private IFloatAnimation floatAnimationOut;

    /**
     * Key passed to every FloatCacheUtils call in this class (meetShow, timePlus, closeManual), so
     * show counts and manual closes are recorded under this key rather than per instance.
     */
    private final String tagKey;

    /**
     * Text sources for the built-in TextView: a non-null contentCharSequence wins over
     * contentResId, and both are ignored when contentView or a positive contentLayoutId is set.
     */
    private final CharSequence contentCharSequence;
    private final int contentResId;

    private final int contentLayoutId;

    /**
     * Corner radius passed to GraphUtils.createFloatTipBackground, for both the custom content
     * container and the built-in text bubble.
     */
    private final float radius;

    private OnFloatLayerClick onFloatLayerClick;

    private OnFloatLayerTouch onFloatLayerTouch;

    private ForeverGoneCallback foreverGoneCallback;

    @TipAnchor
    private final int anchor;


    /**
     * Set by Builder.actionByAnim. It makes click and touch dismissal run floatAnimationOut first,
     * with the dismiss and the forwarded callback done in the animation-end callback.
     */
    private final boolean isSmooth;

    /**
     * Vertical offset whose meaning depends on attOffset; see the attOffset switch in showAtPoint.
     */
    private final int dy;

    @AttOffset
    private final int attOffset;

    /**
     * isInfinite is forwarded to FloatCacheUtils.meetShow. forever bypasses that check in meetShow
     * entirely, so a forever tip passes the show gate on every call regardless of times or manual
     * closes.
     */
    private final boolean isInfinite;

    private final boolean forever;

    /**
     * Sentinel duration meaning no auto-hide. show() and show(K) pass it, and a caller passing
     * Integer.MAX_VALUE to show(int) gets the same untimed behaviour.
     */
    private final int INFINITE = Integer.MAX_VALUE;

    /**
     * Created by preparePopupWindow; isShowing, hide, hideQuickly and dismiss treat null as
     * nothing shown.
     */
    private PopupWindow popupWindow;

    /**
     * Bubble background colours; getBackgroundColor picks one from TipSettings.getMode() each time
     * a layout or arrow is built.
     */
    @ColorInt
    private final int colorLight;
    @ColorInt
    private final int colorDark;


    /**
     * View received from FloatViewUtils.prepareView for bindTarget. prepareShow passes it, instead
     * of bindTarget, on later shows, and showInner clears it when the target changes.
     */
    private View bindCacheView;

    @ColorRes
    private final int contentTextColorLight;
    @ColorRes
    private final int contentTextColorDark;

    @ColorInt
    private final int contentTextColorIntLight;
    @ColorInt
    private final int contentTextColorIntDark;

    private final boolean hasShadow;

    /**
     * Passed to PopupWindow.setOutsideTouchable when the window is created.
     */
    private final boolean mOutsideTouchable;

    private final boolean isDebug;

    private final boolean clickDismiss;

    private final boolean touchDismiss;

    /**
     * getShowDelayMillis maps this to the postDelayed delay before the window actually appears.
     */
    @ShowDelayLevel
    private final int showDelayLevel;

    /**
     * Gap in pixels between the bubble and its spacer edge. A value of zero or less keeps the
     * layout's own spacer height; a positive value is applied to the spacer view and copied to
     * offsetY by resetYSpace.
     */
    private final int ySpace;
    // INFINITE: shown without time limit, 0: limited duration
    private int timeMode = INFINITE;

    /**
     * isDim adds a MaskingView over the activity decor view at show time; isHighLight and
     * maskHighLightRadius are passed to its constructor.
     */
    private final boolean isDim;

    private final boolean isHighLight;

    private final float maskHighLightRadius;

    private MaskingView maskingView;

    /**
     * When false the arrow image is made INVISIBLE rather than GONE, so it still takes its layout
     * space, in line with the fixed arrow allowance used in showAtPoint.
     */
    private final boolean hasArrow;

    /**
     * Applies only to the built-in TextView, through textViewSet.
     */
    private final boolean isSingleLine;

    private final int gravity;

    /**
     * Concrete anchor 1..6 that decides the layout, the arrow direction and the offset formula.
     * Fixed anchors copy the configured anchor; anchor 7 becomes 1, 2 or 3 and anchor 8 becomes 4,
     * 5 or 6 in dynamicInflateLayoutAndSetAnchor.
     */
    @FixTipAnchor
    private int fixAnchor;
    /**
     * offsetX shifts the bubble horizontally relative to its arrow, 24dp either way for fixed side
     * anchors and computed for dynamic ones. offsetY holds the spacer height recorded by
     * resetYSpace and feeds the offset calculations of anchors 4 to 6.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Constant vertical adjustment added to the y offset passed to showAsDropDown for every
     * anchor.
     */
    private int fixDY = ResourceExtensionKt.getDp(-4);// 上下气泡统一修正为-4dp

    /**
     * Tracks the auto-hide runnable scheduled by fixShowing, so that a later fixShowing or destroy
     * can cancel it through FloatLayerDelayManager.
     */
    private WeakReference<Runnable> runnableWeakReference;
    /**
     * Built on first use by the getAnimEndCallbackFor* methods and reused for later animations.
     */
    private AnimEndCallback animEndCallbackForHide;
    private AnimEndCallback animEndCallbackForClick;
    private AnimEndCallback animEndCallbackForTouch;

    /**
     * Copies the builder settings; no view is inflated until the first show. checkEvent only shows
     * toasts when isDebug is set and changes no setting.
     */
    private TipFloatWindow(Builder<K> builder) {
        times = builder.times;
        anchor = builder.anchor;
        bindTarget = builder.bindTarget;
        floatAnimationIn = builder.floatAnimationIn;
        floatAnimationOut = builder.floatAnimationOut;
        tagKey = builder.tagKey;
        contentCharSequence = builder.contentCharSequence;
        contentResId = builder.contentResId;
        contentLayoutId = builder.contentLayoutId;
        foreverGoneCallback = builder.foreverGoneCallback;
        onFloatLayerClick = builder.onFloatLayerClick;
        onFloatLayerTouch = builder.onFloatLayerTouch;
        isSmooth = builder.isSmooth;
        dy = builder.dy;
        attOffset = builder.attOffset;
        isInfinite = builder.isInfinite;
        forever = builder.forever;
        contentView = builder.contentView;
        colorLight = builder.colorLight;
        colorDark = builder.colorDark;
        radius = builder.radius;
        contentTextColorLight = builder.contentTextColorLight;
        contentTextColorDark = builder.contentTextColorDark;
        contentTextColorIntLight = builder.contentTextColorIntLight;
        contentTextColorIntDark = builder.contentTextColorIntDark;
        hasShadow = builder.hasShadow;
        mOutsideTouchable = builder.mOutsideTouchable;
        isDebug = builder.isDebug;
        clickDismiss = builder.clickDismiss;
        touchDismiss = builder.touchDismiss;
        showDelayLevel = builder.showDelayLevel;
        ySpace = builder.ySpace;
        isDim = builder.isDim;
        isHighLight = builder.isHighLight;
        maskHighLightRadius = builder.maskHighLightRadius;
        hasArrow = builder.hasArrow;
        isSingleLine = builder.isSingleLine;
        gravity = builder.gravity;


        checkEvent();
    }

    private void logd(String message) {
        FloatLayerUtils.logd(TAG, message);
    }

    private void loge(String message) {
        FloatLayerUtils.loge(TAG, message);
    }

    /**
     * forever allows the show at once; otherwise FloatCacheUtils decides from tagKey, times and
     * isInfinite.
     */
    private boolean meetShow() {
        if (forever) {
            return true;
        }
        return FloatCacheUtils.meetShow(tagKey, times, isInfinite);
    }

    /**
     * Passes the cached View when there is one, otherwise the raw bindTarget, and continues in the
     * callback with the View it receives. The window is rebuilt when forced for a new target or
     * when no layout or window exists yet; otherwise the previous layout and listeners are reused
     * and only repositioned.
     */
    private void prepareShow(boolean forceRebuild, int duration) {
        Object target = this.bindCacheView != null ? this.bindCacheView : bindTarget;
        FloatViewUtils.prepareView(target, view -> {
            this.bindCacheView = view;
            if (forceRebuild || containerView == null || popupWindow == null) {
                preparePopupWindow();
            }
            showAtPoint(duration);
        });
    }

    /**
     * Computes drop-down offsets from the bind view centre and the arrow position inside the
     * bubble, sizes the window, then shows it after getShowDelayMillis. The checks inside the
     * delayed task are needed because the views, the window or the activity can change during the
     * delay.
     */
    private void showAtPoint(int duration) {
        final MatePoint rootViewPoint = FloatCalUtils.calBindViewCentre(bindCacheView);
        final MatePoint tipOffset;
        // With a custom view or layout the arrow offset is measured against
        // R.id.content_container, otherwise against the TextView; textViewSet is applied first so
        // single-line and gravity settings are in effect when measuring.
        switch (fixAnchor) {
            case 1:
                if (contentView != null || contentLayoutId > 0) {
                    tipOffset = FloatCalUtils.calTipOffsetMiddleTop(containerView.findViewById(R.id.content_container));
                } else {
                    textViewSet();
                    tipOffset = FloatCalUtils.calTipOffsetMiddleTop(containerView.findViewById(tvTipViewId));
                }
                break;
            case 2:
                if (contentView != null || contentLayoutId > 0) {
                    tipOffset = FloatCalUtils.calTipOffsetRightTop(containerView.findViewById(R.id.content_container), offsetX);
                } else {
                    textViewSet();
                    tipOffset = FloatCalUtils.calTipOffsetRightTop(containerView.findViewById(tvTipViewId), offsetX);
                }
                break;
            case 3:
                // The left-top calculation takes only offsetX, while every other anchor also
                // measures the content view.
                tipOffset = FloatCalUtils.calTipOffsetLeftTop(offsetX);
                break;
            case 4:
                if (contentView != null || contentLayoutId > 0) {
                    tipOffset = FloatCalUtils.calTipOffsetMiddleBottom(containerView.findViewById(R.id.content_container), offsetY);
                } else {
                    textViewSet();
                    tipOffset = FloatCalUtils.calTipOffsetMiddleBottom(containerView.findViewById(tvTipViewId), offsetY);
                }
                break;
            case 5:
                if (contentView != null || contentLayoutId > 0) {
                    tipOffset = FloatCalUtils.calTipOffsetRightBottom(containerView.findViewById(R.id.content_container), offsetX, offsetY);
                } else {
                    textViewSet();
                    tipOffset = FloatCalUtils.calTipOffsetRightBottom(containerView.findViewById(tvTipViewId), offsetX, offsetY);
                }
                break;
            case 6:
                if (contentView != null || contentLayoutId > 0) {
                    tipOffset = FloatCalUtils.calTipOffsetLeftBottom(containerView.findViewById(R.id.content_container), offsetX, offsetY);
                } else {
                    textViewSet();
                    tipOffset = FloatCalUtils.calTipOffsetLeftBottom(containerView.findViewById(tvTipViewId), offsetX, offsetY);
                }
                break;
            default:
                // After preparePopupWindow, fixAnchor holds 1..6. The message reports the
                // configured anchor, which for 7 and 8 differs from fixAnchor.
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        // tip height plus half of the arrow height
        int tipWidthOffsetHeight;
        if (contentView != null || contentLayoutId > 0) {
            tipWidthOffsetHeight = FloatCalUtils.measureHeight(containerView.findViewById(R.id.content_container));
        } else {
            textViewSet();
            tipWidthOffsetHeight = FloatCalUtils.measureHeight(containerView.findViewById(tvTipViewId));
        }
        // Adds half of the fixed 10dp arrow: a 120px bubble at density 3 gives 120 + 15 = 135px.
        tipWidthOffsetHeight = tipWidthOffsetHeight + ResourceExtensionKt.getDp(10) / 2;

        // Lines the arrow up with the bind view: the centre x of the bind view minus the arrow's x
        // position inside the tip.
        int offsetScreenX = rootViewPoint.getX() - tipOffset.getX();

        int offsetScreenY = 0;

        // attOffset 3 places the tip by its own height: with dy 0, height 135px and density 3, y =
        // 0 - 135 - 15 = -150px. attOffset 2 subtracts the bind view height instead. Any other
        // value uses dy directly for anchors 1 to 3, and dy minus both the centre y and the tip y
        // offset for anchors 4 to 6.
        switch (attOffset) {
            case 3:
                offsetScreenY = -dy - tipWidthOffsetHeight;
                offsetScreenY = offsetScreenY - ResourceExtensionKt.getDp(10) / 2;
                break;
            case 2:
                offsetScreenY = dy - bindCacheView.getMeasuredHeight();
                offsetScreenY = offsetScreenY - ResourceExtensionKt.getDp(10) / 2;
                break;
            default:
                if (fixAnchor == 1 || fixAnchor == 2 || fixAnchor == 3) {
                    offsetScreenY = dy;
                } else {
                    offsetScreenY = dy - rootViewPoint.getY() - tipOffset.getY();
                }
                break;
        }

        // The window was created with WRAP_CONTENT, so it is sized here from the measured
        // container; the bind view is asked to lay out again before the delayed show.
        popupWindow.setWidth(FloatCalUtils.measureWidth(containerView));
        popupWindow.setHeight(FloatCalUtils.measureHeight(containerView));
        bindCacheView.requestLayout();
        final int finalOffsetX = offsetScreenX;
        final int finalOffsetY = offsetScreenY;

        // Runs on the bind view's message queue after the delay from showDelayLevel; postDelayed
        // takes milliseconds.
        bindCacheView.postDelayed(() -> {
            // destroy may have nulled these during the delay; chain type 5 is reported and nothing
            // is shown.
            if (bindCacheView == null || containerView == null) {
                chainNext(5, "BindView/ContainerView is null", 3);
                return;
            }
            // A finished activity aborts silently, with no chain report through
            // foreverGoneCallback.
            if (!FloatViewUtils.contextIsAlive(bindCacheView.getContext())) {
                logd("Don't show it, because the activity's life cycle is end");
                return;
            }

            // A second show during the delay, or a window that is already up, only updates the
            // auto-hide timing and is not counted as another show.
            if (isShowing()) {
                fixShowing(duration);
                return;
            }
            // The counter for tagKey is only incremented once the checks above have passed, so a
            // show aborted by them is not counted.
            int timePlus = FloatCacheUtils.timePlus(tagKey);
            logd("ShowTimes-" + tagKey + ":" + timePlus);
            Activity activity = getActivityFromView(bindCacheView);
            if (isDim && bindCacheView != null && activity != null) {

                final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                // The mask is created once per instance and then reused. An existing mask is
                // removed from the decor view before being added again, because ViewGroup.addView
                // throws for a child that already has a parent.
                if (maskingView == null) {
                    maskingView = new MaskingView(bindCacheView, isHighLight, maskHighLightRadius);
                    maskingView.setOnMaskViewClick(new MaskingView.OnMaskViewClick() {
                        @Override
                        public void clickMaskingView() {
                            // Tapping the dimmed area hides the tip, with its out animation if one
                            // is set.
                            hide();
                        }

                        // Tapping the highlighted target mirrors the bubble click handler. Without
                        // clickDismiss it only forwards the click; otherwise it records a manual
                        // close, forwards the click (after the out animation when isSmooth is set)
                        // and hides.
                        @Override
                        public void clickTargetView() {
                            if (!clickDismiss) {
                                if (onFloatLayerClick != null) {
                                    onFloatLayerClick.onClick();
                                } else {
                                    bindCacheView.performClick();
                                }
                                return;
                            }
                            FloatCacheUtils.closeManual(tagKey);
                            logd("Close by user click");
                            if (isSmooth && floatAnimationOut != null) {
                                floatAnimationOut.start(getAnimEndCallbackForClick(), containerView, targetViewId);
                            } else if (onFloatLayerClick != null) {
                                onFloatLayerClick.onClick();
                            } else {
                                bindCacheView.performClick();
                            }
                            hide();
                        }
                    });
                } else {
                    decorView.removeView(maskingView);
                }
                decorView.addView(maskingView);
            }
            try {
                // The window drops below the bind view with fixDY added. If the platform throws,
                // the call stack is logged and neither the in animation nor the auto-hide timer is
                // started.
                popupWindow.showAsDropDown(bindCacheView, finalOffsetX, finalOffsetY + fixDY);
            } catch (Exception e) {
                SLogKt.SLogApi.e("TipFloatWindow", "showAsDropDown " + getStackTrace(new Throwable()));
                return;
            }
            // Without an in animation, the animation target view is made visible and fully opaque
            // directly.
            if (floatAnimationIn != null) {
                floatAnimationIn.start(null, containerView, targetViewId);
            } else {
                final View defaultAnimView = containerView.findViewById(targetViewId);
                if (defaultAnimView != null) {
                    defaultAnimView.setVisibility(View.VISIBLE);
                    defaultAnimView.setAlpha(1f);
                }
            }
            // Starts the auto-hide timer for a finite duration and records the time mode.
            fixShowing(duration);
        }, getShowDelayMillis());

    }

    /**
     * Level 3 shows at once, level 2 after 250 ms, and level 1 or any other value after 500 ms.
     */
    private int getShowDelayMillis() {
        switch (showDelayLevel){
            case 3:
                return 0;
            case 2:
                return 250;
            case 1:
            default:
                return 500;
        }
    }

    /**
     * Only warns; both settings are still accepted. When both callbacks are set,
     * setFloatLayerEvent installs only the click listener.
     */
    private void checkEvent() {
        if (onFloatLayerClick != null && onFloatLayerTouch != null) {
            if (isDebug) {
                MateToast.showDebugToast("Note: Only support one FloatLayer event");
            }
        }
        if (isDim && onFloatLayerTouch != null) {
            if (isDebug) {
                MateToast.showDebugToast("Note: Don't support FloatLayer touch event under dim type");
            }
        }
    }

    /**
     * Installs one listener on the container: the click listener when onFloatLayerClick is set,
     * otherwise a touch listener, even when no touch callback was given. It runs on every build,
     * because each build inflates a new container.
     */
    private void setFloatLayerEvent() {
        if (onFloatLayerClick != null) {
            containerView.setOnClickListener(v -> {
                // With clickDismiss false the tip stays visible and only the callback runs.
                if (!clickDismiss) {
                    if (onFloatLayerClick != null) {
                        onFloatLayerClick.onClick();
                    } else {
                        bindCacheView.performClick();
                    }
                    return;
                }
                // Records the manual close for tagKey before dismissing; with isSmooth the dismiss
                // and the callback wait for the out animation.
                FloatCacheUtils.closeManual(tagKey);
                logd("Close by user click");
                if (isSmooth && floatAnimationOut != null) {
                    floatAnimationOut.start(getAnimEndCallbackForClick(), containerView, targetViewId);
                } else if (onFloatLayerClick != null) {
                    dismiss();
                    onFloatLayerClick.onClick();
                } else {
                    dismiss();
                    bindCacheView.performClick();
                }
            });
        } else {
            // The touch listener returns true for every event, so touches on the bubble never
            // reach the views beneath it. With touchDismiss false each event is forwarded, either
            // to onFloatLayerTouch or to the bind view's onTouchEvent.
            containerView.setOnTouchListener((v, event) -> {
                if (!touchDismiss) {
                    if (onFloatLayerTouch != null) {
                        onFloatLayerTouch.onTouch();
                    } else {
                        bindCacheView.onTouchEvent(event);
                    }
                    return true;
                }
                // Only ACTION_DOWN closes the tip; the MOVE and UP events of the same gesture are
                // consumed, so dismissal does not wait for the finger to lift.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                FloatCacheUtils.closeManual(tagKey);
                logd("Close by user touch");

                if (isSmooth && floatAnimationOut != null) {
                    floatAnimationOut.start(getAnimEndCallbackForTouch(), containerView, targetViewId);
                } else if (onFloatLayerTouch != null) {
                    dismiss();
                    onFloatLayerTouch.onTouch();
                } else {
                    dismiss();
                    bindCacheView.performClick();
                }
                return true;
            });
        }
    }

    /**
     * Called by the popup's dismiss listener. It reports chain type 0 when FloatCacheUtils still
     * allows another show for tagKey and 2 otherwise; unlike meetShow it does not consider
     * forever.
     */
    private void chainNext() {
        if (isDebug) {
            if (FloatCacheUtils.meetShow(tagKey, times, isInfinite)) {
                logd("ChainType:0in Normal");
            } else {
                logd("ChainType:2in Normal");
            }
        }
        if (foreverGoneCallback == null) {
            return;
        }

        if (FloatCacheUtils.meetShow(tagKey, times, isInfinite)) {
            foreverGoneCallback.chainNext(0);
        } else {
            foreverGoneCallback.chainNext(2);
        }
    }

    /**
     * Every setter returns the builder for chaining, and create() copies the fields into a new
     * TipFloatWindow, so later builder changes do not affect windows already created.
     */
    public static class Builder<T> {

        @IntRange(from = 0L, to = 8)
        private int times = 0;

        @NonNull
        private final T bindTarget;

        @TipAnchor
        private int anchor = 1;

        private IFloatAnimation floatAnimationIn;
        private IFloatAnimation floatAnimationOut;

        @Size(min = 1)
        private final String tagKey;

        @ColorRes
        private int contentTextColorLight = R.color.widgetTheme_colorText_layer_light;
        @ColorRes
        private int contentTextColorDark = R.color.widgetTheme_colorText_layer_dark;

        @ColorInt
        private int contentTextColorIntLight = -1;
        @ColorInt
        private int contentTextColorIntDark = -1;

        private CharSequence contentCharSequence = null;
        @StringRes
        private int contentResId = -1;

        /**
         * -1 means no layout; fillContainerView uses a custom layout only when the id is positive.
         */
        private int contentLayoutId = -1;

        @Nullable
        private View contentView;

        private float radius = 250;

        @ColorInt
        private int colorLight = Color.parseColor("#CC000000");
        @ColorInt
        private int colorDark = Color.parseColor("#ff686881");

        private int dy;

        private boolean isSmooth;

        private OnFloatLayerClick onFloatLayerClick;

        private OnFloatLayerTouch onFloatLayerTouch;

        private boolean clickDismiss = true;

        private boolean touchDismiss = true;
        @AttOffset
        private int attOffset = 1;
        // 区分于单次显示，无限次数显示
        private boolean isInfinite = false;
        // 永远显示,区分于无限显示
        private boolean forever = false;

        private ForeverGoneCallback foreverGoneCallback;

        private boolean hasShadow = true;

        private boolean mOutsideTouchable = false;

        private boolean isDebug = false;

        /**
         * -1 keeps the spacer height from the layout; see resetYSpace.
         */
        private int ySpace = -1;

        private boolean isDim = false;

        private boolean isHighLight = false;

        /**
         * Only dim() sets this value.
         */
        private float maskHighLightRadius = -1f;

        private boolean hasArrow = true;

        private boolean isSingleLine = true;

        private int gravity = Gravity.CENTER;

        /**
         * The default level 1 gives the 500 ms show delay.
         */
        @ShowDelayLevel
        private int showDelayLevel = 1;

        /**
         * Both arguments are required; tagKey is the key for all show-count bookkeeping.
         */
        public Builder(@NonNull T bindTarget, @NonNull @Size(min = 1, max = 16) String tagKey) {
            this.bindTarget = bindTarget;
            this.tagKey = tagKey;
        }

        /**
         * Private, so callers set animations through the public floatAnimation overloads.
         */
        private Builder<T> floatAnimationIn(IFloatAnimation floatAnimationIn) {
            this.floatAnimationIn = floatAnimationIn;
            return this;
        }

        private Builder<T> floatAnimationOut(IFloatAnimation floatAnimationOut) {
            this.floatAnimationOut = floatAnimationOut;
            return this;
        }


        /**
         * 点击或者触摸关闭时先执行退出动画
         */
        public Builder<T> actionByAnim() {
            this.isSmooth = true;
            return this;
        }

        /**
         * bind view tip-view anchor point
         */
        public Builder<T> anchor(@TipAnchor int anchor) {
            this.anchor = anchor;
            return this;
        }

        /**
         * 全局统一颜色值:dark = light
         */
        public Builder<T> color(@ColorInt int color) {
            this.colorLight = color;
            this.colorDark = color;
            return this;
        }

        /**
         * 统一颜色值:dark = light
         */
        public Builder<T> color(String colorStr) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad value fails here rather than at show time.
            this.colorLight = Color.parseColor(colorStr);
            this.colorDark = Color.parseColor(colorStr);
            return this;
        }

        /**
         * 设置对应model颜色值
         */
        public Builder<T> color(@ColorInt int colorLight, @ColorInt int colorDark) {
            this.colorLight = colorLight;
            this.colorDark = colorDark;
            return this;
        }

        public Builder<T> color(String colorLight, String colorDark) {
            this.colorLight = Color.parseColor(colorLight);
            this.colorDark = Color.parseColor(colorDark);
            return this;
        }

        public Builder<T> content(CharSequence charSequence) {
            contentCharSequence = charSequence;
            return this;
        }

        public Builder<T> content(@StringRes int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        public Builder<T> content(@NonNull View contentView) {
            this.contentView = contentView;
            return this;
        }


        public Builder<T> contentLayout(@LayoutRes int layoutId) {
            this.contentLayoutId = layoutId;
            return this;
        }

        /**
         * Custom in and out animations.
         */
        public Builder<T> floatAnimation(FloatAnimation floatAnimationIn, FloatAnimation floatAnimationOut) {
            this.floatAnimationIn(floatAnimationIn)
                    .floatAnimationOut(floatAnimationOut);
            return this;
        }

        /**
         * This overload also resets attOffset to 1, undoing an earlier dy(int, int) call.
         */
        public Builder<T> dy(int dy) {
            this.dy = dy;
            this.attOffset = 1;
            return this;
        }

        public Builder<T> dy(int dy, @AttOffset int attOffset) {
            this.dy = dy;
            this.attOffset = attOffset;
            return this;
        }

        /**
         * Out-of-range values are clamped rather than rejected: times(12) stores 8 and times(-3)
         * stores 0.
         */
        public Builder<T> times(@IntRange(from = 0, to = 8) int times) {

            if (times < 0) {
                times = 0;
            }
            if (times > 8) {
                times = 8;
            }
            this.times = times;
            return this;
        }

        /**
         * 浮层文字颜色:按主题模式区分
         */
        public Builder<T> textColor(@ColorRes int colorLight, @ColorRes int colorDark) {
            this.contentTextColorLight = colorLight;
            this.contentTextColorDark = colorDark;
            return this;
        }

        /**
         * 浮层文字颜色:按主题模式区分
         */
        public Builder<T> textColorInt(@ColorInt int colorLight, @ColorInt int colorDark) {
            this.contentTextColorIntLight = colorLight;
            this.contentTextColorIntDark = colorDark;
            return this;
        }

        /**
         * 浮层文字颜色:统一为同一主题色颜色，与color方法区分
         */
        public Builder<T> textColorInt(@ColorInt int color) {
            this.contentTextColorIntLight = color;
            this.contentTextColorIntDark = color;
            return this;
        }

        /**
         * 浮层文字颜色:统一为同一主题色颜色
         */
        public Builder<T> textColor(@ColorRes int colorLight) {
            this.contentTextColorLight = colorLight;
            this.contentTextColorDark = colorLight;
            return this;
        }

        public Builder<T> radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder<T> floatLayerClick(OnFloatLayerClick multipleClickEvent) {
            return floatLayerClick(multipleClickEvent, true);
        }

        /**
         * clickDismiss false keeps the tip visible after a click. A click callback takes
         * precedence over any touch callback in setFloatLayerEvent.
         */
        public Builder<T> floatLayerClick(OnFloatLayerClick multipleClickEvent, boolean clickDismiss) {
            this.onFloatLayerClick = multipleClickEvent;
            this.clickDismiss = clickDismiss;
            return this;
        }

        public Builder<T> floatLayerTouch(OnFloatLayerTouch touchEvent) {
            return floatLayerTouch(touchEvent, true);
        }

        /**
         * 与floatLayerClick只有其中之一有效
         */
        public Builder<T> floatLayerTouch(OnFloatLayerTouch touchEvent, boolean touchDismiss) {
            this.onFloatLayerTouch = touchEvent;
            this.touchDismiss = touchDismiss;
            return this;
        }


        /**
         * 默认动画，按锚点方向选择进出动画
         */
        public Builder<T> floatAnimation() {
            // Reads the anchor at call time, so anchor(...) must be called before this method.
            // Anchors 1, 2, 3 and 7 get DownIn and UpOut; every other value gets UpIn and DownOut.
            if (anchor == 1 ||
                    anchor == 2 ||
                    anchor == 3 ||
                    anchor == 7) {
                return floatAnimationIn(new DownInFloatAnimation())
                        .floatAnimationOut(new UpOutFloatAnimation());
            } else {
                return floatAnimationIn(new UpInFloatAnimation())
                        .floatAnimationOut(new DownOutFloatAnimation());
            }
        }

        public Builder<T> foreverGoneCallback(ForeverGoneCallback goneCallback) {
            this.foreverGoneCallback = goneCallback;
            return this;
        }

        public Builder<T> infinite() {
            this.isInfinite = true;
            return this;
        }

        public Builder<T> forever() {
            this.forever = true;
            return this;
        }

        /**
         * Returns the window without showing it; checkEvent runs in the constructor.
         */
        public DurationFloatWindow<T> create() {
            return new TipFloatWindow<>(this);
        }

        public Builder<T> shadow(boolean hasShadow) {
            this.hasShadow = hasShadow;
            return this;
        }

        public Builder<T> outsideTouchable(boolean outsideTouchable) {
            this.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public Builder<T> debug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        public Builder<T> ySpace(int ySpace) {
            this.ySpace = ySpace;
            return this;
        }

        /**
         * 是否使用蒙层
         *
         * @param isHighLight
         * @param radius
         */
        public Builder<T> dim(boolean isHighLight, int radius) {
            // Turns the mask on; the int radius is stored as a float for MaskingView.
            this.isDim = true;
            this.isHighLight = isHighLight;
            this.maskHighLightRadius = radius;
            return this;
        }

        /**
         * 不显示气泡尖角
         */
        public Builder<T> noArrow() {
            this.hasArrow = false;
            return this;
        }


        /**
         * 内置单个文案采用多行显示
         */
        public Builder<T> multiLine() {
            this.isSingleLine = false;
            return this;
        }

        /**
         * 显示延迟级别
         */
        public Builder<T> showDelayLevel(@ShowDelayLevel int level) {
            this.showDelayLevel = level;
            return this;
        }

        /**
         * 内置单个文案的对齐方式
         */
        public Builder<T> gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }
    }

    /**
     * Inflates the layout for the anchor, sets fixAnchor and the offsets, adds the arrow drawable,
     * installs listeners, fills the content and creates a new PopupWindow. bindCacheView must be
     * set, because inflation, arrow drawing and dynamic placement use its context and position.
     */
    private void preparePopupWindow() {
        final LayoutInflater layoutInflater = LayoutInflater.from(bindCacheView.getContext());
        // Fixed anchors 2 and 5 shift the bubble by -24dp and 3 and 6 by +24dp; 1 and 4 leave
        // offsetX as it is. Anchors 1 to 3 record the bottom spacer and 4 to 6 the top spacer.
        switch (anchor) {
            case 1:
                fixAnchor = 1;
                containerView = layoutInflater.inflate(R.layout.widget_tip_middle_top_layout, null);
                resetYSpace(containerView, R.id.space_bottom, ResourceExtensionKt.getDp(5));
                break;
            case 2:
                fixAnchor = 2;
                offsetX = -ResourceExtensionKt.getDp(24);
                containerView = layoutInflater.inflate(R.layout.widget_tip_right_top_layout, null);
                resetYSpace(containerView, R.id.space_bottom, ResourceExtensionKt.getDp(5));
                break;
            case 3:
                fixAnchor = 3;
                offsetX = ResourceExtensionKt.getDp(24);
                containerView = layoutInflater.inflate(R.layout.widget_tip_left_top_layout, null);
                resetYSpace(containerView, R.id.space_bottom, ResourceExtensionKt.getDp(5));
                break;

            case 4:
                fixAnchor = 4;
                containerView = layoutInflater.inflate(R.layout.widget_tip_middle_bottom_layout, null);
                resetYSpace(containerView, R.id.space_top, ResourceExtensionKt.getDp(5));
                break;
            case 5:
                fixAnchor = 5;
                offsetX = -ResourceExtensionKt.getDp(24);
                containerView = layoutInflater.inflate(R.layout.widget_tip_right_bottom_layout, null);
                resetYSpace(containerView, R.id.space_top, ResourceExtensionKt.getDp(5));
                break;
            case 6:
                fixAnchor = 6;
                offsetX = ResourceExtensionKt.getDp(24);
                containerView = layoutInflater.inflate(R.layout.widget_tip_left_bottom_layout, null);
                resetYSpace(containerView, R.id.space_top, ResourceExtensionKt.getDp(5));
                break;
            // Anchors 7 and 8 pick the concrete anchor from the bind view position and return a
            // view that is already filled, which is why fillContainerView is skipped for them
            // below.
            case 7:
                containerView = dynamicInflateLayoutAndSetAnchor(layoutInflater, true);
                resetYSpace(containerView, R.id.space_bottom, ResourceExtensionKt.getDp(5));
                break;
            case 8:
                containerView = dynamicInflateLayoutAndSetAnchor(layoutInflater, false);
                resetYSpace(containerView, R.id.space_top, ResourceExtensionKt.getDp(5));
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }

        final Drawable arrowDrawable;
        // Anchors 1 to 3 get an up arrow and 4 to 6 a down arrow, both in the current background
        // colour.
        switch (fixAnchor) {
            case 1:
            case 2:
            case 3:
                arrowDrawable = GraphUtils.createFloatTipUpArrow(bindCacheView.getContext(), getBackgroundColor(), bindCacheView.getContext().getTheme());
                break;
            case 4:
            case 5:
            case 6:
                arrowDrawable = GraphUtils.createFloatTipDownArrow(bindCacheView.getContext(), getBackgroundColor(), bindCacheView.getContext().getTheme());
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }

        ImageView arrowImageView = containerView.findViewById(R.id.view_arrow);
        arrowImageView.setImageDrawable(arrowDrawable);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        if (!hasArrow) {
            arrowImageView.setVisibility(View.INVISIBLE);
        } else if (isDebug) {
            arrowImageView.setBackgroundColor(0xC00000FF);
        }
        setFloatLayerEvent();
        targetViewId = R.id.ll_tipview;
        if (anchor != 8 && anchor != 7) {
            fillContainerView(containerView);
        }

        if (isDebug) {
            containerView.setBackgroundColor(0x80FFFF00);
        }
        if (isDebug && this.contentView != null) {
            this.contentView.setBackgroundColor(-R.anim.abc_fade_in);
        }

        // The window does not take focus from the activity, but it receives touches for the click
        // and touch listeners.
        popupWindow = new PopupWindow(containerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(mOutsideTouchable);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Each dismissal of this window, whether through hide, a click, a touch or destroy,
        // reports through chainNext().
        popupWindow.setOnDismissListener(this::chainNext);
    }

    /**
     * 当contentView为空时，设置textview属性
     */
    private void textViewSet() {
        textViewSet(null);
    }

    /**
     * 当contentView为空时，设置textview属性
     */
    private void textViewSet(@Nullable TextView tv) {
        // Uses the given TextView, or looks it up by tvTipViewId. With custom content tvTipViewId
        // is -1 (View.NO_ID), for which findViewById returns null, so the method then does
        // nothing.
        TextView tvTip = tv;
        if (tvTip == null) {
            tvTip = containerView.findViewById(tvTipViewId);
        }
        if (tvTip == null) {
            return;
        }
        tvTip.setSingleLine(isSingleLine);
        tvTip.setGravity(gravity);
    }

    /**
     * 填充不同布局
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private View fillContainerView(@NonNull View containerView) {
        // Expects both R.id.content_container and R.id.tv_tipview in the layout and shows one of
        // them. ViewOutlineProvider.BACKGROUND gives a shadow that follows the bubble background;
        // null removes it. Returns the visible view, which dynamic placement then measures.
        final FrameLayout tipView = containerView.findViewById(R.id.content_container);
        final TextView sysTipView = containerView.findViewById(R.id.tv_tipview);

        if (hasShadow) {
            tipView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            sysTipView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        } else {
            tipView.setOutlineProvider(null);
            sysTipView.setOutlineProvider(null);
        }

        // Custom view or layout: tvTipViewId becomes -1, so later text lookups find nothing. A
        // caller view is used as given, and a layout id is inflated with the bind view's context;
        // the width is computed before the view is detached.
        if (contentView != null || contentLayoutId > 0) {
            tvTipViewId = -1;
            sysTipView.setVisibility(View.GONE);

            View view = contentView != null ? contentView : LayoutInflater.from(bindCacheView.getContext()).inflate(contentLayoutId, null);
            int contentWidth = calContentWidth(view);
            if (contentView != null) {
                if (contentView.getParent() != null && contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
            }

            // calContentWidth returns WRAP_CONTENT for content narrower than the limit, so only
            // oversized or fixed-width content gets an explicit width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

            tipView.setVisibility(View.VISIBLE);
            tipView.removeAllViews();
            tipView.setBackground(GraphUtils.createFloatTipBackground(radius, getBackgroundColor()));
            tipView.addView(view, params);
            return tipView;
        } else {
            // Built-in text: the content container is hidden, and the TextView gets the text, the
            // theme colour and the background. It gets an explicit width only when calContentWidth
            // returns a positive limit.
            tvTipViewId = R.id.tv_tipview;
            tipView.setVisibility(View.GONE);
            textViewSet(sysTipView);
            if (contentCharSequence != null) {
                sysTipView.setText(contentCharSequence);
            } else {
                sysTipView.setText(contentResId);
            }
            setTipColor(sysTipView);
            sysTipView.setVisibility(View.VISIBLE);
            sysTipView.setBackground(GraphUtils.createFloatTipBackground(radius, getBackgroundColor()));
            int contentWidth = calContentWidth(sysTipView);
            if (contentWidth > 0) {
                //动态设置文字宽度
                sysTipView.setWidth(contentWidth);
            }
            return sysTipView;
        }

    }

    /**
     * A fixed non-negative layout width is used up to the maximum; otherwise the view is measured
     * and capped. On a 1080px screen at density 3 the maximum is 1080 - 30 = 1050px: a measured
     * width of 1200 gives 1050, and 600 gives WRAP_CONTENT (-2), which callers treat as no fixed
     * width.
     */
    private int calContentWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int contentMaxWidth = UIUtil.screenWidth() - ResourceExtensionKt.getDp(5) * 2;//浮层和两侧边距至少5dp
        //view本身被限定了宽度
        if (layoutParams != null) {
            if (layoutParams.width >= 0 && layoutParams.width <= contentMaxWidth) {
                return layoutParams.width;
            } else if (layoutParams.width >= 0 && layoutParams.width > contentMaxWidth) {
                return contentMaxWidth;
            }
        }
        //view的测量宽度大于最大宽度时 直接返回最大宽度
        int tipWidth = FloatCalUtils.measureWidth(view);
        if (tipWidth >= contentMaxWidth) {
            return contentMaxWidth;
        }
        return FrameLayout.LayoutParams.WRAP_CONTENT;

    }


    @ColorInt
    private int getBackgroundColor() {
        // The light colour is the fallback for any mode other than DARK_MODEL.
        int bgColor = colorLight;
        if (TipSettings.getMode() == LayerShowModel.LIGHT_MODEL) {
            bgColor = colorLight;
        } else if (TipSettings.getMode() == LayerShowModel.DARK_MODEL) {
            bgColor = colorDark;
        }
        return bgColor;
    }


    /**
     * Untimed show: the tip stays until it is hidden, clicked or touched.
     */
    @Override
    public void show(K bindTarget) {
        showInner(bindTarget, INFINITE);
    }

    @Override
    public void show() {
        show(bindTarget);
    }

    @Override
    public void show(int showTime) {
        show(bindTarget, showTime);
    }

    /**
     * A duration of zero or less is logged and ignored, leaving any current tip unchanged.
     */
    @Override
    public void show(K bindTarget, int time) {
        if (time > 0) {
            showInner(bindTarget, time);
        } else {
            loge("wrong duration:" + time);
        }
    }

    /**
     * A null target hides the current tip instead of showing. The same target, compared by
     * reference, reuses the built window; a different one hides the old tip, drops the cached view
     * and forces a full rebuild.
     */
    private void showInner(K bindTarget, int time) {
        //跟随view一起消失
        if (bindTarget == null) {
            hide();
            return;
        }
        if (bindTarget == this.bindTarget) {
            showOriginal(time);
        } else {
            //跟随view一起消失
            hide();
            this.bindTarget = bindTarget;
            this.bindCacheView = null;
            showFirenew(time);
        }
    }

    /**
     * When the tip is already showing, only the auto-hide timing is updated and no show is
     * counted. Otherwise meetShow decides, and a refusal reports chain type 3 through
     * foreverGoneCallback.
     */
    private void showOriginal(int duration) {
        if (isShowing()) {
            //已经显示过，此时需要修正动画时间
            fixShowing(duration);
            return;
        }

        if (meetShow()) {
            prepareShow(false, duration);
            if (forever) {
                logd("Show Reason: Forever.");
            } else {
                logd("Show Reason: Show times is not enough.");
            }
        } else {
            chainNext(3, "Time enough or be clicked/touched", 1);
        }
    }

    /**
     * Like showOriginal but without the showing check, and it passes forceRebuild so the window is
     * rebuilt for the new target.
     */
    private void showFirenew(int time) {
        if (meetShow()) {
            prepareShow(true, time);
            if (forever) {
                logd("Show Reason: Forever.");
            } else {
                logd("Show Reason: Show times is not enough.");
            }
        } else {
            chainNext(3, "Time enough or be clicked/touched", 2);
        }
    }

    /**
     * Used on the failure paths: it reports chainType directly and, with isDebug, shows a toast
     * with the reason. callbackCode tells the call sites apart: 1 showOriginal, 2 showFirenew, 3
     * the delayed show task.
     */
    private void chainNext(@ForeverGoneCallback.ChainType int chainType, @NonNls String reason, int callbackCode) {
        if (foreverGoneCallback != null) {
            foreverGoneCallback.chainNext(chainType);
        }
        if (isDebug) {
            MateToast.showDebugToast("ChainType:" + chainType + ", " + reason + ", Code:" + callbackCode);
        }
    }

    @Override
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Returns false when nothing was built or the window is not showing; once a window exists the
     * mask is removed in both cases. Otherwise the window is dismissed directly or after
     * floatAnimationOut finishes, and true is returned. Records no manual close.
     */
    @Override
    public boolean hide() {
        if (popupWindow == null) {
            return false;
        }
        removeMaskView();
        if (!popupWindow.isShowing()) {
            return false;
        }
        if (floatAnimationOut == null) {
            dismiss();
        } else {
            floatAnimationOut.start(getAnimEndCallbackForHide(), containerView, targetViewId);
        }
        return true;
    }

    /**
     * Records a manual close for tagKey first, which plain hide does not.
     */
    @Override
    public void hideManual() {
        FloatCacheUtils.closeManual(tagKey);
        logd("Close by user");
        hide();
    }

    /**
     * Hides only when target is both the cached View and the original bindTarget, by reference, so
     * it applies only when the target itself was that View. The mask is removed before this check;
     * the out animation starts without a callback and the window is dismissed at once.
     */
    @Override
    public void hideQuickly(View target) {
        if (popupWindow == null) {
            return;
        }
        removeMaskView();
        if (!popupWindow.isShowing()) {
            return;
        }
        if (target == bindCacheView && target == bindTarget) {
            if (floatAnimationOut != null) {
                floatAnimationOut.start(null, containerView, targetViewId);
            }
            dismiss();
        } else {
            logd("Don't hide it because of different bindViews.");
        }
    }

    /**
     * Animations are destroyed and the window dismissed while the references still exist; then the
     * fields are nulled and the pending hide is cancelled. A later show() passes the null target
     * and only calls hide, which returns early.
     */
    @Override
    public void destroy() {
        if (floatAnimationIn != null) {
            floatAnimationIn.destroy();
        }
        if (floatAnimationOut != null) {
            floatAnimationOut.destroy();
        }
        dismiss();
        popupWindow = null;
        bindTarget = null;
        bindCacheView = null;
        containerView = null;
        foreverGoneCallback = null;
        floatAnimationIn = null;
        floatAnimationOut = null;
        onFloatLayerTouch = null;
        onFloatLayerClick = null;
        Runnable runnable = runnableWeakReference != null ? runnableWeakReference.get() : null;
        if (runnable != null) {
            FloatLayerDelayManager.cancel(runnable);
        }
        if (runnableWeakReference != null) {
            runnableWeakReference.clear();
            runnableWeakReference = null;
        }
    }

    /**
     * Walks the ContextWrapper chain until an Activity is found, and returns null when the chain
     * ends without one.
     */
    private Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Acts only with dim enabled and an Activity reachable from the bind view.
     */
    private void removeMaskView() {
        Activity activity = bindCacheView != null ? getActivityFromView(bindCacheView) : null;
        if (isDim && bindCacheView != null && activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(maskingView);
        }
    }


    /**
     * Formats the stack of the given Throwable; the caller passes a new one, so the log shows
     * where showAsDropDown was called from.
     */
    @NonNls
    private String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }


    /**
     * Does nothing when there is no window or it is not showing, so animation callbacks can call
     * it after the window is already gone.
     */
    private void dismiss() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            return;
        }
        if (checkValidContextNegatively()) {
            popupWindow.dismiss();
        } else {
            logd("Ignored: the activity life is end, and do nothing.");
        }
    }

    /**
     * Returns true when dismissing may proceed: no container, no context, a context that is not an
     * Activity, or an Activity that is neither finishing nor destroyed. Only a finishing or
     * destroyed Activity gives false.
     */
    private boolean checkValidContextNegatively() {
        if (containerView == null) {
            return true;
        }
        Context context = containerView.getContext();
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            final Activity activity = ((Activity) context);
            return !(activity.isFinishing() || activity.isDestroyed());
        }
        return true;
    }

    /**
     * Cached after the first call. The lambda reads fields when it runs, so it acts on the current
     * window rather than the one at creation.
     */
    private AnimEndCallback getAnimEndCallbackForHide() {
        if (animEndCallbackForHide == null) {
            animEndCallbackForHide =
                    () -> dismiss();
        }
        return animEndCallbackForHide;
    }

    /**
     * After the out animation: dismiss, then forward the click to onFloatLayerClick or the bind
     * view. The forward is skipped if destroy cleared bindCacheView in the meantime.
     */
    private AnimEndCallback getAnimEndCallbackForClick() {
        if (animEndCallbackForClick == null) {
            animEndCallbackForClick = () -> {
                dismiss();
                if (bindCacheView != null) {
                    if (onFloatLayerClick != null) {
                        onFloatLayerClick.onClick();
                    } else {
                        bindCacheView.performClick();
                    }
                } else {
                    logd("Don't response to ClickEvent, because the bindView is null.");
                }
            };
        }
        return animEndCallbackForClick;
    }

    /**
     * Touch counterpart; without a touch callback it performs a click on the bind view rather than
     * forwarding a touch event.
     */
    private AnimEndCallback getAnimEndCallbackForTouch() {
        if (animEndCallbackForTouch == null) {
            animEndCallbackForTouch = () -> {
                dismiss();
                if (bindCacheView != null) {
                    if (onFloatLayerTouch != null) {
                        onFloatLayerTouch.onTouch();
                    } else {
                        bindCacheView.performClick();
                    }
                } else {
                    logd("Don't response to TouchEvent, because the bindView is null.");
                }
            };
        }
        return animEndCallbackForTouch;
    }


    // 重置上下间距，并记录offsetY
    private void resetYSpace(@NonNull View containerView, @IdRes int spaceResId, int defaultValue) {
        // With ySpace 0 and a spacer measuring 0, offsetY falls back to defaultValue, 5dp or 15px
        // at density 3. With ySpace 30 the spacer is set to 30px and offsetY to 30.
        if (ySpace <= 0) {
            View view = containerView.findViewById(spaceResId);
            offsetY = FloatCalUtils.measureHeight(view);
            if (offsetY == 0 && defaultValue != 0) {
                offsetY = defaultValue;
            }
        } else {
            View view = containerView.findViewById(spaceResId);
            // The spacer must sit in a LinearLayout, otherwise this cast throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = ySpace;
            view.setLayoutParams(params);
            offsetY = ySpace;
        }
    }

    /**
     * Maps a concrete anchor 1..6 to its layout; dynamic placement uses it for the centred cases.
     */
    private View createViewByAnchor(@FixTipAnchor int anchor, @NonNull LayoutInflater layoutInflater) {
        switch (anchor) {
            case 1:
                return layoutInflater.inflate(R.layout.widget_tip_middle_top_layout, null);
            case 2:
                return layoutInflater.inflate(R.layout.widget_tip_right_top_layout, null);
            case 3:
                return layoutInflater.inflate(R.layout.widget_tip_left_top_layout, null);

            case 4:
                return layoutInflater.inflate(R.layout.widget_tip_middle_bottom_layout, null);
            case 5:
                return layoutInflater.inflate(R.layout.widget_tip_right_bottom_layout, null);
            case 6:
                return layoutInflater.inflate(R.layout.widget_tip_left_bottom_layout, null);
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }

    }


    /**
     * Picks the anchor from the bind view's horizontal position and builds the tip layout.
     */
    private View dynamicInflateLayoutAndSetAnchor(@NonNull LayoutInflater layoutInflater, boolean isUp) {
        // The arrow target is the bind view's x position in the window plus half its width; the
        // measured tip width is capped at the screen width.
        final int[] position = new int[2];
        bindCacheView.getLocationInWindow(position);
        final int width = getBindViewWidth();
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(R.layout.widget_tip_dynamic_base_layout, null);
        View container = fillContainerView(rootView);
        int itemWidth = FloatCalUtils.calTipViewWidth(container);
        int screenWidth = UIUtil.screenWidth();

        int tipWidth = Math.min(itemWidth, screenWidth);
        int bindViewMiddleX = position[0] + width / 2;
        // tip right edge when it extends to the right of the arrow
        int tipRight = tipWidth - ResourceExtensionKt.getDp(5) - ResourceExtensionKt.getDp(24) + bindViewMiddleX;
        // tip left edge when it extends to the left of the arrow
        int tipLeft = bindViewMiddleX - (tipWidth - ResourceExtensionKt.getDp(5) - ResourceExtensionKt.getDp(24));
        final View view;
        // There are four cases. A centre in the left half with room for half the tip gives a
        // centred tip; a left-half centre without that room gives the left layout; a centre within
        // half a tip width of the right edge gives the right layout; anything else is centred. On
        // a 1080px screen at density 3 with a 600px tip, centre 100 takes the left layout, and
        // tipRight = 600 - 15 - 72 + 100 = 613 fits, so offsetX is 85.
        if (bindViewMiddleX <= screenWidth / 2 && bindViewMiddleX >= tipWidth / 2) {
            fixAnchor = isUp ? 1 : 4;
            offsetX = 0;
            view = createViewByAnchor(fixAnchor, layoutInflater);
        } else if (bindViewMiddleX <= screenWidth / 2) {
            fixAnchor = isUp ? 3 : 6;
            if (tipRight <= screenWidth) {
                //靠左边  返回左布局
                offsetX = bindViewMiddleX - ResourceExtensionKt.getDp(5);
            } else {
                // The bubble would pass the right screen edge, so offsetX is derived from the
                // overflow instead.
                offsetX = tipRight - screenWidth + ResourceExtensionKt.getDp(24);
            }
            return offsetLeftTipView(layoutInflater, rootView, isUp);
        } else if (screenWidth - bindViewMiddleX < tipWidth / 2) {
            fixAnchor = isUp ? 2 : 5;
            // On the same screen, centre 1000 leaves 80 < 300 and takes the right layout. tipLeft
            // = 1000 - 513 = 487 is non-negative, so offsetX = -(1080 - 1000 - 15) = -65, used as
            // a 65px end margin on the arrow.
            if (tipLeft >= 0) {
                offsetX = -(screenWidth - bindViewMiddleX - ResourceExtensionKt.getDp(5));
            } else {
                offsetX = tipLeft - ResourceExtensionKt.getDp(24);
            }
            return offsetRightTipView(layoutInflater, rootView, isUp);
        } else {
            fixAnchor = isUp ? 1 : 4;
            offsetX = 0;
            view = createViewByAnchor(fixAnchor, layoutInflater);
        }
        // The centred cases record spacing from rootView, the base layout filled above, while the
        // returned view is the freshly inflated anchor layout filled next.
        if (isUp) {
            resetYSpace(rootView, R.id.space_bottom, ResourceExtensionKt.getDp(5));
        } else {
            resetYSpace(rootView, R.id.space_top, ResourceExtensionKt.getDp(5));
        }
        fillContainerView(view);
        return view;
    }

    /**
     * Adds a 10dp arrow to R.id.ll_tipview, aligned to the end with an end margin of -offsetX. Up
     * tips insert it at index 1 and down tips before the last child.
     */
    private View offsetRightTipView(@NonNull LayoutInflater layoutInflater, ViewGroup rootView, boolean isUp) {
        View arrowView = layoutInflater.inflate(isUp ? R.layout.widget_view_up_arrow : R.layout.widget_view_down_arrow, null);
        LinearLayout parentView = (LinearLayout) rootView.findViewById(R.id.ll_tipview);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceExtensionKt.getDp(10), ResourceExtensionKt.getDp(10));
        params.setMargins(ResourceExtensionKt.getDp(5), 0, -offsetX, 0);
        params.gravity = Gravity.END;
        parentView.addView(arrowView, isUp ? 1 : parentView.getChildCount() - 1, params);
        return rootView;
    }

    /**
     * Mirror of offsetRightTipView: the arrow is aligned to the start, with offsetX as its start
     * margin.
     */
    private View offsetLeftTipView(@NonNull LayoutInflater layoutInflater, ViewGroup rootView, boolean isUp) {
        View arrowView = layoutInflater.inflate(isUp ? R.layout.widget_view_up_arrow : R.layout.widget_view_down_arrow, null);
        LinearLayout parentView = (LinearLayout) rootView.findViewById(R.id.ll_tipview);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceExtensionKt.getDp(10), ResourceExtensionKt.getDp(10));
        params.setMargins(offsetX, 0, ResourceExtensionKt.getDp(5), 0);
        params.gravity = Gravity.START;
        parentView.addView(arrowView, isUp ? 1 : parentView.getChildCount() - 1, params);
        return rootView;
    }


    /**
     * Uses the laid-out width when it is positive; otherwise it measures with unspecified specs
     * (0, 0), which gives the content's preferred width.
     */
    private int getBindViewWidth() {
        int width = bindCacheView.getMeasuredWidth();
        if (width > 0) {
            return width;
        }
        bindCacheView.measure(0, 0);
        bindCacheView.invalidate();
        width = bindCacheView.getMeasuredWidth();
        return width;
    }

    // 已经showfirenew，再次进入判断时长是否继续处理
    private void fixShowing(int duration) {
        // Example: show(3) on an untimed tip cancels any tracked runnable, schedules hide after a
        // duration of 3 and sets timeMode to 0. A later show() cancels that runnable without
        // scheduling another and switches back. Two untimed shows in a row skip all of this.
        if (duration == INFINITE && timeMode == INFINITE) {
            // Still infinite, nothing to reset

        } else {
            Runnable runnable = runnableWeakReference != null ? runnableWeakReference.get() : null;
            if (runnable != null) {
                FloatLayerDelayManager.cancel(runnable);
            }
            if (runnableWeakReference != null) {
                runnableWeakReference.clear();
                runnableWeakReference = null;
            }
            if (duration != INFINITE) {
                Runnable hideRunnable = () -> hide();
                runnableWeakReference = new WeakReference<>(hideRunnable);
                FloatLayerDelayManager.delay(hideRunnable, duration);
                logd("Reset float layer show duration:" + duration + " seconds");
            }

            // Update the time mode
            if (duration != INFINITE && timeMode == INFINITE) {
                timeMode = 0;
                loge("Show Mode Change: from INFINITE to LIMITED");
            } else if (duration == INFINITE && timeMode == 0) {
                timeMode = INFINITE;
                loge("：Show Mode Change: from LIMITED to INFINITE");
            }
        }
    }

    /**
     * Direct colours are used only when both were set; otherwise the resource pair is resolved
     * against the bind view's theme. Any mode other than DARK_MODEL uses the light colour.
     */
    private void setTipColor(@NonNull TextView textView) {
        if (contentTextColorIntLight != -1 && contentTextColorIntDark != -1) {
            textView.setTextColor((TipSettings.getMode() == LayerShowModel.DARK_MODEL) ? contentTextColorIntDark : contentTextColorIntLight);
        } else {
            int textColorId = (TipSettings.getMode() == LayerShowModel.DARK_MODEL)
                    ? contentTextColorDark : contentTextColorLight;
            textView.setTextColor(ResourcesCompat.getColor(bindCacheView.getResources(), textColorId, bindCacheView.getContext().getTheme()));
        }

    }

}
