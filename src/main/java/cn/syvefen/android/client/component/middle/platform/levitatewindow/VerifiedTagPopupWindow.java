/*
 * Shows a small popup bubble with text, a link label and an icon next to an anchor view, then
 * dismisses it on its own after a delay. getInstance builds the window for an activity and keeps
 * it in the static instance field, which showAbove and showBelow require to be non-null. On
 * Android Q and later, getInstance also hooks that activity's pause to dismiss and clear the
 * window. Callers fill it through setVerifiedTagPopData or setContent and setOnClickListener
 * before calling a show method. Each show method measures the content, centers it horizontally on
 * the anchor and attaches the stored click listener.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.utils.verifytag.VerifyTagTrackHelperLibIc;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

import com.quarolor.component.componentlib.service.user.bean.TagAuthGuide;
import com.syvefen.android.client.component.middle.platform.R;

public class VerifiedTagPopupWindow extends PopupWindow {
    /**
     * Shared handle to the latest window built by getInstance; the pause callback and the delayed
     * dismiss tasks in showAbove and showBelow read it, and the pause callback sets it back to
     * null.
     */
    public static VerifiedTagPopupWindow instance;

    private Context context;

    private TextView tvContent, tvJumpLink;

    private MateImageView ivIcon;

    private TextView bottomTriangle, topTriangle, topLeftTriangle;

    private View leftBlankView;

    private String iconUrl = "https://img.assets.example/app-source-prod/" +
            "app-1/50/%E5%BC%95%E5%AF%BC_%E6%9C%89%E8%AE%A4%E8%AF%81icon%403x.png";

    /**
     * Only stored here; a show method puts it on the content view, so a listener set after showing
     * does not reach the current display.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Last source passed to showAbove or showBelow, written on the static instance rather than on
     * this.
     */
    private int source = 0;

    /**
     * Private, so windows are made only through getInstance; the window wraps its content, does
     * not take focus, is not outside-touchable and gets a non-null background drawable.
     */
    private VerifiedTagPopupWindow(Activity activity) {
        super(activity);
        context = activity;
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Returns null for a null activity. The first call creates the window inside a double-checked
     * lock; a later call replaces the existing instance with a fresh window for the given
     * activity, so each call normally yields a new window.
     */
    public static VerifiedTagPopupWindow getInstance(Activity activity) {
        if (activity == null) return null;
        if (instance == null) {
            synchronized (VerifiedTagPopupWindow.class) {
                if (instance == null) {
                    instance = new VerifiedTagPopupWindow(activity);
                }
            }
        } else {
            instance = new VerifiedTagPopupWindow(activity);
        }

        // Activity.registerActivityLifecycleCallbacks exists only from API 29 and reports events
        // for this one activity; below Q nothing here clears instance on pause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    // Dismisses and drops the shared window when this activity pauses, then
                    // unregisters so the callback runs only once; a later getInstance call
                    // registers a new one.
                    if (instance != null) {
                        instance.dismiss();
                        instance = null;
                    }
                    activity.unregisterActivityLifecycleCallbacks(this);
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        }
        return instance;
    }

    private View initContainer() {
        // Caches the views that the data setters and show methods change; all of them come from
        // this window's own content view.
        View view = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_verified_tag_popup, null);
        tvContent = view.findViewById(R.id.tv_verified_tag_text);
        tvJumpLink = view.findViewById(R.id.tv_verified_tag_link);
        ivIcon = view.findViewById(R.id.iv_verified_tag_icon);
        bottomTriangle = view.findViewById(R.id.bottom_triangle);
        topTriangle = view.findViewById(R.id.top_triangle);
        topLeftTriangle = view.findViewById(R.id.top_left_triangle);
        leftBlankView = view.findViewById(R.id.left_blank_view);
        return view;
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Null data leaves the current texts unchanged, but the icon is still loaded from iconUrl.
     */
    public void setVerifiedTagPopData(TagAuthGuide data) {
        if (data != null) {
            setContent(data.getContent());
            tvJumpLink.setText(data.getJumpText());
        }
        ivIcon.load(iconUrl);
    }

    /**
     * Drop-down variant with a fixed 82dp upward shift and a 3-second auto-dismiss; unlike the
     * other two show methods it leaves the arrows, source and tracking untouched and does not need
     * instance.
     */
    public void show(View anchor) {
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            int offsetTargetY = (int) ScreenUtils.dpToPx(82f);
            int bottomTriangleImageViewWidth;
            int locationLeftOffset;
            // measure(0, 0) passes unspecified specs, giving the content's natural size before it
            // is shown, so its width is known for the offset.
            getContentView().measure(0, 0);
            bottomTriangleImageViewWidth = getContentView().getMeasuredWidth();
            // Centers the popup on the anchor: with an anchor 100px wide and a popup 240px wide,
            // the x-offset is (100 - 240) / 2 = -70, which moves the popup 70px to the left.
            locationLeftOffset = (anchor.getWidth() - bottomTriangleImageViewWidth) / 2;
            showAsDropDown(anchor, locationLeftOffset, -offsetTargetY);
            // Posted on the anchor so it runs on the UI thread; it dismisses only if the window is
            // still showing and the activity is not finished.
            anchor.postDelayed(() -> {
                if (!GlideUtils.isActivityFinished(context) && isShowing()) {
                    dismiss();
                }
            }, 3000L);
            getContentView().setOnClickListener(mOnClickListener);
        }
    }

    public void showAbove(View anchor, int source) {
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            if (instance != null) {
                instance.source = source;
                // The tracking argument is 2 for sources below 3 and 1 otherwise; for example,
                // source 1 sends 2 and source 3 sends 1.
                VerifyTagTrackHelperLibIc.INSTANCE.verifyTagShowTrack(source < 3 ? 2 : 1);
                // Only the bottom arrow shows in this variant, because the bubble sits above the
                // anchor.
                instance.bottomTriangle.setVisibility(View.VISIBLE);
                instance.topTriangle.setVisibility(View.GONE);
                instance.topLeftTriangle.setVisibility(View.GONE);

                int bottomTriangleImageViewWidth;
                int contentHeight;
                int offsetTargetY;
                int locationLeftOffset;

                getContentView().measure(0, 0);
                bottomTriangleImageViewWidth = getContentView().getMeasuredWidth();
                contentHeight = getContentView().getMeasuredHeight();
                // showAsDropDown places the popup under the anchor's bottom edge, so subtracting
                // the anchor height, the content height and a 3dp gap lifts it above. Example:
                // content 120px, anchor 40px and gap 9px give 169, so the popup's bottom ends 9px
                // above the anchor's top.
                offsetTargetY = contentHeight + anchor.getHeight() + Dp2pxUtils.dip2px(3f);

                locationLeftOffset = (anchor.getWidth() - bottomTriangleImageViewWidth) / 2;
                showAsDropDown(anchor, locationLeftOffset, -offsetTargetY);

                // All four scales pivot on the horizontal center and the bottom edge (1f), the
                // side facing the anchor; they move between 0, 1.1, 1.05 and 1 with durations of
                // 200, 100, 50 and 50 ms.
                Animation scaleAnimation = new ScaleAnimation(0f, 1.1f
                        , 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setDuration(200L);
                Animation scaleAnimation2 = new ScaleAnimation(1.1f, 1f
                        , 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation2.setDuration(100L);
                Animation scaleAnimation3 = new ScaleAnimation(1f, 1.05f
                        , 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation3.setDuration(50L);
                Animation scaleAnimation4 = new ScaleAnimation(1.05f, 1f
                        , 1.05f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation4.setDuration(50L);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(scaleAnimation2);
                animationSet.addAnimation(scaleAnimation3);
                animationSet.addAnimation(scaleAnimation4);
                getContentView().startAnimation(animationSet);

                // Auto-dismiss after 10 seconds; the instance check skips it once the pause
                // callback has already cleared the window.
                anchor.postDelayed(() -> {
                    if (instance != null) {
                        if (!GlideUtils.isActivityFinished(context) && isShowing()) {
                            dismiss();
                        }
                    }
                }, 10 * 1000L);
                getContentView().setOnClickListener(mOnClickListener);
            }
        }
    }

    public void showBelow(View anchor, int source) {
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            if (instance != null) {
                instance.source = source;
                VerifyTagTrackHelperLibIc.INSTANCE.verifyTagShowTrack(source < 3 ? 2 : 1);
                instance.bottomTriangle.setVisibility(View.GONE);
                // Source 1 uses the top-left arrow and shows the left spacer view; any other
                // source uses the centered top arrow and hides the spacer.
                if (source == 1) {
                    instance.topLeftTriangle.setVisibility(View.VISIBLE);
                    instance.leftBlankView.setVisibility(View.VISIBLE);
                    instance.topTriangle.setVisibility(View.GONE);
                } else {
                    instance.topTriangle.setVisibility(View.VISIBLE);
                    instance.topLeftTriangle.setVisibility(View.GONE);
                    instance.leftBlankView.setVisibility(View.GONE);
                }
                int bottomTriangleImageViewWidth;
                int offsetTargetY;
                int locationLeftOffset;

                getContentView().measure(0, 0);
                bottomTriangleImageViewWidth = getContentView().getMeasuredWidth();
                // A zero y-offset makes the popup hang directly under the anchor's bottom edge.
                offsetTargetY = 0;
                locationLeftOffset = (anchor.getWidth() - bottomTriangleImageViewWidth) / 2;
                showAsDropDown(anchor, locationLeftOffset, -offsetTargetY);

                // Same scale values and durations as showAbove, but the pivot is the top edge
                // (0f), the side next to the anchor when the bubble is below it.
                Animation scaleAnimation = new ScaleAnimation(0f, 1.1f
                        , 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                scaleAnimation.setDuration(200L);
                Animation scaleAnimation2 = new ScaleAnimation(1.1f, 1f
                        , 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                scaleAnimation2.setDuration(100L);
                Animation scaleAnimation3 = new ScaleAnimation(1f, 1.05f
                        , 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                scaleAnimation3.setDuration(50L);
                Animation scaleAnimation4 = new ScaleAnimation(1.05f, 1f
                        , 1.05f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                scaleAnimation4.setDuration(50L);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(scaleAnimation2);
                animationSet.addAnimation(scaleAnimation3);
                animationSet.addAnimation(scaleAnimation4);
                getContentView().startAnimation(animationSet);

                anchor.postDelayed(() -> {
                    if (instance != null) {
                        if (!GlideUtils.isActivityFinished(context) && isShowing()) {
                            dismiss();
                        }
                    }
                }, 10 * 1000L);
                getContentView().setOnClickListener(mOnClickListener);
            }
        }
    }
}
