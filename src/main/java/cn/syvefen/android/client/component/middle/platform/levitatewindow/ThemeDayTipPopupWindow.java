/*
 * Shows a small tip bubble anchored to a view, placed above, below, left or right of it, and
 * dismisses it after three seconds. showAbove, showToTheRightOf and showToTheLeftOf also show the
 * matching arrow. Two static slots hold the windows: guideInstance is made once and then reused,
 * while instance is replaced by a new window on each getInstance call for any other type. Callers
 * get a window from getInstance, may set its text and click listener, then call a show method.
 * showGuideInstance waits to show the guide tip until a showing normal tip is dismissed. Each show
 * method returns without showing when the anchor is null or not visible, or the activity has
 * finished.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.syvefen.android.client.component.middle.platform.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ThemeDayTipPopupWindow extends PopupWindow {
    /**
     * The normal tip. getInstance reassigns it through the UI executor, and showGuideInstance and
     * showToTheLeftOf read it to see whether it is on screen.
     */
    public static ThemeDayTipPopupWindow instance;
    // 引导弹窗单独实例化,与普通弹窗区分
    public static ThemeDayTipPopupWindow guideInstance;
    /**
     * Assigned only when getInstance builds a normal tip.
     */
    public ThemeDayTipType themeDayTipType;
    /**
     * Attached to the content view by the show methods, so it must be set before showing to take
     * effect.
     */
    private View.OnClickListener mOnClickListener;
    private TextView tvContent;
    private Context context;
    // 底部箭头
    private TextView bottomTriangle;
    private TextView leftTriangle;
    private TextView rightTriangle;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    // getInstance（实例在主线程中创建）
    public static ThemeDayTipPopupWindow getInstance(Activity context, ThemeDayTipType type) {
        // A null activity returns null without touching either static slot.
        if (context == null) return null;
        // GUIDE uses its own slot and is not rebuilt once that slot is set.
        if (type == ThemeDayTipType.GUIDE) {
            if (guideInstance == null){
                // Created at once on the main thread; from other threads creation is posted to the
                // UI executor, so the returned field may still be null there.
                LightExecutor.ui(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        guideInstance = new ThemeDayTipPopupWindow(context);
                        return null;
                    }
                });
            }
            return guideInstance;
        }
        // The normal tip is rebuilt on every call once one exists; off the main thread the
        // return value may be the previous instance if the post has not run yet.
        LightExecutor.ui(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The first normal window is created under a double check and the class lock;
                // later calls take the else branch and replace the window without the lock.
                if (instance == null) {
                    // 类锁
                    synchronized (ThemeDayTipPopupWindow.class) {
                        if (instance == null) {
                            instance = new ThemeDayTipPopupWindow(context);
                            instance.themeDayTipType = type;
                        }
                    }
                } else {
                    instance = new ThemeDayTipPopupWindow(context);
                    instance.themeDayTipType = type;
                }
                return null;
            }
        });
        return instance;
    }

    /**
     * Private, so windows come only from getInstance; the window takes no focus and is not closed
     * by outside touches, so it closes through the timer or dismiss().
     */
    private ThemeDayTipPopupWindow(Activity context) {
        super(context);
        this.context = context;
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Inflated without a parent. The text view and the three arrow views are kept so that
     * showAbove, showToTheRightOf and showToTheLeftOf can leave only one arrow visible.
     */
    private View initContainer() {
        View view = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_theme_day_tip_pop, null);
        tvContent = view.findViewById(R.id.tv_theme_day_tip);
        bottomTriangle = view.findViewById(R.id.bottom_triangle);
        leftTriangle = view.findViewById(R.id.left_triangle);
        rightTriangle = view.findViewById(R.id.right_triangle);
        return view;
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }


    /**
     * 从下到上弹出弹窗
     * @param container 一个控件，作为弹窗依托的父控件
     */
    public void showAbove(View container,ThemeDayTipPopupWindow instance) {
        if (container == null || container.getVisibility() != View.VISIBLE || GlideUtils.isActivityFinished(context)) {
            return;
        }
        // Arrow visibility is set on the passed window, while measuring and showing act on this
        // one.
        instance.bottomTriangle.setVisibility(View.VISIBLE);
        instance.leftTriangle.setVisibility(View.GONE);
        instance.rightTriangle.setVisibility(View.GONE);
        // measure(0, 0) uses an unspecified spec, giving the popup's natural size before it has
        // been laid out.
        getContentView().measure(0, 0);
        int measuredWidth = getContentView().getMeasuredWidth();
        int height = getContentView().getMeasuredHeight();
        // showAsDropDown offsets count from the anchor's bottom-left corner. Example: an anchor
        // 300 px wide and a popup 200 px wide give x = 50, which centres it. If dpToPx(119) gives
        // 238 and the popup is 80 px tall, y = −318, so the popup's bottom sits 238 px above the
        // anchor's bottom edge.
        showAsDropDown(container, (container.getWidth() - measuredWidth) / 2, -(int) ScreenUtils.dpToPx(119) - height);
        // Runs 3 s later on the anchor's message queue, and does nothing if the activity has
        // finished or the tip has already closed.
        container.postDelayed(() -> {
            if (!GlideUtils.isActivityFinished(context) && instance.isShowing()) instance.dismiss();
        }, 3000);
        getContentView().setOnClickListener(mOnClickListener);
    }

    /**
     * 弹出在父容器的下面居中
     * @param container 一个控件，作为弹窗依托的父控件
     */
    public void show(View container) {
        if (container == null || container.getVisibility() != View.VISIBLE || GlideUtils.isActivityFinished(context)) {
            return;
        }
        getContentView().measure(0, 0);
        int measuredWidth = getContentView().getMeasuredWidth();
        // Centred horizontally as in showAbove; the y offset of −82 dp moves the popup's top that
        // far above the anchor's bottom edge.
        showAsDropDown(container, (container.getWidth() - measuredWidth) / 2, -(int) ScreenUtils.dpToPx(82));
        container.postDelayed(() -> {
            if (!GlideUtils.isActivityFinished(context) && isShowing()) dismiss();
        }, 3000);
        getContentView().setOnClickListener(mOnClickListener);
    }

    /**
     *  指定在父容器的右边
     * @param container 一个控件，作为弹窗依托的父控件
     */
    public void showToTheRightOf(View container,ThemeDayTipPopupWindow instance) {
        if (container == null || container.getVisibility() != View.VISIBLE || GlideUtils.isActivityFinished(context)) {
            return;
        }
        instance.leftTriangle.setVisibility(View.VISIBLE);
        instance.bottomTriangle.setVisibility(View.GONE);
        instance.rightTriangle.setVisibility(View.GONE);
        getContentView().measure(0, 0);
        int measuredWidth = getContentView().getMeasuredWidth();
        int height = getContentView().getMeasuredHeight();
        // x = anchor width puts the popup's left edge on the anchor's right edge, and y lines up
        // the two centres. Example: a popup 60 px tall and an anchor 100 px tall give y = −80, so
        // the popup's top is 20 px below the anchor's top and its centre sits at 50 px.
        showAsDropDown(container, container.getMeasuredWidth(), -(height + container.getMeasuredHeight()) / 2);
        container.postDelayed(() -> {
            if (!GlideUtils.isActivityFinished(context) && instance.isShowing())
                instance.dismiss();
        }, 3000);
        getContentView().setOnClickListener(mOnClickListener);
    }

    /**
     *  指定在父容器的左边
     * @param container 一个控件，作为弹窗依托的父控件
     */
    public void showToTheLeftOf(View container, ThemeDayTipPopupWindow instance) {
        if (container == null || container.getVisibility() != View.VISIBLE || GlideUtils.isActivityFinished(context)) {
            return;
        }
        instance.rightTriangle.setVisibility(View.VISIBLE);
        instance.bottomTriangle.setVisibility(View.GONE);
        instance.leftTriangle.setVisibility(View.GONE);
        getContentView().measure(0, 0);
        int measuredWidth = getContentView().getMeasuredWidth();
        int height = getContentView().getMeasuredHeight();
        // x = −popup width puts the popup's right edge on the anchor's left edge, and y centres
        // the popup on a band 36 dp tall. Example: a popup 60 px tall with 36 dp as 72 px gives y
        // = −66, so the popup's centre sits 36 px above the anchor's bottom.
        showAsDropDown(container, -measuredWidth, (int) -((height + ScreenUtils.dpToPx(36)) / 2f));
        container.postDelayed(() -> {
            if (!GlideUtils.isActivityFinished(context) && instance.isShowing())
                instance.dismiss();
        }, 3000);
        // The click listener is attached for the guide tip, or while the normal tip is still showing.
        if (this == guideInstance || (ThemeDayTipPopupWindow.instance != null && ThemeDayTipPopupWindow.instance.isShowing())) {
            getContentView().setOnClickListener(mOnClickListener);
        }

    }

    /**
     * 针对引导弹窗的处理，如果普通弹窗正在显示，则等其消失后再弹出引导弹窗
     */
    public void showGuideInstance(View view) {
        // Same anchor and finished-activity guard as the show methods, checked against this
        // window's context.
        if (view == null || view.getVisibility() != View.VISIBLE || GlideUtils.isActivityFinished(context)) {
            return;
        }
        // A PopupWindow holds one dismiss listener, so setting this one replaces any earlier
        // listener on the normal tip.
        if (instance != null && instance.isShowing()) {
            // 监听当前普通弹窗的消失
            instance.setOnDismissListener(() -> {
                // guideInstance is read when the normal tip closes, not when the listener is set.
                if (guideInstance!=null){
                    // 弹出引导弹窗
                    guideInstance.showToTheLeftOf(view,guideInstance);
                }
            });
        }else if (guideInstance!=null){
            // Nothing shows while guideInstance is still null, for example before getInstance with
            // GUIDE has created it.
            guideInstance.showToTheLeftOf(view,guideInstance);
        }

    }
}
