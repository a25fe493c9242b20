/*
 * Shows a tip bubble beside a bound View. A Builder collects content, colours, anchor, offsets and
 * animations, and the window adds a ContentViewContainer wrapping the inflated bubble to a host
 * ViewGroup that fits it. Every bind entry point goes through bindInner, which picks or checks the
 * host group; prepareBind and prepareViewFloatLayer then build and size the bubble, and
 * bindAttachedView positions it through container padding from FloatCalUtils. Optional tracking
 * records the bound View's size and screen position and re-binds after layout changes, merged over
 * 200 ms. Outcomes go to the ForeverGoneCallback through chainNext, and the unbind, dismiss and
 * destroy paths remove the container and release references.
 */
package cn.syvefen.lib.widget.floatlayer.viewer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ScrollingView;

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
import cn.syvefen.lib.widget.floatlayer.entity.TipAnchor;
import cn.syvefen.lib.widget.floatlayer.manager.FloatLayerDelayManager;
import cn.syvefen.lib.widget.floatlayer.utils.FloatCacheUtils;
import cn.syvefen.lib.widget.floatlayer.utils.FloatCalUtils;
import cn.syvefen.lib.widget.floatlayer.utils.FloatLayerUtils;
import cn.syvefen.lib.widget.floatlayer.utils.FloatViewUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.AutoDispose;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ValuePair;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Description：跟随目标View弹出的提示浮层
 */
public class TipFollowFloatWindow implements BaseFullFollowFloatLayer {
    private final String TAG = TipFollowFloatWindow.class.getSimpleName();
    /**
     * Sentinel duration meaning no automatic hide. The bind overloads without a duration pass it,
     * and fixBinding compares both the duration and timeMode against it to choose between layout
     * tracking and a delayed unbind.
     */
    private final int INFINITE = Integer.MAX_VALUE;

    /**
     * 持续不确定
     */
    private int timeMode = INFINITE;

    /**
     * Show-count limit passed with tagKey and isInfinite to FloatCacheUtils.meetShow; the Builder
     * clamps it into 0..8.
     */
    @IntRange(from = 0, to = 8)
    private final int times;

    /**
     * Requested anchor. Values 1–6 pick a fixed layout; 7 and 8 choose the layout at bind time
     * from the bound View's centre, 7 in the top group and 8 in the bottom group. isTopAnchor puts
     * 1, 2, 3 and 7 in the top group.
     */
    @TipAnchor
    private final int anchor;

    /**
     * Resolved anchor, always 1–6 once prepareViewFloatLayer has run. For anchors 1–6 it equals
     * anchor; for 7 and 8 the dynamic placement rules set it and set it again after layout
     * changes. It selects the arrow drawable, the arrow gravity and the FloatCalUtils method that
     * computes the position.
     */
    @FixTipAnchor
    private int fixAnchor;

    /**
     * Text for the default TextView. When non-null it wins over contentResId, and both are ignored
     * once contentView or a positive contentLayoutId is set.
     */
    private final CharSequence contentCharSequence;

    @StringRes
    private final int contentResId;

    /**
     * Custom layout, inflated only when contentView is null. The Builder default -1, or any value
     * <= 0, selects the text path.
     */
    private final int contentLayoutId;

    /**
     * 后续连环的回调
     */
    private ForeverGoneCallback foreverGoneCallback;

    /**
     * Key handed to FloatCacheUtils for the show count (meetShow, timePlus) and for recording a
     * manual close.
     */
    private final String tagKey;

    /**
     * When true and an out-animation exists, a touch on the bubble runs the out-animation and
     * leaves the close to its end callback. Otherwise the bubble is dismissed and the bound View
     * clicked at once.
     */
    private final boolean isSmooth;
    /**
     * Vertical offset in px. How it enters the fit checks and the y position depends on attOffset.
     */
    private final int dy;

    /**
     * Selects the vertical formula. Values 2 and 3 have their own branches in
     * createBackgroundView, judgeMatchedViewGroup and the scaleY computation. Any other value,
     * such as the Builder default 1, uses the plain form in which scaleY is the computed y plus
     * dy.
     */
    @AttOffset
    private final int attOffset;
    private final boolean isInfinite;

    /**
     * Caller-supplied content. fillContentContainerView moves it into content_container, detaching
     * it from any earlier parent; isFillInBindViewGroup moves it back after its trial measure.
     */
    @Nullable
    private final View contentView;

    /**
     * Corner radius passed to GraphUtils.createFloatTipBackground for both the text and the
     * custom-content backgrounds.
     */
    private final float radius;

    /**
     * Background colours for the TipSettings light and dark modes. getBackgroundColor falls back
     * to colorLight for any other mode.
     */
    @ColorInt
    private final int colorLight;
    @ColorInt
    private final int colorDark;

    /**
     * Text colour resources, resolved against the bound View's theme. They apply only to the
     * default TextView, which checkCustomMatch points out in debug mode.
     */
    @ColorRes
    private final int contentTextColorLight;
    @ColorRes
    private final int contentTextColorDark;

    /**
     * Height in px that resetYSpace gives the layout's space_top or space_bottom view. Zero or
     * negative, including the Builder default -1, keeps the layout's own height.
     */
    private final int ySpace;

    /**
     * Turns on the recording of bindLocation and the layout-change listener. While false,
     * isBindViewChanged reports no change.
     */
    private final boolean doTrackTarget;

    /**
     * When false the arrow ImageView is set INVISIBLE, so it still takes up its space in the
     * layout.
     */
    private final boolean hasArrow;

    /**
     * Chooses between the BACKGROUND outline provider and none on the bubble views, and is passed
     * to the right-aligned position calculations.
     */
    private final boolean hasShadow;

    /**
     * 被绑定的View
     */
    private View mBindView;

    /**
     * Animations that act on targetViewId inside mActualContentView. Either may be null, which
     * makes that show or hide immediate; destroy releases them.
     */
    private IFloatAnimation floatAnimationIn;
    private IFloatAnimation floatAnimationOut;

    /**
     * Host group that receives mContentViewContainer as a child. It is null before
     * prepareViewFloatLayer succeeds and again after clearBinder.
     */
    private ViewGroup mBindViewGroup;
    /**
     * Inflated bubble layout, holding ll_tipview with the arrow and the content. isBinding
     * requires it to be the last child of mContentViewContainer.
     */
    private View mActualContentView;

    /**
     * Wrapper added to the host group with WRAP_CONTENT params. Its left and top padding carry the
     * bubble's x and y.
     */
    private ViewGroup mContentViewContainer;

    /**
     * Created once, so every click hands the same callback instance to the out-animation.
     */
    private AnimEndCallback animEndCallbackForClick;

    private AnimEndCallback animEndCallbackForHide;

    /**
     * Set by getAnimEndCallbackForHide before each animated hide and passed to dismiss as
     * isDestroy when that animation ends.
     */
    private boolean hideWithDestroy;

    /**
     * Turns on debug toasts from chainNext and checkCustomMatch, plus coloured backgrounds on the
     * arrow, the container and the content.
     */
    private final boolean isDebug;
    /**
     * Id of ll_tipview, the view the in and out animations and the visibility changes act on. It
     * is set in prepareViewFloatLayer.
     */
    @IdRes
    private int targetViewId;
    /**
     * R.id.tv_tipview on the text path and -1 for custom content. dynamicViewAttached and
     * bindAttachedView look it up only on the text path.
     */
    @IdRes
    private int tvTipViewId;
    /**
     * 考虑坐标系偏移后的x
     */
    private int offset = 0;

    /**
     * 被绑定View的宽、高以及屏幕坐标x、y，用于判断其位置或尺寸是否发生变化
     */
    private final int[] bindLocation = new int[4];

    /**
     * Created once in fixBinding and registered on both the bound View and its parent. unbindInner
     * and destroy remove it from both.
     */
    @Nullable
    private View.OnLayoutChangeListener onLayoutChangeListener;

    /**
     * Weak handle on the pending automatic-unbind Runnable, used to cancel it through
     * FloatLayerDelayManager when a new duration arrives or on destroy.
     */
    private WeakReference<Runnable> runnableWeakReference;

    /**
     * Subscription of the buffered layout-change stream. notifyLayer creates it on its first call
     * and destroy disposes it.
     */
    @Nullable
    private Disposable trackBindDispose = null;

    /**
     * Emitter captured when that stream is subscribed. notifyLayer pushes one item into it per
     * layout change.
     */
    @Nullable
    private ObservableEmitter<Boolean> trackBindEmitter = null;

    /**
     * Copies every Builder setting. fixAnchor, offset and the view references are filled in later,
     * during bind.
     */
    private TipFollowFloatWindow(Builder builder) {
        this.times = builder.times;
        this.anchor = builder.anchor;
        this.mBindView = builder.bindView;
        this.floatAnimationIn = builder.floatAnimationIn;
        this.floatAnimationOut = builder.floatAnimationOut;
        this.tagKey = builder.tagKey;
        this.contentCharSequence = builder.contentCharSequence;
        this.contentResId = builder.contentResId;
        this.contentLayoutId = builder.contentLayoutId;
        this.foreverGoneCallback = builder.foreverGoneCallback;
        this.isSmooth = builder.isSmooth;
        this.dy = builder.dy;
        this.attOffset = builder.attOffset;
        this.isInfinite = builder.isInfinite;
        this.contentView = builder.contentView;
        this.radius = builder.radius;
        this.hasShadow = builder.hasShadow;
        this.isDebug = builder.isDebug;
        this.ySpace = builder.ySpace;
        this.hasArrow = builder.hasArrow;
        this.doTrackTarget = builder.doTrackTarget;
        this.colorLight = builder.colorLight;
        this.colorDark = builder.colorDark;
        this.contentTextColorLight = builder.contentTextColorLight;
        this.contentTextColorDark = builder.contentTextColorDark;
        checkCustomMatch();
    }

    /**
     * Top group: the three fixed top layouts plus dynamic anchor 7. It decides which spacer gets
     * ySpace, which vertical formulas apply and which default animations the Builder picks.
     */
    private boolean isTopAnchor() {
        return anchor == 1 || anchor == 2 || anchor == 3 || anchor == 7;
    }

    /**
     * 判断是否是指定的Left
     *
     * @return bool
     */
    private boolean isSpecifyLeft() {
        // Left-aligned fixed anchors, the left_top and left_bottom layouts. Only calOffsetToSides
        // reads this.
        return anchor == 3 || anchor == 6;
    }

    /**
     * 判断是否是指定的Right
     *
     * @return bool
     */
    private boolean isSpecifyRight() {
        return anchor == 2 || anchor == 5;
    }

    /**
     * 检查是否是自定义的Match
     */
    private void checkCustomMatch() {
        // The warning shows only in debug mode, when a text colour is set together with a custom
        // View or layout that the colour cannot reach.
        if ((contentTextColorLight != -1 || contentTextColorDark != -1) && (contentLayoutId != -1 || contentView != null) && isDebug) {
            MateToast.showDebugToast("自定义文本颜色无法应用到自定义View中，只适用于默认TextView");
        }
    }

    /**
     * A null view counts as an invalid context, so unbindInner returns early for it.
     */
    private boolean checkContextValid(View bindView) {
        return FloatViewUtils.contextIsAlive(bindView != null ? bindView.getContext() : null);
    }

    @ColorInt
    private int getBackgroundColor() {
        // The mode is read on each call. The colour is built into the drawable when the bubble is
        // filled, so a bubble already built keeps its old colour.
        if (TipSettings.getMode() == LayerShowModel.LIGHT_MODEL) {
            return colorLight;
        } else if (TipSettings.getMode() == LayerShowModel.DARK_MODEL) {
            return colorDark;
        }
        return colorLight;
    }

    @ColorRes
    private int getTextColor() {
        if (TipSettings.getMode() == LayerShowModel.LIGHT_MODEL) {
            return contentTextColorLight;
        } else if (TipSettings.getMode() == LayerShowModel.DARK_MODEL) {
            return contentTextColorDark;
        }
        return contentTextColorLight;
    }

    /**
     * 创建文字View<br/>
     * 注意，textView不能加parent，因为要作为调用者包含在containerView中
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private View fillContentContainerView(@NonNull View inflateView) {
        // tip layouts hold both content_container and tv_tipview. The text path hides the
        // container and shows the TextView; the custom path does the reverse. The view returned
        // carries the bubble background, and callers measure it to size the bubble.
        FrameLayout contentContainerLayout = inflateView.findViewById(R.id.content_container);
        TextView tvContentView = inflateView.findViewById(R.id.tv_tipview);
        if (hasShadow) {
            // An outline taken from the background drawable gives the rounded bubble a shadow of
            // the same shape; a null provider removes it.
            contentContainerLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            tvContentView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        } else {
            contentContainerLayout.setOutlineProvider(null);
            tvContentView.setOutlineProvider(null);
        }
        View windowView;
        int calWidth;
        // The text path applies only when there is no custom View and no positive layout id.
        if (contentView == null && contentLayoutId <= 0) {
            contentContainerLayout.setVisibility(View.GONE);
            tvTipViewId = R.id.tv_tipview;
            if (contentCharSequence != null) {
                tvContentView.setText(contentCharSequence);
            } else {
                tvContentView.setText(contentResId);
            }
            // The colour resource is resolved against the bound View's theme, so mBindView must be
            // set before this method runs.
            tvContentView.setTextColor(ResourcesCompat.getColor(mBindView.getResources(), getTextColor(), mBindView.getContext().getTheme()));
            tvContentView.setVisibility(View.VISIBLE);
            tvContentView.setBackground(GraphUtils.createFloatTipBackground(radius, getBackgroundColor()));
            windowView = tvContentView;
            // calContentWidth returns WRAP_CONTENT (a negative constant) when the text fits, so
            // only a fixed or clamped width is applied to the TextView.
            calWidth = calContentWidth(tvContentView);
            if (calWidth > 0) {
                tvContentView.setWidth(calWidth);
            }
        } else {
            tvTipViewId = -1;
            tvContentView.setVisibility(View.GONE);
            View customView = contentView;
            if (customView == null) {
                // Inflated with a null parent, so the root's layout params are not generated and
                // calContentWidth falls back to measuring the view.
                customView = LayoutInflater.from(mBindView.getContext()).inflate(contentLayoutId, null);
            }
            calWidth = calContentWidth(customView);
            // A View can have only one parent, so a supplied View is detached from its earlier
            // parent before being added below.
            if (customView != null && customView.getParent() != null && customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            // calWidth is either a fixed px width or WRAP_CONTENT and becomes the custom view's
            // width inside the container.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(calWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentContainerLayout.setVisibility(View.VISIBLE);
            // Clears earlier content, so filling the same layout again does not stack children.
            contentContainerLayout.removeAllViews();
            contentContainerLayout.setBackground(GraphUtils.createFloatTipBackground(radius, getBackgroundColor()));
            contentContainerLayout.addView(customView, containerParams);
            windowView = contentContainerLayout;
        }
        return windowView;
    }

    private int calContentWidth(View contentView) {
        // The cap is screen width minus 2 × 5dp. An explicit width within the cap is kept, a
        // larger explicit width is clamped to the cap, and without an explicit width the measured
        // width decides: at or above the cap gives the cap, below it gives WRAP_CONTENT. Example
        // with a 1080px screen and 5dp = 15px: the cap is 1050, a measured 1200 returns 1050 and a
        // measured 400 returns WRAP_CONTENT.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        int maxWidth = UIUtil.screenWidth() - ResourceExtensionKt.getDp(5) * 2;
        if (layoutParams != null && layoutParams.width >= 0 && layoutParams.width <= maxWidth) {
            return layoutParams.width;
        }
        if (layoutParams != null && layoutParams.width >= 0 && layoutParams.width > maxWidth) {
            return maxWidth;
        } else {
            int measureWidth = FloatCalUtils.measureWidth(contentView);
            if (measureWidth >= maxWidth) {
                width = maxWidth;
            }
        }
        return width;
    }

    /**
     * Maps a resolved anchor 1–6 to its fixed layout. The dynamic rules use it for the centred
     * cases, and any other value throws.
     */
    private View createViewByAnchor(@FixTipAnchor int fixAnchor, @NonNull LayoutInflater inflater) {
        View inflate;
        switch (fixAnchor) {
            case 1:
                inflate = inflater.inflate(R.layout.widget_tip_middle_top_layout, null);
                break;
            case 2:
                inflate = inflater.inflate(R.layout.widget_tip_right_top_layout, null);
                break;
            case 3:
                inflate = inflater.inflate(R.layout.widget_tip_left_top_layout, null);
                break;
            case 4:
                inflate = inflater.inflate(R.layout.widget_tip_middle_bottom_layout, null);
                break;
            case 5:
                inflate = inflater.inflate(R.layout.widget_tip_right_bottom_layout, null);
                break;
            case 6:
                inflate = inflater.inflate(R.layout.widget_tip_left_bottom_layout, null);
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + fixAnchor);
        }
        return inflate;
    }

    private void resetYSpace(@NonNull View inflate, @IdRes int viewId) {
        // A non-positive ySpace keeps the spacer height defined in the layout.
        if (ySpace <= 0) {
            return;
        }
        View space = inflate.findViewById(viewId);
        // The cast requires the spacer to sit in a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams spaceParams = (LinearLayout.LayoutParams) space.getLayoutParams();
        spaceParams.height = ySpace;
        space.setLayoutParams(spaceParams);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean prepareViewFloatLayer(@NonNull ViewGroup anchorGroup) {
        // Builds the bubble for the current anchor, then replaces the old container with a new
        // one. Returns false after reporting stage 5 when the bound view or host group is missing
        // or createBackgroundView finds no room.
        LayoutInflater inflater = LayoutInflater.from(mBindView.getContext());
        ValuePair<View, Integer> d = null;
        // Starts at screen width. Fixed anchors narrow it to the measured bubble width below;
        // dynamic anchors take it from dynamicInflateLayoutAndSetAnchor.
        int adjustWidth = UIUtil.screenWidth();
        View realView = null;
        switch (anchor) {
            case 1:
                fixAnchor = 1;
                offset = 0;
                realView = inflater.inflate(R.layout.widget_tip_middle_top_layout, null);
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_bottom);
                break;
            case 2:
                fixAnchor = 2;
                // Fixed right layouts use offset -24dp and left layouts +24dp, the same 24dp side
                // distances that calOffsetToSides assumes for them.
                offset = -ResourceExtensionKt.getDp(24);
                realView = inflater.inflate(R.layout.widget_tip_right_top_layout, null);
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_bottom);
                break;
            case 3:
                fixAnchor = 3;
                offset = ResourceExtensionKt.getDp(24);
                realView = inflater.inflate(R.layout.widget_tip_left_top_layout, null);
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_bottom);
                break;
            case 4:
                fixAnchor = 4;
                offset = 0;
                realView = inflater.inflate(R.layout.widget_tip_middle_bottom_layout, null);
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_top);
                break;
            case 5:
                fixAnchor = 5;
                offset = -ResourceExtensionKt.getDp(24);
                realView = inflater.inflate(R.layout.widget_tip_right_bottom_layout, null);
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_top);
                break;
            case 6:
                fixAnchor = 6;
                offset = ResourceExtensionKt.getDp(24);
                realView = inflater.inflate(R.layout.widget_tip_left_bottom_layout, null);
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_top);
                break;
            case 7:
                // The helper sets fixAnchor and offset and fills the content, so the fill step
                // further down is skipped for anchors 7 and 8.
                d = dynamicInflateLayoutAndSetAnchor(inflater, true, anchorGroup);
                realView = d.first;
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_bottom);
                adjustWidth = d.second;
                break;
            case 8:
                d = dynamicInflateLayoutAndSetAnchor(inflater, false, anchorGroup);
                realView = d.first;
                mActualContentView = realView;
                resetYSpace(realView, R.id.space_top);
                adjustWidth = d.second;
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        Drawable drawableIcon = null;
        // Switching on fixAnchor rather than anchor covers the dynamic anchors too, since
        // fixAnchor is now 1–6. Top-group anchors get the up arrow and bottom-group anchors the
        // down arrow.
        switch (fixAnchor) {
            case 1:
            case 2:
            case 3:
                drawableIcon = GraphUtils.createFloatTipUpArrow(mBindView.getContext(), getBackgroundColor(), mBindView.getContext().getTheme());
                break;
            case 4:
            case 5:
            case 6:
                drawableIcon = GraphUtils.createFloatTipDownArrow(mBindView.getContext(), getBackgroundColor(), mBindView.getContext().getTheme());
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        // Every anchor path must produce a layout containing view_arrow, or setImageDrawable fails
        // on a null view.
        ImageView imageView = (ImageView) realView.findViewById(R.id.view_arrow);
        imageView.setImageDrawable(drawableIcon);
        if (!hasArrow) {
            imageView.setVisibility(View.INVISIBLE);
        } else if (isDebug) {
            imageView.setBackgroundColor(0xC00000FF);
        }
        // Both content views consume every touch; ACTION_DOWN closes the bubble and forwards a
        // click to the bound View.
        realView.findViewById(R.id.tv_tipview).setOnTouchListener((v, event) -> doTouchEvent(event));
        realView.findViewById(R.id.content_container).setOnTouchListener((v, event) -> doTouchEvent(event));

        targetViewId = R.id.ll_tipview;
        if (anchor != 8 && anchor != 7) {
            // Fixed anchors fill the content here, and adjustWidth shrinks to the measured bubble
            // width when that is below the screen width.
            int tipWidth = FloatCalUtils.calTipViewWidth(fillContentContainerView(realView));
            if (tipWidth < UIUtil.screenWidth()) {
                adjustWidth = tipWidth;
            }
        }
        // 移除原先添加的气泡
        if (mBindViewGroup != null && mBindViewGroup.getChildCount() > 0 && null != mBindViewGroup.getChildAt(mBindViewGroup.getChildCount() - 1)) {
            for (int i = mBindViewGroup.getChildCount(); i > 0; i--) {
                if (mBindViewGroup.getChildAt(mBindViewGroup.getChildCount() - 1) instanceof ContentViewContainer) {
                    if (mBindViewGroup.getChildAt(mBindViewGroup.getChildCount() - 1) == mContentViewContainer) {
                        mBindViewGroup.removeView(mContentViewContainer);
                    }
                }
            }
        }
        // The old host reference is dropped first, so a failed prepare leaves no stale host group
        // behind.
        if (mBindViewGroup != null) {
            mBindViewGroup = null;
        }
        if (mBindView == null) {
            chainNext(5, "BindView为空-3，无法显示");
            return false;
        }
        mBindViewGroup = anchorGroup;
        if (mBindViewGroup == null) {
            chainNext(5, "未找到有效的BindViewGroup，无法显示");
            return false;
        }
        // The previous container is emptied so the bubble view it held is free to be added to the
        // new container created below.
        if (mContentViewContainer != null && mContentViewContainer.getChildCount() > 0) {
            mContentViewContainer.removeAllViews();
            mContentViewContainer = null;
        }
        // Null means the bubble's measured height does not fit between the bound View and the host
        // group's edge for the current attOffset.
        mContentViewContainer = createBackgroundView(realView, mBindView, anchorGroup, adjustWidth);
        if (mContentViewContainer == null) {
            chainNext(5, "未找到有效的BindViewGroup，无法显示");
            return false;
        }
        return true;
    }

    /**
     * 动态布局，根据BindView的中心点确定当前气泡的样式、箭头偏移和宽度
     *
     * @param inflater       Inflater
     * @param top            是否是FixAnchor是上方
     * @param fixAnchorGroup initialAnchorGroup
     * @return 气泡View和宽度
     */
    private ValuePair<View, Integer> dynamicInflateLayoutAndSetAnchor(@NonNull LayoutInflater inflater, boolean top, ViewGroup fixAnchorGroup) {
        // Inflates the dynamic base layout and measures the filled bubble. It then picks
        // fixAnchor, offset and the final layout from where the bound View's centre lies against
        // the host group's left, centre and right lines. The centred cases inflate a fixed middle
        // layout and fill it again; the left and right cases insert an offset arrow into the base
        // layout already filled.
        int[] oriBindLocation = new int[2];
        mBindView.getLocationInWindow(oriBindLocation);
        int bindViewWidth = getBindViewWidth();
        int adjustWidth;
        View realView;
        ViewGroup realContainer = (ViewGroup) inflater.inflate(R.layout.widget_tip_dynamic_base_layout, null);
        int childWidth = FloatCalUtils.calTipViewWidth(fillContentContainerView(realContainer));

        // The host group's measured width bounds the bubble; without a group the screen width is
        // used.
        int maxWidth = fixAnchorGroup == null ? UIUtil.screenWidth() : fixAnchorGroup.getMeasuredWidth();
        // closest
        adjustWidth = Math.min(childWidth, maxWidth);

        // 以BindView的中心点找合适的锚点和偏移位置
        // 左右安全边界，根据FixTipAnchor的Center-Left/Right来定
        int defaultLeftSafeBorder = ResourceExtensionKt.getDp(24); // 默认24dp

        // Example with the host at x=0 and 1080 wide, a 600px bubble (xHalfWidth 300), 24dp = 72px
        // and 5dp = 15px. A centre at 400 meets rule one (400 ≤ 540 and 400 ≥ 300) and is centred.
        // A centre at 100 fails rule one; overflowRight = 100 + 600 − 15 − 72 = 613 ≤ 1080, so
        // rule two aligns the bubble left with offset 100 − 15 = 85.
        int bindCenterPosX = oriBindLocation[0] + bindViewWidth / 2;
        // Right edge of a bubble reaching right from the centre, less the 5dp margin and the 24dp
        // safe border.
        int overflowRight = bindCenterPosX + adjustWidth - ResourceExtensionKt.getDp(5) - defaultLeftSafeBorder;
        // Mirror value for right alignment: the left edge when the bubble reaches left from the
        // centre.
        int overflowLeft = bindCenterPosX - (adjustWidth - ResourceExtensionKt.getDp(5) - defaultLeftSafeBorder);

        int[] fixGroupLocation = new int[2];
        if (fixAnchorGroup != null) {
            fixAnchorGroup.getLocationInWindow(fixGroupLocation);
        }
        // 居中线X，左边线X，右边线X
        int xCenter = maxWidth / 2 + fixGroupLocation[0];
        int xLeft = fixGroupLocation[0];
        int xRight = fixGroupLocation[0] + maxWidth;
        int xHalfWidth = adjustWidth / 2;
        int dp10 = ResourceExtensionKt.getDp(10);
        //规则一:（对齐居最中下方）如果最中线大于bindCenterPosX并且bindCenterPosX大于最左边线+可显示宽度的一半，那么FixTipAnchor为TOP_MIDDLE/BOTTOM_MIDDLE
        if (bindCenterPosX <= xCenter && bindCenterPosX >= xLeft + xHalfWidth) {
            fixAnchor = top ? 1 : 4;
            offset = 0;
            realView = createViewByAnchor(fixAnchor, inflater);
        }
        //规则二:（对齐居左）如果bindCenterPosX小于最中线并且bindCenterPosX的右边+可显示宽度小于最右边线，那么FixTipAnchor为TOP_LEFT/BOTTOM_LEFT
        else if (bindCenterPosX <= xCenter && overflowRight <= xRight) {
            fixAnchor = top ? 3 : 6;
            // offset becomes the arrow's left margin: the bound centre minus half the 10dp arrow,
            // measured from the host group's left edge.
            offset = bindCenterPosX - dp10 / 2 - fixGroupLocation[0];
            return ValuePair.create(offsetLeftTipView(inflater, realContainer, top), adjustWidth);
        }
        //规则三:（对齐居左）如果bindCenterPosX小于最中线但超出最右边线，那么FixTipAnchor为TOP_LEFT/BOTTOM_LEFT
        else if (bindCenterPosX <= xCenter) {
            fixAnchor = top ? 3 : 6;
            offset = bindCenterPosX - dp10 / 2 - fixGroupLocation[0];
            return ValuePair.create(offsetLeftTipView(inflater, realContainer, top), adjustWidth);
        }
        //规则四: （对齐居最中）如果bindCenterPosX大于最中线并且bindCenterPosX距离最右边线不小于可显示宽度的一半，那么FixTipAnchor为TOP_MIDDLE/BOTTOM_MIDDLE
        else if (xRight - bindCenterPosX >= xHalfWidth) {
            fixAnchor = top ? 1 : 4;
            offset = 0;
            realView = createViewByAnchor(fixAnchor, inflater);
        }
        //规则五：（对齐居右）不满足以上规则且overflowLeft不小于0，那么FixTipAnchor为TOP_RIGHT/BOTTOM_RIGHT
        else if (overflowLeft >= 0) {
            // With the numbers above, a centre at 900 fails rule four because 1080 − 900 = 180 <
            // 300. overflowLeft = 900 − (600 − 15 − 72) = 387 ≥ 0, so rule five aligns right with
            // offset −(1080 − 900 − 15) = −165.
            fixAnchor = top ? 2 : 5;
            // The offset is negative here; offsetRightTipView and offsetLayoutChanged use −offset
            // as the arrow's right margin.
            offset = -(xRight - bindCenterPosX - dp10 / 2);
            return ValuePair.create(offsetRightTipView(inflater, realContainer, top), adjustWidth);
        }
        //规则六： （对齐居右）其余情况同样固定居右
        else {
            fixAnchor = top ? 2 : 5;
            offset = -(xRight - bindCenterPosX - dp10 / 2);
            return ValuePair.create(offsetRightTipView(inflater, realContainer, top), adjustWidth);
        }
        // Only the two centred rules reach this point, and their freshly inflated fixed layout
        // still needs content.
        fillContentContainerView(realView);
        return ValuePair.create(realView, adjustWidth);
    }

    /**
     * Returns how far the bubble reaches left and right of the bound View's centre, which
     * judgeMatchedViewGroup needs for fixed anchors. Dynamic anchors get 0 and 0 because their
     * side is chosen later. Example with a 600px bubble and 24dp = 72px: left anchors give 72 and
     * 528, right anchors 528 and 72, and middle anchors 300 and 300.
     */
    private ValuePair<Integer, Integer> calOffsetToSides(int adjustWidth, boolean isDynamic) {
        // 左右的偏移量，如果写死针对的是整个屏幕的left offset和right offset
        int leftOffset;
        int rightOffset;
        if (isDynamic) {
            leftOffset = 0;
            rightOffset = 0;
        } else {
            if (isSpecifyLeft()) {
                leftOffset = ResourceExtensionKt.getDp(24);
                rightOffset = adjustWidth - ResourceExtensionKt.getDp(24);
            } else if (isSpecifyRight()) {
                leftOffset = adjustWidth - ResourceExtensionKt.getDp(24);
                rightOffset = ResourceExtensionKt.getDp(24);
            } else {
                leftOffset = adjustWidth / 2;
                rightOffset = adjustWidth / 2;
            }
        }
        return new ValuePair<>(leftOffset, rightOffset);
    }

    /**
     * 在气泡中插入靠左偏移的箭头，并移除多余的Space
     *
     * @param inflater inflater
     * @param baseTop  气泡布局
     * @param top      箭头是否在上方
     */
    private View offsetLeftTipView(@NonNull LayoutInflater inflater, ViewGroup baseTop, boolean top) {
        // The arrow goes in at index 1 for a top bubble and just before the last child for a
        // bottom bubble. Its left margin is offset, so its tip lines up with the bound View's
        // centre.
        View view = inflater.inflate(top ? R.layout.widget_view_up_arrow : R.layout.widget_view_down_arrow, null);
        LinearLayout contentLl = baseTop.findViewById(R.id.ll_tipview);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceExtensionKt.getDp(10), ResourceExtensionKt.getDp(10));
        layoutParams.setMargins(offset, 0, ResourceExtensionKt.getDp(5), 0);
        layoutParams.gravity = Gravity.START;
        contentLl.addView(view, top ? 1 : contentLl.getChildCount() - 1, layoutParams);
        // 移除多余的Space
        View space = baseTop.findViewById(top ? R.id.space_top : R.id.space_bottom);
        // A top bubble loses space_top and keeps space_bottom, the spacer prepareViewFloatLayer
        // later sizes with resetYSpace; a bottom bubble does the mirror.
        if (space != null) {
            baseTop.removeView(space);
        }
        return baseTop;
    }

    /**
     * 在气泡中插入靠右偏移的箭头，并移除多余的Space
     *
     * @param inflater inflater
     * @param baseTop  气泡布局
     * @param top      箭头是否在上方
     */
    private View offsetRightTipView(@NonNull LayoutInflater inflater, ViewGroup baseTop, boolean top) {
        View view = inflater.inflate(top ? R.layout.widget_view_up_arrow : R.layout.widget_view_down_arrow, null);
        LinearLayout contentLl = baseTop.findViewById(R.id.ll_tipview);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceExtensionKt.getDp(10), ResourceExtensionKt.getDp(10));
        // Mirror of the left case: END gravity and a right margin of −offset, which is positive
        // because offset is negative for right alignment.
        layoutParams.setMargins(ResourceExtensionKt.getDp(5), 0, -offset, 0);
        layoutParams.gravity = Gravity.END;
        contentLl.addView(view, top ? 1 : contentLl.getChildCount() - 1, layoutParams);
        // 移除多余的Space
        View space = baseTop.findViewById(top ? R.id.space_top : R.id.space_bottom);
        if (space != null) {
            baseTop.removeView(space);
        }
        return baseTop;
    }

    /**
     * 先按默认气泡布局测量内容，再寻找能容纳气泡的最近的BindViewGroup
     *
     * @param view Anchor View
     * @return ViewGroup
     */
    @Nullable
    private ViewGroup preFindRightNearestBindViewGroup(@NonNull View view) {
        // The trial bubble is inflated only for measuring, and its spacer is sized like the real
        // one so the measured height matches the real bubble.
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.widget_tip_dynamic_base_layout, null);
        if (isTopAnchor()) {
            resetYSpace(inflate, R.id.space_bottom);
        } else {
            resetYSpace(inflate, R.id.space_top);
        }
        return findRightNearestBindViewGroup(view, fillContentContainerView(inflate));
    }

    private boolean isFillInBindViewGroup(@NonNull View view, @NonNull ViewGroup transferGroup) {
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.widget_tip_dynamic_base_layout, null);
        if (isTopAnchor()) {
            resetYSpace(inflate, R.id.space_bottom);
        } else {
            resetYSpace(inflate, R.id.space_top);
        }
        // fillContentContainerView moves a caller View into the trial layout, so its parent and
        // params are saved first and used to put it back after measuring.
        ViewGroup shownParent = this.contentView != null && this.contentView.getParent() instanceof ViewGroup ? (ViewGroup) this.contentView.getParent() : null;
        ViewGroup.LayoutParams shownParams = this.contentView != null ? this.contentView.getLayoutParams() : null;
        View contentView = fillContentContainerView(inflate);
        int[] oriBindLocation = new int[2];
        view.getLocationInWindow(oriBindLocation);
        int adjustWidth = FloatCalUtils.measureWidth(contentView);
        adjustWidth = adjustWidth >= UIUtil.screenWidth() ? UIUtil.screenWidth() : adjustWidth;
        int adjustHeight = FloatCalUtils.measureHeight(contentView);
        // Returns the caller's View to its original parent when the trial fill moved it.
        if (shownParent != null && this.contentView.getParent() != shownParent) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
            shownParent.addView(this.contentView, shownParams);
        }
        boolean dynamic = isDynamic();
        ValuePair<Integer, Integer> leftAndRightOffset = calOffsetToSides(adjustWidth, dynamic);
        // True only when this exact group fits. Unlike findRightNearestBindViewGroup, it does not
        // walk up to ancestors.
        return judgeMatchedViewGroup(view, transferGroup, adjustWidth, adjustHeight, dynamic, oriBindLocation[0], oriBindLocation[1], leftAndRightOffset.first, leftAndRightOffset.second) != null;
    }

    /**
     * 沿父View向上寻找能容纳气泡的最近的BindViewGroup
     *
     * @param view Anchor View
     * @param base 测量用的气泡View
     * @return ViewGroup
     */
    @Nullable
    private ViewGroup findRightNearestBindViewGroup(@NonNull View view, View base) {
        // Walks up from the bound View's parent and returns the first ancestor in which
        // judgeMatchedViewGroup fits the measured bubble. The walk returns null at a ScrollingView
        // or ScrollView or when the parent chain ends. Reaching the window's DecorView returns it
        // without a fit check.
        if (view.getParent() == null || !(view.getParent() instanceof ViewGroup)) {
            return null;
        }
        int[] oriBindLocation = new int[2];
        view.getLocationInWindow(oriBindLocation);
        ViewGroup parentView = (ViewGroup) view.getParent();
        int adjustWidth = FloatCalUtils.measureWidth(base);
        // The width is capped at the screen width before the fit test.
        adjustWidth = adjustWidth >= UIUtil.screenWidth() ? UIUtil.screenWidth() : adjustWidth;
        int adjustHeight = FloatCalUtils.measureHeight(base);
        boolean dynamic = isDynamic();
        ValuePair<Integer, Integer> leftAndRightOffset = calOffsetToSides(adjustWidth, dynamic);
        while (!(parentView instanceof ScrollingView)) {
            // 如果往上找最顶层是ScrollView，那么不合适
            if (parentView instanceof ScrollView) {
                return null;
            }
            // 找打最顶层的Content View
            if ("com.android.internal.policy.DecorView".equals(parentView.getClass().getName())) {
                return parentView;
            }
            // 判断当前层级是否能容纳measure出的base层
            ViewGroup matchedGroup = judgeMatchedViewGroup(view, parentView, adjustWidth, adjustHeight, dynamic, oriBindLocation[0], oriBindLocation[1], leftAndRightOffset.first, leftAndRightOffset.second);
            if (matchedGroup != null) {
                return matchedGroup;
            }
            if (parentView.getParent() == null) {
                return null;
            }
            if (parentView.getParent() instanceof ViewGroup) {
                parentView = (ViewGroup) parentView.getParent();
            } else {
                return null;
            }
        }
        return null;
    }

    @Nullable
    private ViewGroup judgeMatchedViewGroup(@NonNull View view, @NonNull ViewGroup parent, int adjustWidth, int adjustHeight, boolean isDynamic, int oriBindLocationX, int oriBindLocationY, int leftOffset, int rightOffset) {
        // A group no wider than the bubble is rejected before any position check.
        if (parent.getMeasuredWidth() <= adjustWidth) {
            return null;
        }
        // 判断气泡在水平和垂直方向上是否都能放进该ViewGroup
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        // Fixed anchors also need the bubble's horizontal span around the bound centre to lie
        // inside the group. Example: a centre at 100 with a middle anchor and a 600px bubble gives
        // 100 − 300 < group left 0, so the group is rejected.
        if (!isDynamic) {
            int bindViewCenterX = oriBindLocationX + view.getMeasuredWidth() / 2;
            if (bindViewCenterX - leftOffset < parentLocation[0] || bindViewCenterX + rightOffset > parentLocation[0] + parent.getMeasuredWidth()) {
                return null;
            }
        }

        // attOffset 2 needs room below the bound View's top plus dy, and 3 needs room above its
        // bottom minus dy. The default form needs room below its bottom for the top group and room
        // above its top for the bottom group. Example, default top group: View at y=500 with
        // height 100, bubble 200, dy 0, group 0..1000: 500 + 100 + 200 = 800 ≤ 1000, so it fits.
        if (isTopAnchor()) {
            if (attOffset == 2) {
                if (oriBindLocationY + dy + adjustHeight <= parentLocation[1] + parent.getMeasuredHeight()) {
                    return parent;
                }
            } else if (attOffset == 3) {
                if (oriBindLocationY + view.getMeasuredHeight() - adjustHeight - dy >= parentLocation[1]) {
                    return parent;
                }
            } else {
                if (oriBindLocationY + view.getMeasuredHeight() + adjustHeight - dy <= parentLocation[1] + parent.getMeasuredHeight()) {
                    return parent;
                }
            }
        } else {
            if (attOffset == 2) {
                if (oriBindLocationY + dy + adjustHeight <= parentLocation[1] + parent.getMeasuredHeight()) {
                    return parent;
                }
            } else if (attOffset == 3) {
                if (oriBindLocationY + view.getMeasuredHeight() - adjustHeight - dy >= parentLocation[1]) {
                    return parent;
                }
            } else if (parentLocation[1] + adjustHeight - dy <= oriBindLocationY) {
                return parent;
            }
        }
        return null;
    }

    private boolean isDynamic() {
        return anchor == 8 || anchor == 7;
    }

    /**
     * 关于布局位置信息的变化
     */
    private void viewFloatLayerChanged() {
        // Fixed anchors only reposition. Dynamic anchors first re-run the placement rules to
        // update fixAnchor, offset and the arrow margins, then reposition.
        if (anchor != 8 && anchor != 7) {
            dynamicViewAttached();
            return;
        }
        if (mBindView == null) {
            return;
        }
        if (mActualContentView == null) {
            return;
        }
        dynamicInflateLayoutAnchorOffset(anchor == 7, mBindViewGroup);
        dynamicViewAttached();
    }

    /**
     * 动态布局，根据BindView的中心点重新确定当前气泡的锚点和箭头偏移
     *
     * @param top            是否是FixAnchor是上方
     * @param fixAnchorGroup initialAnchorGroup
     */
    private void dynamicInflateLayoutAnchorOffset(boolean top, ViewGroup fixAnchorGroup) {
        // Runs the same six rules as dynamicInflateLayoutAndSetAnchor on the existing bubble. It
        // measures mActualContentView instead of inflating, so the layout built at bind time stays
        // and only fixAnchor, offset and the arrow's layout params change.
        int[] oriBindLocation = new int[2];
        mBindView.getLocationInWindow(oriBindLocation);
        int bindViewWidth = getBindViewWidth();
        int adjustWidth;
        int childWidth = FloatCalUtils.calTipViewWidth(mActualContentView);

        int maxWidth = fixAnchorGroup == null ? UIUtil.screenWidth() : fixAnchorGroup.getMeasuredWidth();
        // closest
        adjustWidth = Math.min(childWidth, maxWidth);

        // 以BindView的中心点找合适的锚点和偏移位置
        // 左右安全边界，根据FixTipAnchor的Center-Left/Right来定
        int defaultLeftSafeBorder = ResourceExtensionKt.getDp(24); // 默认24dp

        int bindCenterPosX = oriBindLocation[0] + bindViewWidth / 2;
        int overflowRight = bindCenterPosX + adjustWidth - ResourceExtensionKt.getDp(5) - defaultLeftSafeBorder;
        int overflowLeft = bindCenterPosX - (adjustWidth - ResourceExtensionKt.getDp(5) - defaultLeftSafeBorder);

        int[] fixGroupLocation = new int[2];
        if (fixAnchorGroup != null) {
            fixAnchorGroup.getLocationInWindow(fixGroupLocation);
        }
        // 居中线X，左边线X，右边线X
        int xCenter = maxWidth / 2 + fixGroupLocation[0];
        int xLeft = fixGroupLocation[0];
        int xRight = fixGroupLocation[0] + maxWidth;
        int xHalfWidth = adjustWidth / 2;
        int dp10 = ResourceExtensionKt.getDp(10);
        //规则一:（对齐居最中下方）如果最中线大于bindCenterPosX并且bindCenterPosX大于最左边线+可显示宽度的一半，那么FixTipAnchor为TOP_MIDDLE/BOTTOM_MIDDLE
        if (bindCenterPosX <= xCenter && bindCenterPosX >= xLeft + xHalfWidth) {
            fixAnchor = top ? 1 : 4;
            offset = 0;
        }
        //规则二:（对齐居左）如果bindCenterPosX小于最中线并且bindCenterPosX的右边+可显示宽度小于最右边线，那么FixTipAnchor为TOP_LEFT/BOTTOM_LEFT
        else if (bindCenterPosX <= xCenter && overflowRight <= xRight) {
            fixAnchor = top ? 3 : 6;
            offset = bindCenterPosX - dp10 / 2 - fixGroupLocation[0];
        }
        //规则三:（对齐居左）如果bindCenterPosX小于最中线但超出最右边线，那么FixTipAnchor为TOP_LEFT/BOTTOM_LEFT
        else if (bindCenterPosX <= xCenter) {
            fixAnchor = top ? 3 : 6;
            offset = bindCenterPosX - dp10 / 2 - fixGroupLocation[0];
        }
        //规则四: （对齐居最中）如果bindCenterPosX大于最中线并且bindCenterPosX距离最右边线不小于可显示宽度的一半，那么FixTipAnchor为TOP_MIDDLE/BOTTOM_MIDDLE
        else if (xRight - bindCenterPosX >= xHalfWidth) {
            fixAnchor = top ? 1 : 4;
            offset = 0;
        }
        //规则五：（对齐居右）不满足以上规则且overflowLeft不小于0，那么FixTipAnchor为TOP_RIGHT/BOTTOM_RIGHT
        else if (overflowLeft >= 0) {
            fixAnchor = top ? 2 : 5;
            offset = -(xRight - bindCenterPosX - dp10 / 2);
        }
        //规则六： （对齐居右）其余情况同样固定居右
        else {
            fixAnchor = top ? 2 : 5;
            offset = -(xRight - bindCenterPosX - dp10 / 2);
        }
        // Applies the new gravity and margins to view_arrow inside the shown container.
        offsetLayoutChanged(mContentViewContainer);
    }

    /**
     * 根据当前fixAnchor调整箭头的gravity和margin
     *
     * @param contentContainer container
     */
    private void offsetLayoutChanged(ViewGroup contentContainer) {
        if (contentContainer == null) {
            return;
        }
        View view = contentContainer.findViewById(R.id.view_arrow);
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Middle anchors centre the arrow with no margin, left anchors use offset as the left
        // margin, and right anchors use −offset as the right margin. Unknown values fall back to
        // centred.
        switch (fixAnchor) {
            case 1:
            case 4:
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case 3:
            case 6:
                layoutParams.gravity = Gravity.START;
                layoutParams.setMargins(offset, 0, ResourceExtensionKt.getDp(5), 0);
                break;
            case 2:
            case 5:
                layoutParams.gravity = Gravity.END;
                layoutParams.setMargins(ResourceExtensionKt.getDp(5), 0, -offset, 0);
                break;
            default:
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.setMargins(0, 0, 0, 0);
                break;
        }
        view.requestLayout();
    }

    /**
     * 重新计算已显示气泡的位置
     */
    private void dynamicViewAttached() {
        // Recomputes x and y for a shown bubble and applies them as container padding. Nothing
        // happens unless isBinding confirms the container is still attached with the bubble
        // inside.
        if (mBindViewGroup == null || mActualContentView == null) {
            return;
        }
        if (mContentViewContainer == null) {
            return;
        }
        if (mBindView == null || !FloatViewUtils.contextIsAlive(mBindView.getContext())) {
            return;
        }
        if (!isBinding()) {
            return;
        }
        MatePoint calculatePoint;
        switch (fixAnchor) {
            case 1:
                // Custom content is measured through content_container and text content through
                // the TextView. The left anchors, 3 and 6, pass only the offset.
                if (contentView != null || contentLayoutId > 0) {
                    View container = mActualContentView.findViewById(R.id.content_container);
                    calculatePoint = FloatCalUtils.calTipOffsetTopMiddle(mBindViewGroup, mBindView, container);
                } else {
                    View tvContentView = mActualContentView.findViewById(tvTipViewId);
                    calculatePoint = FloatCalUtils.calTipOffsetTopMiddle(mBindViewGroup, mBindView, tvContentView);
                }
                break;
            case 2:
                if (contentView != null || contentLayoutId > 0) {
                    View container = mActualContentView.findViewById(R.id.content_container);
                    calculatePoint = FloatCalUtils.calTipOffsetTopRight(mBindViewGroup, mBindView, container, offset, hasShadow);
                } else {
                    View tvContentView = mActualContentView.findViewById(tvTipViewId);
                    calculatePoint = FloatCalUtils.calTipOffsetTopRight(mBindViewGroup, mBindView, tvContentView, offset, hasShadow);
                }
                break;
            case 3:
                calculatePoint = FloatCalUtils.calTipOffsetTopLeft(mBindViewGroup, mBindView, offset);
                break;
            case 4:
                if (contentView != null || contentLayoutId > 0) {
                    View container = mActualContentView.findViewById(R.id.content_container);
                    calculatePoint = FloatCalUtils.calTipOffsetBottomMiddle(mBindViewGroup, mBindView, mActualContentView, container);
                } else {
                    View tvContentView = mActualContentView.findViewById(tvTipViewId);
                    calculatePoint = FloatCalUtils.calTipOffsetBottomMiddle(mBindViewGroup, mBindView, mActualContentView, tvContentView);
                }
                break;
            case 5:
                if (contentView != null || contentLayoutId > 0) {
                    View container = mActualContentView.findViewById(R.id.content_container);
                    calculatePoint = FloatCalUtils.calTipOffsetBottomRight(mBindViewGroup, mBindView, mActualContentView, container, offset, hasShadow);
                } else {
                    View tvContentView = mActualContentView.findViewById(tvTipViewId);
                    calculatePoint = FloatCalUtils.calTipOffsetBottomRight(mBindViewGroup, mBindView, mActualContentView, tvContentView, offset, hasShadow);
                }
                break;
            case 6:
                calculatePoint = FloatCalUtils.calTipOffsetBottomLeft(mBindViewGroup, mBindView, mActualContentView, offset);
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        if (calculatePoint == null) {
            return;
        }
        // 5dp is reserved for the shadow; it is added to the content height and enters each
        // attOffset formula.
        int calShadow = ResourceExtensionKt.getDp(5);
        int contentViewHeight;
        if (contentView != null || contentLayoutId > 0) {
            contentViewHeight = FloatCalUtils.measureHeight(mActualContentView.findViewById(R.id.content_container)) + calShadow;
        } else {
            contentViewHeight = FloatCalUtils.measureHeight(mActualContentView.findViewById(tvTipViewId)) + calShadow;
        }
        // Example for attOffset 3 in the top group: computed y 400, content height 120 + 15 = 135,
        // dy 10 and shadow 15 give scaleY = 400 − 135 − 10 − 15 = 240.
        int scaleY;
        if (attOffset == 2) {
            if (isTopAnchor()) {
                scaleY = calculatePoint.getY() + dy - mBindView.getMeasuredHeight() - calShadow;
            } else {
                scaleY = calculatePoint.getY() + contentViewHeight + dy + calShadow;
            }
        } else if (attOffset == 3) {
            if (isTopAnchor()) {
                scaleY = calculatePoint.getY() - contentViewHeight - dy - calShadow;
            } else {
                scaleY = calculatePoint.getY() + mBindView.getMeasuredHeight() - dy + calShadow;
            }
        } else {
            scaleY = calculatePoint.getY() + dy;
        }
        // The position is applied as left and top padding of the WRAP_CONTENT container, not as
        // view coordinates.
        mContentViewContainer.setPadding(calculatePoint.getX(), scaleY, 0, 0);
        mContentViewContainer.requestLayout();
    }

    private boolean doTouchEvent(MotionEvent event) {
        // Returning true for every event means the bound View gets the click only through
        // performClick. ACTION_DOWN first records a manual close for tagKey.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            FloatCacheUtils.closeManual(tagKey);
            if (isSmooth && floatAnimationOut != null) {
                floatAnimationOut.start(getAnimEndCallbackForClick(), mActualContentView, targetViewId);
            } else {
                // Kept in a local because dismiss with isDestroy true clears mBindView before the
                // click is performed.
                View bindView = mBindView;
                dismiss(1, true);
                bindView.performClick();
            }
        }
        return true;
    }

    @Override
    public void bind() {
        // Re-binds the stored view in the stored host group with no time limit; notifyLayer calls
        // it to reposition after layout changes.
        bindInner(mBindView, mBindViewGroup, INFINITE);
    }

    private AnimEndCallback getAnimEndCallbackForClick() {
        if (animEndCallbackForClick == null) {
            animEndCallbackForClick = () -> {
                dismiss(1, true);
                if (mBindView != null) {
                    mBindView.performClick();
                }
            };
        }
        return animEndCallbackForClick;
    }

    private AnimEndCallback getAnimEndCallbackForHide(boolean clear) {
        hideWithDestroy = clear;
        if (animEndCallbackForHide == null) {
            // The callback is cached on first use and reads the clear flag of the latest
            // animated hide.
            animEndCallbackForHide = () -> dismiss(2, hideWithDestroy);
        }
        return animEndCallbackForHide;
    }

    private void dismiss(@ForeverGoneCallback.ChainType int isClick, boolean isDestroy) {
        // Stage isClick is reported only when doCouldBind holds, meaning the bubble is shown and
        // the show limit is reached; a bubble that is shown but still under the limit reports
        // stage 0.
        if (doCouldBind()) {
            chainNext(isClick);
        } else if (isBinding()) {
            chainNext(0);
        }
        if (mBindViewGroup != null) {
            mBindViewGroup.removeView(mContentViewContainer);
        }
        if (isDestroy) {
            clearBinder();
        }
    }

    /**
     * Detaches the bubble from its container and drops the view references, so isBinding is false
     * afterwards and the next bind rebuilds everything.
     */
    private void clearBinder() {
        if (mBindView != null) {
            mBindView = null;
        }
        if (mBindViewGroup != null) {
            mBindViewGroup = null;
        }
        if (null != mContentViewContainer) {
            mContentViewContainer.removeView(mActualContentView);
            mContentViewContainer = null;
        }
    }

    private int getBindViewWidth() {
        // Falls back to a measure with spec 0 (UNSPECIFIED) when the View has no measured width
        // yet, which gives the width it asks for.
        if (mBindView.getMeasuredWidth() > 0) {
            return mBindView.getMeasuredWidth();
        } else {
            mBindView.measure(0, 0);
            mBindView.invalidate();
            return mBindView.getMeasuredWidth();
        }
    }

    private void logd(String log) {
        FloatLayerUtils.logd(TAG, log);
    }

    private void loge(String log) {
        FloatLayerUtils.loge(TAG, log);
    }

    /**
     * 检验View是否已attach到窗口且宿主Context仍然存活
     *
     * @return bool
     */
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean checkViewLife(View view) {
        if (view == null) {
            return false;
        }
        if (!view.isAttachedToWindow()) {
            return false;
        }
        return FloatViewUtils.contextIsAlive(view.getContext());
    }

    /**
     * A zero size makes isInvalidBindLocation true, so the next layout change triggers
     * notifyLayer.
     */
    private void resetBindLocation() {
        bindLocation[0] = 0;
        bindLocation[1] = 0;
        bindLocation[2] = 0;
        bindLocation[3] = 0;
    }

    /**
     * Slots are width, height, screen x and screen y; isBindViewChanged and the layout listener
     * compare against them.
     */
    private void setBindLocation(View view) {
        int[] bindLocation = new int[2];
        view.getLocationOnScreen(bindLocation);
        this.bindLocation[0] = view.getMeasuredWidth();
        this.bindLocation[1] = view.getMeasuredHeight();
        this.bindLocation[2] = bindLocation[0];
        this.bindLocation[3] = bindLocation[1];
    }

    @Override
    public void bind(View view) {
        bindInner(view, mBindViewGroup, INFINITE);
    }

    @Override
    public void bind(@NotNull View view, int duration) {
        // Non-positive durations are only logged, and nothing is bound.
        if (duration > 0) {
            bindInner(view, mBindViewGroup, duration);
        } else {
            logd("wrong duration:" + duration);
        }
    }

    @Override
    public void bindAtGroup(@NotNull ViewGroup anchorGroup) {
        bindInner(mBindView, anchorGroup, INFINITE);
    }

    @Override
    public void bindAtGroup(@NotNull ViewGroup anchorGroup, int duration) {
        // Unlike bind(View, int), this passes the duration on without a positivity check.
        bindInner(mBindView, anchorGroup, duration);
    }

    @Override
    public void bind(int duration) {
        // Goes through bind(View, int), so the positivity check applies here.
        bind(mBindView, duration);
    }

    @Override
    public void bindWithGroup(@NotNull View view, @NotNull ViewGroup anchorGroup) {
        bindInner(view, anchorGroup, INFINITE);
    }

    @Override
    public void bindWithGroup(@NotNull View view, @NotNull ViewGroup anchorGroup, int duration) {
        bindInner(view, anchorGroup, duration);
    }

    /**
     * Checks the view, resolves a host group, then either refreshes the current binding for the
     * same view or unbinds the old view and binds the new one.
     */
    private void bindInner(View view, @Nullable ViewGroup anchorGroup, int duration) {
        // 如果view为空，直接走解绑逻辑
        if (view == null) {
            // A null view unbinds the current bubble with its out-animation and clears the
            // references, since isDestroy is true.
            unbindInner(mBindView, false, true, true);
            chainNext(5, "BindView为空，无法显示");
            return;
        }
        // BindView的View非空的情况再判断生命周期
        if (!checkViewLife(view)) {
            chainNext(5, "不在生命周期内故不能显示");
            return;
        }
        if (anchorGroup == null) {
            // Without a caller group, the nearest ancestor that fits the bubble is searched.
            anchorGroup = preFindRightNearestBindViewGroup(view);
        } else {
            // A caller group is fit-checked only when it or the view differs from the current
            // binding; the same pair skips the check.
            if (anchorGroup != mBindViewGroup || view != mBindView) {
                if (!isFillInBindViewGroup(view, anchorGroup)) {
                    anchorGroup = null;
                }
            }
        }
        if (anchorGroup == null) {
            chainNext(5, "解析不到可用的BindViewGroup去hold该Window，无法显示");
            return;
        }
        // 如果当前锁定的anchorView和需要onBind的view一致
        if (view == mBindView) {
            // Same view as the current binding; bindOriginal decides between refreshing,
            // repositioning and a new show.
            bindOriginal(anchorGroup, duration);
        } else {
            // 绑定了新的View，先解绑原先的View
            unbindInner(mBindView, false, false, true);
            // The old view was unbound without animation and without clearing references;
            // bindFirenew replaces mBindView.
            bindFirenew(view, anchorGroup, duration);
        }
    }

    private void bindFirenew(View view, @NonNull ViewGroup anchorGroup, int duration) {
        // Stage 3 is reported when meetShow allows no further show for tagKey.
        if (!FloatCacheUtils.meetShow(tagKey, times, isInfinite)) {
            chainNext(3);
            return;
        }
        mBindView = view;
        prepareBind(true, anchorGroup, duration);
    }

    /**
     * Four outcomes for the same view. Already shown and unchanged renews the duration (stage 6),
     * shown but moved or resized repositions (stage 7), not shown with the limit reached reports
     * stage 3, and otherwise a new show is prepared.
     */
    private void bindOriginal(@NonNull ViewGroup anchorGroup, int duration) {
        // 如果匹配上原先的关系并且匹配次数一致
        if (isBinding() && !isBindViewChanged(mBindView)) {
            fixBinding(duration);
            chainNext(6);
        }
        // 匹配上唯一的View，但是布局变化
        else if (isBinding()) {
            viewFloatLayerChanged();
            chainNext(7);
        } else if (!FloatCacheUtils.meetShow(tagKey, times, isInfinite)) {
            chainNext(3);
        } else {
            prepareBind(false, anchorGroup, duration);
        }
    }

    /**
     * Compares the current size, then the screen position, against bindLocation. Example with
     * tracking on and a recorded 200×80 at (40, 600): a View now at (40, 620) returns true.
     */
    private boolean isBindViewChanged(@Nullable View view) {
        // 未开启跟踪时不检测变化
        if (!doTrackTarget) {
            return false;
        }
        if (view == null) {
            return false;
        }
        boolean sizeChanged = bindLocation[0] != view.getMeasuredWidth() || bindLocation[1] != view.getMeasuredHeight();
        if (sizeChanged) {
            return true;
        }
        int[] appearLocation = new int[2];
        view.getLocationOnScreen(appearLocation);
        return appearLocation[0] != bindLocation[2] || appearLocation[1] != bindLocation[3];
    }

    /**
     * A zero width or height means nothing has been recorded since the last reset.
     */
    private boolean isInvalidBindLocation() {
        return bindLocation[0] == 0 || bindLocation[1] == 0;
    }

    // 准备绑定
    private void prepareBind(boolean newTime, @NonNull ViewGroup anchorGroup, int duration) {
        // FloatViewUtils.prepareView delivers a View, possibly null, to the callback, and all
        // further work happens there.
        FloatViewUtils.prepareView(mBindView, (prepareView) -> {
            mBindView = prepareView;
            if (prepareView == null) {
                chainNext(5, "BindView为空-2，无法显示");
                return;
            }

            // A new view, any missing part or a different host group rebuilds the bubble;
            // otherwise a changed bound View only repositions the existing one.
            if (newTime || mActualContentView == null || mContentViewContainer == null || mBindViewGroup == null || mBindViewGroup != anchorGroup) {
                boolean prepare = prepareViewFloatLayer(anchorGroup);
                if (!prepare) {
                    chainNext(5, "PrepareViewFloatLayer失败");
                    return;
                }
            } else if (isBindViewChanged(prepareView)) {
                viewFloatLayerChanged();
                chainNext(7);
            }
            // Also runs after the reposition branch; there the container is already attached, so
            // bindAttachedView reports stage 5.
            bindAttachedView(duration);
        });
    }

    /**
     * 绑定浮创视图到FloatView layer
     *
     * @param duration 显示时长
     */
    private void bindAttachedView(int duration) {
        // Posted to the bound View's message queue, so the positioning runs later on the UI
        // thread.
        mBindView.post(() -> {
            if (mBindViewGroup == null || mActualContentView == null) {
                chainNext(5, "Bind容器或时机内容View为空，无法显示");
                return;
            }
            // A container that already has a parent is shown; only a detached, freshly built
            // container is added.
            if (mContentViewContainer == null || mContentViewContainer.getParent() != null) {
                // 已经绑定过了
                chainNext(5, "已经被Bind过，无法显示");
                return;
            }
            if (mBindView == null || !FloatViewUtils.contextIsAlive(mBindView.getContext())) {
                chainNext(5, "BindView为空或不在生命周期内，无法显示");
                return;
            }
            if (isBinding()) {
                fixBinding(duration);
                chainNext(6);
                return;
            }
            MatePoint calculatePoint;
            switch (fixAnchor) {
                case 1:
                    if (contentView != null || contentLayoutId > 0) {
                        View container = mActualContentView.findViewById(R.id.content_container);
                        calculatePoint = FloatCalUtils.calTipOffsetTopMiddle(mBindViewGroup, mBindView, container);
                    } else {
                        View tvContentView = mActualContentView.findViewById(tvTipViewId);
                        calculatePoint = FloatCalUtils.calTipOffsetTopMiddle(mBindViewGroup, mBindView, tvContentView);
                    }
                    break;
                case 2:
                    if (contentView != null || contentLayoutId > 0) {
                        View container = mActualContentView.findViewById(R.id.content_container);
                        calculatePoint = FloatCalUtils.calTipOffsetTopRight(mBindViewGroup, mBindView, container, offset, hasShadow);
                    } else {
                        View tvContentView = mActualContentView.findViewById(tvTipViewId);
                        calculatePoint = FloatCalUtils.calTipOffsetTopRight(mBindViewGroup, mBindView, tvContentView, offset, hasShadow);
                    }
                    break;
                case 3:
                    calculatePoint = FloatCalUtils.calTipOffsetTopLeft(mBindViewGroup, mBindView, offset);
                    break;
                case 4:
                    if (contentView != null || contentLayoutId > 0) {
                        View container = mActualContentView.findViewById(R.id.content_container);
                        calculatePoint = FloatCalUtils.calTipOffsetBottomMiddle(mBindViewGroup, mBindView, mActualContentView, container);
                    } else {
                        View tvContentView = mActualContentView.findViewById(tvTipViewId);
                        calculatePoint = FloatCalUtils.calTipOffsetBottomMiddle(mBindViewGroup, mBindView, mActualContentView, tvContentView);
                    }
                    break;
                case 5:
                    if (contentView != null || contentLayoutId > 0) {
                        View container = mActualContentView.findViewById(R.id.content_container);
                        calculatePoint = FloatCalUtils.calTipOffsetBottomRight(mBindViewGroup, mBindView, mActualContentView, container, offset, hasShadow);
                    } else {
                        View tvContentView = mActualContentView.findViewById(tvTipViewId);
                        calculatePoint = FloatCalUtils.calTipOffsetBottomRight(mBindViewGroup, mBindView, mActualContentView, tvContentView, offset, hasShadow);
                    }
                    break;
                case 6:
                    calculatePoint = FloatCalUtils.calTipOffsetBottomLeft(mBindViewGroup, mBindView, mActualContentView, offset);
                    break;
                default:
                    throw new IllegalArgumentException("Error anchor:" + anchor);
            }
            if (calculatePoint == null) {
                chainNext(5, "位置计算无效，无法显示");
                return;
            }
            int calShadow = ResourceExtensionKt.getDp(5);
            int contentViewHeight;
            if (contentView != null || contentLayoutId > 0) {
                contentViewHeight = FloatCalUtils.measureHeight(mActualContentView.findViewById(R.id.content_container)) + calShadow;
            } else {
                contentViewHeight = FloatCalUtils.measureHeight(mActualContentView.findViewById(tvTipViewId)) + calShadow;
            }
            int scaleY;
            if (attOffset == 2) {
                if (isTopAnchor()) {
                    scaleY = calculatePoint.getY() + dy - mBindView.getMeasuredHeight() - calShadow;
                } else {
                    scaleY = calculatePoint.getY() + contentViewHeight + dy + calShadow;
                }
            } else if (attOffset == 3) {
                if (isTopAnchor()) {
                    scaleY = calculatePoint.getY() - contentViewHeight - dy - calShadow;
                } else {
                    scaleY = calculatePoint.getY() + mBindView.getMeasuredHeight() - dy + calShadow;
                }
            } else {
                scaleY = calculatePoint.getY() + dy;
            }
            mContentViewContainer.setPadding(calculatePoint.getX(), scaleY, 0, 0);
            // The container is added with WRAP_CONTENT, and the show is counted for tagKey only
            // once it is attached.
            mBindViewGroup.addView(mContentViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FloatCacheUtils.timePlus(tagKey);

            // The target starts invisible and fully transparent so the in-animation, posted after
            // the container is added, can reveal it. Without an animation it is shown directly.
            if (floatAnimationIn != null) {
                mActualContentView.findViewById(targetViewId).setVisibility(View.INVISIBLE);
                mActualContentView.findViewById(targetViewId).setAlpha(0.0f);
                mActualContentView.post(() -> floatAnimationIn.start(() -> {
                }, mActualContentView, targetViewId));
            } else {
                mActualContentView.findViewById(targetViewId).setVisibility(View.VISIBLE);
                mActualContentView.findViewById(targetViewId).setAlpha(1.0f);
            }
            // Starts either tracking or the automatic-unbind timer for this show.
            fixBinding(duration);
        });
    }

    /**
     * Records the bound View's location when tracking is on. An unlimited show while already
     * unlimited then registers layout listeners; any other case resets the timer and updates
     * timeMode.
     */
    private void fixBinding(int duration) {
        if (mBindView != null && doTrackTarget) {
            setBindLocation(mBindView);
        }
        // An unlimited show with tracking off needs no further setup.
        if (duration == INFINITE && timeMode == INFINITE) {
            if (!doTrackTarget) {
                return;
            }
            // The listener fires for both the bound View and its parent. It calls notifyLayer when
            // nothing is recorded, when the event comes from the parent, or when the bound View's
            // size or screen position differs from bindLocation.
            if (onLayoutChangeListener == null) {
                onLayoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (isInvalidBindLocation() || view != mBindView) {
                        notifyLayer();
                    } else if (view.getMeasuredWidth() != bindLocation[0] || view.getMeasuredHeight() != bindLocation[1]) {
                        notifyLayer();
                    } else {
                        int[] appearLocation = new int[2];
                        view.getLocationOnScreen(appearLocation);
                        if (appearLocation[0] != bindLocation[2] || appearLocation[1] != bindLocation[3]) {
                            notifyLayer();
                        }
                    }
                };
            }
            ViewParent viewParent = mBindView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).addOnLayoutChangeListener(onLayoutChangeListener);
            }
            mBindView.addOnLayoutChangeListener(onLayoutChangeListener);
            return;
        }
        // Any earlier timer is cancelled first, so a new duration replaces the old one instead of
        // adding to it.
        Runnable runnable = runnableWeakReference != null ? runnableWeakReference.get() : null;
        if (runnable != null) {
            FloatLayerDelayManager.cancel(runnable);
        }
        if (runnableWeakReference != null) {
            runnableWeakReference.clear();
            runnableWeakReference = null;
        }
        if (duration != INFINITE) {
            // The Runnable reads mBindView when it fires, so it unbinds whichever View is bound at
            // that moment.
            Runnable newRunnable = () -> {
                unbind(mBindView);
            };
            runnableWeakReference = new WeakReference<>(newRunnable);
            FloatLayerDelayManager.delay(newRunnable, duration);
            logd("Reset float layer show duration:" + duration + " seconds");
        }
        // timeMode switches to 0 on the first limited show and back to INFINITE when an unlimited
        // bind follows, which lets the next unlimited bind reach the tracking branch.
        if (duration != INFINITE && timeMode == INFINITE) {
            timeMode = 0;
            loge("Show Mode Change: from INFINITE to LIMITED");
        } else if (duration == INFINITE && timeMode == 0) {
            timeMode = INFINITE;
            loge("：Show Mode Change: from LIMITED to INFINITE");
        }
    }

    /**
     * Builds the stream lazily, once per window. Each call emits an item; buffer groups items into
     * 200 ms windows, empty windows are dropped, and each non-empty batch triggers one bind() and
     * a fresh bindLocation on the main thread. Example: five layout passes inside one window cause
     * a single re-bind.
     */
    @UiThread
    private void notifyLayer() {
        if (trackBindDispose == null) {
            View view = mBindView;
            if (view == null) {
                return;
            }
            AutoDisposeConverter<Integer> converter;
            // The stream is disposed with the Activity's scope when the Activity is a
            // ScopeProvider; otherwise it lasts until destroy disposes it.
            if (view.getContext() instanceof Activity && view.getContext() instanceof ScopeProvider) {
                converter = AutoDispose.autoDisposable((ScopeProvider) view.getContext());
            } else {
                converter = AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
            }
            // 200ms内的多次布局变化合并为一次重新绑定
            trackBindDispose = Observable.<Boolean>create(trackBindEmitter -> TipFollowFloatWindow.this.trackBindEmitter = trackBindEmitter).buffer(200, TimeUnit.MILLISECONDS).filter(list -> !list.isEmpty()).map(List::size).observeOn(MainThreadScheduler.mainThread())
                    .as(converter)
                    .subscribe(integer -> {
                        // Skips the re-bind when the bubble was hidden during the buffer window.
                        if (isBinding()) {
                            bind();
                            setBindLocation(mBindView);
                        }
                    }, throwable -> {

                    });
        }
        // Emits on every call, including the call that created the stream.
        if (trackBindEmitter != null) {
            trackBindEmitter.onNext(true);
        }
    }

    @Override
    public boolean doCouldBind() {
        // True when the bubble is shown and meetShow allows no further show for tagKey; the
        // dismiss paths then report their own stage instead of 0.
        return isBinding() && !FloatCacheUtils.meetShow(tagKey, times, isInfinite);
    }

    @Override
    public boolean isBinding() {
        // Bound only when all four references exist, the container is a child of the host group,
        // and the bubble is the container's last child.
        if (mBindView == null || mBindViewGroup == null || mContentViewContainer == null || mActualContentView == null) {
            return false;
        }
        int childCount = mBindViewGroup.getChildCount();
        if (childCount <= 0) {
            return false;
        }
        int contentChildCount = mContentViewContainer.getChildCount();
        if (contentChildCount <= 0) {
            return false;
        }
        // 是否始终在visible屏幕里，检验是否包含了ContentView
        boolean isInFloatLayerList = false;
        // Scans the host's children from last to first and stops at the first match.
        for (int i = childCount; i > 0; i--) {
            if (mBindViewGroup.getChildAt(i - 1) == mContentViewContainer) {
                isInFloatLayerList = true;
            } else {
                isInFloatLayerList = false;
            }
            if (isInFloatLayerList) {
                break;
            }
        }
        if (!isInFloatLayerList) {
            return false;
        }
        // 是否始终在visible屏幕里，检验是否包含了ActualContentView
        boolean isInFloatLayerListInner = mContentViewContainer.getChildAt(contentChildCount - 1) == mActualContentView;
        return isInFloatLayerListInner;
    }

    @Override
    public void unbind() {
        unbind(mBindView);
    }

    @Override
    public void unbind(View view) {
        unbindInner(view, false, false, false);
    }

    @Override
    public void unbindAnimated() {
        unbindInner(mBindView, false, true, false);
    }

    @Override
    public void unbindManual() {
        unbindManual(mBindView);
    }

    @Override
    public void unbindManual(View view) {
        unbindInner(view, true, false, false);
    }

    @Override
    public void unbindAnimatedManual() {
        unbindInner(mBindView, true, true, false);
    }

    @Override
    public void closeManual() {
        FloatCacheUtils.closeManual(tagKey);
    }

    /**
     * manual records a close in FloatCacheUtils, animated runs the out-animation and leaves
     * removal to its end callback, and isDestroy also clears references. Only the currently bound
     * view can unbind; any other view is logged and ignored.
     */
    private void unbindInner(View view, boolean manual, boolean animated, boolean isDestroy) {
        if (!checkContextValid(view)) {
            return;
        }
        if (mBindViewGroup == null || mBindView == null || mActualContentView == null || mContentViewContainer == null) {
            return;
        }
        if (view != mBindView) {
            // Unbind inner的时候校验非同一个view，不给移除
            loge("can't unbind because of different bindViews");
            return;
        }

        // Listeners come off first, so layout changes during the hide no longer reach notifyLayer.
        if (onLayoutChangeListener != null) {
            ViewParent viewParent = mBindView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeOnLayoutChangeListener(onLayoutChangeListener);
            }
            mBindView.removeOnLayoutChangeListener(onLayoutChangeListener);
        }
        // After the reset, the next tracked layout change counts as a change.
        resetBindLocation();
        if (floatAnimationOut != null && animated) {
            floatAnimationOut.start(getAnimEndCallbackForHide(isDestroy), mActualContentView, targetViewId);
        } else {
            // The same stage rule as dismiss, with stage 2 as the final-show stage.
            if (doCouldBind()) {
                chainNext(2);
            } else if (isBinding()) {
                chainNext(0);
            }
            if (mBindViewGroup != null) {
                mBindViewGroup.removeView(mContentViewContainer);
            }
            if (isDestroy) {
                clearBinder();
            }
        }
        // The manual close is recorded at once, even when removal waits for the animation.
        if (manual) {
            closeManual();
        }
    }

    /**
     * Stops the animations, removes the bubble reporting stage 2 or 0, unregisters listeners,
     * disposes the tracking stream, cancels the timer and nulls all references and the callback.
     */
    @Override
    public void destroy() {
        if (floatAnimationIn != null) {
            floatAnimationIn.destroy();
        }
        if (floatAnimationOut != null) {
            floatAnimationOut.destroy();
        }
        // Runs before the references are cleared because it needs the host group and the
        // container.
        dismiss(2, false);
        if (mBindView != null && onLayoutChangeListener != null) {
            ViewParent viewParent = mBindView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeOnLayoutChangeListener(onLayoutChangeListener);
            }
            mBindView.removeOnLayoutChangeListener(onLayoutChangeListener);
        }
        clearBinder();
        if (onLayoutChangeListener != null) {
            onLayoutChangeListener = null;
        }

        if (trackBindDispose != null) {
            trackBindDispose.dispose();
            trackBindDispose = null;
        }
        mBindView = null;
        mBindViewGroup = null;
        mActualContentView = null;
        mContentViewContainer = null;
        foreverGoneCallback = null;
        floatAnimationIn = null;
        floatAnimationOut = null;
        Runnable runnable = runnableWeakReference != null ? runnableWeakReference.get() : null;
        if (runnable != null) {
            FloatLayerDelayManager.cancel(runnable);
        }
        if (runnableWeakReference != null) {
            runnableWeakReference.clear();
            runnableWeakReference = null;
        }
    }

    private void chainNext(@ForeverGoneCallback.ChainType int stage) {
        chainNext(stage, "");
    }

    /**
     * Forwards the stage to the callback. In debug mode it also logs the stage and toasts msg,
     * which is empty for the one-argument form.
     */
    private void chainNext(@ForeverGoneCallback.ChainType int stage, @NonNls String msg) {
        if (foreverGoneCallback != null) {
            foreverGoneCallback.chainNext(stage);
        }
        if (isDebug) {
            logd("ChainType:" + stage);
            MateToast.showDebugToast(msg);
        }
    }

    /**
     * Collects the settings for one window. bindView and tagKey are required; every other setting
     * has a default.
     */
    public static class Builder {
        @IntRange(from = 0, to = 8)
        private int times = 0;
        @TipAnchor
        private int anchor = 1;
        @ColorRes
        private int contentTextColorLight = R.color.widgetTheme_colorText_layer_light;
        @ColorRes
        private int contentTextColorDark = R.color.widgetTheme_colorText_layer_dark;
        @NonNull
        private final View bindView;
        private IFloatAnimation floatAnimationIn;
        private IFloatAnimation floatAnimationOut;
        @Size(min = 1)
        private final String tagKey;
        private CharSequence contentCharSequence = null;
        @StringRes
        private int contentResId = -1;
        private int contentLayoutId = -1;
        private ForeverGoneCallback foreverGoneCallback;
        private boolean isSmooth;
        private int dy;
        @AttOffset
        private int attOffset = 1;
        private boolean isInfinite;
        @Nullable
        private View contentView;
        private float radius = 250;
        private boolean hasShadow = true;
        private boolean isDebug = false;
        private int ySpace = -1;
        private boolean hasArrow = true;
        private boolean doTrackTarget = false;

        @ColorInt
        private int colorLight = Color.parseColor("#CC000000");
        @ColorInt
        private int colorDark = Color.parseColor("#ff686881");

        /**
         * @param bindView 被绑定的View
         * @param tagKey   标识符 string
         */
        public Builder(@NonNull View bindView, @Size(min = 1, max = 16) @NonNull String tagKey) {
            this.bindView = bindView;
            this.tagKey = tagKey;
        }

        /**
         * 入场动画
         *
         * @param floatAnimationIn IFloatAnimation
         */
        private Builder floatAnimationIn(IFloatAnimation floatAnimationIn) {
            this.floatAnimationIn = floatAnimationIn;
            return this;
        }

        /**
         * 出场动画
         *
         * @param floatAnimationOut IFloatAnimation
         */
        private Builder floatAnimationOut(IFloatAnimation floatAnimationOut) {
            this.floatAnimationOut = floatAnimationOut;
            return this;
        }

        /**
         * action 后消失
         */
        public Builder actionByAnim() {
            this.isSmooth = true;
            return this;
        }

        /**
         * 锚点：TOP_MIDDLE, TOP_RIGHT, TOP_LEFT, BOTTOM_MIDDLE, BOTTOM_RIGHT, BOTTOM_LEFT
         *
         * @param anchor TipAnchor
         */
        public Builder anchor(@TipAnchor int anchor) {
            // Set the anchor before floatAnimation(), which reads it to choose the animation pair.
            this.anchor = anchor;
            return this;
        }

        /**
         * 背景颜色
         *
         * @param color int color
         */
        public Builder color(@ColorInt int color) {
            this.colorLight = color;
            this.colorDark = color;
            return this;
        }

        /**
         * 文字内容
         *
         * @param charSequence Char sequence
         */
        public Builder content(CharSequence charSequence) {
            this.contentCharSequence = charSequence;
            return this;
        }

        /**
         * 自定义contentlayout，这里的TextView方法就无效了
         *
         * @param contentLayoutId Layout Id
         */
        public Builder contentLayout(@LayoutRes int contentLayoutId) {
            this.contentLayoutId = contentLayoutId;
            return this;
        }

        /**
         * 创建浮层
         *
         * @return TipFollowFloatWindow 浮层类
         */
        public BaseFullFollowFloatLayer create() {
            return new TipFollowFloatWindow(this);
        }

        /**
         * debug mode
         *
         * @param isDebug bool debug
         */
        public Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 垂直方向间隔距离
         *
         * @param space px
         */
        public Builder dy(int space) {
            this.dy = space;
            return this;
        }

        /**
         * 目标View的位置或尺寸变化时动态调整浮层位置
         *
         * @return Builder
         */
        public Builder dynamicTrack() {
            this.doTrackTarget = true;
            return this;
        }

        /**
         * 根据Anchor自动匹配合适的入场和出场动画
         *
         * @return Builder
         */
        public Builder floatAnimation() {
            // The top group (1, 2, 3, 7) gets down-in and up-out, all other anchors up-in and
            // down-out; the choice uses the anchor set so far.
            if (this.anchor != 1 && this.anchor != 2 && this.anchor != 3 && this.anchor != 7) {
                return floatAnimationIn(new UpInFloatAnimation()).floatAnimationOut(new DownOutFloatAnimation());
            }
            return floatAnimationIn(new DownInFloatAnimation()).floatAnimationOut(new UpOutFloatAnimation());
        }

        /**
         * 后续连环的回调
         *
         * @param gone F gone
         */
        public Builder foreverGoneCallback(ForeverGoneCallback gone) {
            this.foreverGoneCallback = gone;
            return this;
        }

        /**
         * 长期存在
         */
        public Builder infinite() {
            this.isInfinite = true;
            return this;
        }

        /**
         * 不显示小箭头
         *
         * @return Builder
         */
        public Builder noArrow() {
            this.hasArrow = false;
            return this;
        }

        /**
         * 气泡圆角半径
         *
         * @param radius r
         * @return Builder
         */
        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 是否有阴影
         *
         * @param shadow bool has shadow
         */
        public Builder shadow(boolean shadow) {
            this.hasShadow = shadow;
            return this;
        }

        /**
         * 字体颜色
         *
         * @param contentTextColor 字体颜色Res
         * @return Builder
         */
        public Builder textColor(@ColorRes int contentTextColor) {
            this.contentTextColorLight = contentTextColor;
            this.contentTextColorDark = contentTextColor;
            return this;
        }

        /**
         * 显示次数限制
         *
         * @param times 次数，8以上的默认会对齐为8，负数默认对齐为0
         */
        public Builder times(@IntRange(from = 0, to = 8) int times) {
            // Example: times(12) stores 8 and times(-3) stores 0.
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
         * 设置头部空位距离
         *
         * @param space px
         */
        public Builder ySpace(int space) {
            this.ySpace = space;
            return this;
        }

        /**
         * 文字
         *
         * @param contentResId 文字resId
         */
        public Builder content(@StringRes int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        /**
         * 带attOffsetType的偏移量设置
         *
         * @param dy int px
         * @param attOffsetType att type
         */
        public Builder dy(int dy, @AttOffset int attOffsetType) {
            this.dy = dy;
            this.attOffset = attOffsetType;
            return this;
        }

        /**
         * colorLight
         *
         * @param color color
         */
        public Builder color(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad value fails while the Builder is being set up.
            this.colorLight = Color.parseColor(color);
            this.colorDark = Color.parseColor(color);
            return this;
        }

        /**
         * 自定义contentLayout，其中内容需要自己提前处理，这里的TextView方法就无效了
         *
         * @param view {@link View}
         */
        public Builder content(@NonNull View view) {
            this.contentView = view;
            return this;
        }

        /**
         * 文字颜色亮度模式
         *
         * @param contentTextColorLight contentTextColorLight
         * @param contentTextColorDark  contentTextColorDark
         */
        public Builder textColor(@ColorRes int contentTextColorLight, @ColorRes int contentTextColorDark) {
            this.contentTextColorLight = contentTextColorLight;
            this.contentTextColorDark = contentTextColorDark;
            return this;
        }

        /**
         * @param colorLight color
         * @param colorDark  color
         */
        public Builder color(@ColorInt int colorLight, @ColorInt int colorDark) {
            this.colorLight = colorLight;
            this.colorDark = colorDark;
            return this;
        }

        /**
         * 指定入场和出场动画
         *
         * @param floatIn  入场动画
         * @param floatOut 出场动画
         */
        public Builder floatAnimation(FloatAnimation floatIn, FloatAnimation floatOut) {
            // Either animation may be null, which turns off the matching animated path.
            floatAnimationIn(floatIn).floatAnimationOut(floatOut);
            return this;
        }

        /**
         * colorLight
         *
         * @param lightColor lightColor
         * @param darkColor  darkColor
         */
        public Builder color(String lightColor, String darkColor) {
            this.colorLight = Color.parseColor(lightColor);
            this.colorDark = Color.parseColor(darkColor);
            return this;
        }
    }

    /**
     * A separate type lets the removal scan in prepareViewFloatLayer recognise containers built
     * here among the host group's children.
     */
    private static class ContentViewContainer extends FrameLayout {
        public ContentViewContainer(@NonNull Context context) {
            super(context);
        }
    }

    /**
     * 创建背景面板
     *
     * @param contentView    内容View
     * @param baseTargetView FloatLayer的被耦合控件锚点
     * @param fixAnchorGroup 初始化期间的BindViewGroup
     * @return null代表BindViewGroup放不下、有代表可以显示
     */
    @Nullable
    private ContentViewContainer createBackgroundView(View contentView, View baseTargetView, ViewGroup fixAnchorGroup, int leastWidth) {
        // 先判断是否在总体父View上是否能展现
        int[] bindViewPosition = new int[2];
        // Checks that the bubble's measured height fits between the bound View and the group's top
        // or bottom edge for the current attOffset, then wraps the bubble in a new container.
        // Without a group, the screen height is used as the bottom edge and 0 as the top.
        baseTargetView.getLocationInWindow(bindViewPosition);

        // 获取不到参考FixAnchorGroup时以整个屏幕高度来计算边界
        int realHeight;
        int startHeight;
        if (fixAnchorGroup == null) {
            realHeight = UIUtil.screenHeight();
            startHeight = 0;
        } else {
            int[] groupPosition = new int[2];
            fixAnchorGroup.getLocationInWindow(groupPosition);
            realHeight = groupPosition[1] + fixAnchorGroup.getMeasuredHeight();
            startHeight = groupPosition[1];
        }
        // Example for the default form in the top group: group bottom at 1000 and a View at y=700
        // with height 100 and dy 0 leave 1000 − 800 = 200, so a bubble measured taller than 200
        // returns null.
        if (attOffset == 2) {
            if (isTopAnchor()) {
                if (realHeight - (bindViewPosition[1] + baseTargetView.getMeasuredHeight()) + baseTargetView.getMeasuredHeight() - dy < contentView.getMeasuredHeight()) {
                    return null;
                }
            } else if (bindViewPosition[1] - startHeight + dy < contentView.getMeasuredHeight()) {
                    return null;
            }
        } else if (attOffset == 3) {
            if (isTopAnchor()) {
                if (realHeight - (bindViewPosition[1] + baseTargetView.getMeasuredHeight()) + dy < contentView.getMeasuredHeight()) {
                    return null;
                }
            } else if (bindViewPosition[1] - startHeight + baseTargetView.getMeasuredHeight() - dy < contentView.getMeasuredHeight()) {
                    return null;
            }
        } else {
            if (isTopAnchor()) {
                if (realHeight - (bindViewPosition[1] + baseTargetView.getMeasuredHeight() - dy) < contentView.getMeasuredHeight()) {
                    return null;
                }
            } else if (bindViewPosition[1] - startHeight < contentView.getMeasuredHeight() - dy) {
                    return null;
            }
        }
        ContentViewContainer container = new ContentViewContainer(baseTargetView.getContext());
        if (isDebug) {
            container.setBackgroundColor(0x80FFFF00);
        }
        // 超出屏幕宽度时使用传入的宽度
        int realWidth = leastWidth > UIUtil.screenWidth() ? leastWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams innerLayoutParams = new FrameLayout.LayoutParams(realWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(contentView, innerLayoutParams);
        if (isDebug) {
            contentView.setBackgroundColor(-R.anim.abc_fade_in);
        }
        return container;
    }
}
