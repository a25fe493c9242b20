/*
 * Static entry points that show short custom toasts. Most text variants reduce to a showReal or
 * showRealSpannable call that carries the text, x and y offsets, a Gravity constant and a
 * ToastModel. The int overloads first resolve a string resource through the application context.
 * Text paths drop empty text, and any text that ToastReport.INSTANCE.toastDefend rejects, on the
 * calling thread, then post the real work to the main-thread HANDLER. Inside each posted runnable
 * the shared static ToastUtils settings are written just before showCustomShort, and posts run one
 * after another on one thread, so two calls' settings never interleave. Anchor variants turn a
 * view's on-screen rectangle, or a keyboard-adjusted display height, into a y offset.
 */
package cn.syvefen.lib.widget.toast;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import cn.syvefen.lib.utils.core.AppUtils;
import cn.syvefen.lib.utils.core.BarUtils;
import cn.syvefen.lib.utils.core.MateUtilCenter;
import cn.syvefen.lib.utils.ext.ResourceExtensionKt;
import cn.syvefen.lib.widget.R;

public class MateToast { 
    /**
     * Throws even when reached by reflection; the class is used only through its static methods.
     */
    private MateToast() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * Bound to the main looper, so a show request made from any thread runs on the UI thread in
     * posting order; the filtering done before each post still runs on the caller's thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());


    /**
     * Centred, NORMAL_MODEL, zero offsets and no listener. A String is not a Spannable, so this
     * call resolves to the CharSequence overload of showReal.
     */
    public static void showToast(final String text) {
        showReal(text, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }

    /**
     * The same for any CharSequence; its spans are kept.
     */
    public static void showToast(final CharSequence text) {
        // A Spannable whose static type is CharSequence ends up here rather than in the Spannable
        // overload, and the CharSequence path never installs LinkMovementMethod.
        showReal(text, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }

    /**
     * getString runs on the calling thread and throws Resources.NotFoundException for an unknown
     * id before anything is posted; the same holds for every int overload in this class.
     */
    public static void showToast(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);

    }

    /**
     * From here on the five-argument showReal is used; it passes a null listener, so the result
     * matches the six-argument calls above.
     */
    public static void showToastTop(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.TOP, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTop(final String text) {
        showReal(text, 0, 0, Gravity.TOP, ToastModel.NORMAL_MODEL);
    }

    public static void showToastBottom(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }

    public static void showToastBottom(final String text) {
        showReal(text, 0, 0, Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTopDark(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.TOP, ToastModel.DARK_MODEL);
    }

    public static void showToastTopDark(final String text) {
        showReal(text, 0, 0, Gravity.TOP, ToastModel.DARK_MODEL);
    }

    public static void showToastBottomDark(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    public static void showToastBottomDark(final String text) {
        showReal(text, 0, 0, Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    public static void showToastTopLight(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.TOP, ToastModel.LIGHT_MODEL);
    }

    public static void showToastTopLight(final String text) {
        showReal(text, 0, 0, Gravity.TOP, ToastModel.LIGHT_MODEL);
    }

    public static void showToastBottomLight(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.BOTTOM, ToastModel.LIGHT_MODEL);
    }

    public static void showToastBottomLight(final String text) {
        showReal(text, 0, 0, Gravity.BOTTOM, ToastModel.LIGHT_MODEL);
    }

    public static void showToastDark(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.CENTER, ToastModel.DARK_MODEL);
    }

    public static void showToastDark(final String text) {
        showReal(text, 0, 0, Gravity.CENTER, ToastModel.DARK_MODEL);
    }

    public static void showToastLight(final int resId) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), 0, 0, Gravity.CENTER, ToastModel.LIGHT_MODEL);
    }

    public static void showToastLight(final String text) {
        showReal(text, 0, 0, Gravity.CENTER, ToastModel.LIGHT_MODEL);
    }

    /**
     * The offsets are passed unchanged to ToastUtils.setGravity together with the gravity, so
     * their meaning depends on that gravity.
     */
    public static void showToast(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.CENTER, ToastModel.NORMAL_MODEL);
    }

    public static void showToast(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.CENTER, ToastModel.NORMAL_MODEL);

    }

    public static void showToastTop(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.TOP, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTop(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.TOP, ToastModel.NORMAL_MODEL);
    }

    public static void showToastBottom(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }

    public static void showToastBottom(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTopDark(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.TOP, ToastModel.DARK_MODEL);
    }

    public static void showToastTopDark(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.TOP, ToastModel.DARK_MODEL);
    }

    public static void showToastBottomDark(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    public static void showToastBottomDark(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    public static void showToastTopLight(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.TOP, ToastModel.LIGHT_MODEL);
    }

    public static void showToastTopLight(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.TOP, ToastModel.LIGHT_MODEL);
    }

    public static void showToastBottomLight(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.BOTTOM, ToastModel.LIGHT_MODEL);
    }

    public static void showToastBottomLight(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.BOTTOM, ToastModel.LIGHT_MODEL);
    }

    public static void showToastDark(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.CENTER, ToastModel.DARK_MODEL);
    }

    public static void showToastDark(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.CENTER, ToastModel.DARK_MODEL);
    }

    public static void showToastLight(final int resId, int xOffset, int yOffset) {
        Context context = MateUtilCenter.getApp();
        showReal(context.getResources().getString(resId), xOffset, yOffset, Gravity.CENTER, ToastModel.LIGHT_MODEL);
    }

    public static void showToastLight(final String text, int xOffset, int yOffset) {
        showReal(text, xOffset, yOffset, Gravity.CENTER, ToastModel.LIGHT_MODEL);
    }


    /**
     * Resolves to the Spannable overload of showReal, which keeps the spans. Because these presets
     * pass a null listener, link handling stays off, unlike in showRealSpannable.
     */
    public static void showToast(Spannable cs) {
        showReal(cs, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTop(Spannable cs) {
        showReal(cs, 0, 0, Gravity.TOP, ToastModel.NORMAL_MODEL);
    }

    public static void showToastBottom(Spannable cs) {
        showReal(cs, 0, 0, Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTopDark(Spannable cs) {
        showReal(cs, 0, 0, Gravity.TOP, ToastModel.DARK_MODEL);
    }

    public static void showToastBottomDark(Spannable cs) {
        showReal(cs, 0, 0, Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    public static void showToastTopLight(Spannable cs) {
        showReal(cs, 0, 0, Gravity.TOP, ToastModel.LIGHT_MODEL);
    }

    public static void showToastBottomLight(Spannable cs) {
        showReal(cs, 0, 0, Gravity.BOTTOM, ToastModel.LIGHT_MODEL);
    }

    public static void showToastDark(Spannable cs) {
        showReal(cs, 0, 0, Gravity.CENTER, ToastModel.DARK_MODEL);
    }

    public static void showToastLight(Spannable cs) {
        showReal(cs, 0, 0, Gravity.CENTER, ToastModel.LIGHT_MODEL);
    }


    public static void showToast(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.CENTER, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTop(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.TOP, ToastModel.NORMAL_MODEL);
    }

    public static void showToastBottom(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }

    public static void showToastTopDark(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.TOP, ToastModel.DARK_MODEL);
    }

    public static void showToastBottomDark(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    public static void showToastTopLight(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.TOP, ToastModel.LIGHT_MODEL);
    }

    public static void showToastBottomLight(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.BOTTOM, ToastModel.LIGHT_MODEL);
    }

    public static void showToastDark(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.CENTER, ToastModel.DARK_MODEL);
    }

    public static void showToastLight(Spannable cs, int xOffset, int yOffset) {
        showReal(cs, xOffset, yOffset, Gravity.CENTER, ToastModel.LIGHT_MODEL);
    }


    /**
     * Resolves the string, then defers to the String anchor variant, which does the emptiness and
     * view checks.
     */
    public static void showToastByView(final int resId, View view, ToastDirection toastDirection, int margin) {
        Context context = MateUtilCenter.getApp();
        showToastByView(context.getResources().getString(resId), view, toastDirection, margin);
    }

    /**
     * Resolves the string and defers to the String keyboard variant; the Light and Dark versions
     * below follow the same pattern.
     */
    public static void showToastByViewWithKeyboard(final int resId, View view, int margin) {
        Context context = MateUtilCenter.getApp();
        showToastByViewWithKeyboard(context.getResources().getString(resId), view, margin);
    }

    public static void showToastByViewLightWithKeyboard(final int resId, View view, int margin) {
        Context context = MateUtilCenter.getApp();
        showToastByViewLightWithKeyboard(context.getResources().getString(resId), view, margin);
    }

    public static void showToastByViewDarkWithKeyboard(final int resId, View view, int margin) {
        Context context = MateUtilCenter.getApp();
        showToastByViewDarkWithKeyboard(context.getResources().getString(resId), view, margin);
    }

    public static void showToastByViewLight(final int resId, View view, ToastDirection toastDirection, int margin) {
        Context context = MateUtilCenter.getApp();
        showToastByViewLight(context.getResources().getString(resId), view, toastDirection, margin);
    }

    public static void showToastByViewDark(final int resId, View view, ToastDirection toastDirection, int margin) {
        Context context = MateUtilCenter.getApp();
        showToastByViewDark(context.getResources().getString(resId), view, toastDirection, margin);
    }


    /**
     * Show the toast.
     *
     * @param text    The text.
     */

    public static void showReal(final CharSequence text, int xOffset, int yOffset, int gravity, ToastModel toastModel) {
        // Fills in a null click listener, so overload resolution on the text's static type picks
        // the CharSequence path.
        showReal(text, xOffset, yOffset, gravity, toastModel, null);
    }

    /**
     * Without this Spannable overload, Spannable callers of the five-argument form would reach the
     * CharSequence path.
     */
    public static void showReal(final Spannable cs, int xOffset, int yOffset, int gravity, ToastModel toastModel) {
        showReal(cs, xOffset, yOffset, gravity, toastModel, null);
    }

    /**
     * These convenience forms always use NORMAL_MODEL and always enable LinkMovementMethod, so any
     * ClickableSpans in cs respond to taps.
     */
    public static void showRealSpannable(final Spannable cs, int xOffset, int yOffset) {
        showRealSpannable(cs, xOffset, yOffset, Gravity.CENTER, ToastModel.NORMAL_MODEL);
    }

    public static void showRealSpannableTop(final Spannable cs, int xOffset, int yOffset) {
        showRealSpannable(cs, xOffset, yOffset, Gravity.TOP, ToastModel.NORMAL_MODEL);
    }

    public static void showRealSpannableBottom(final Spannable cs, int xOffset, int yOffset) {
        showRealSpannable(cs, xOffset, yOffset, Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }

    /**
     * Shows an arbitrary layout. Unlike the text paths it has no emptiness or toastDefend check,
     * and a listener, if given, goes on whatever view showCustomShort returns.
     */
    private static void showReal(@LayoutRes final int layoutId, int xOffset, int yOffset, int gravity, ToastModel toastModel, View.OnClickListener clickListener) {
        HANDLER.post(() -> {
            // These static setters run before showCustomShort on every show, so values left by an
            // earlier call, such as the debug flag set by showDebugToast, are replaced first.
            ToastUtils.setIsDebug(false);
            ToastUtils.setToastModel(toastModel);
            ToastUtils.setGravity(gravity, xOffset, yOffset);
            View view = ToastUtils.showCustomShort(layoutId);
            if (clickListener != null) {
                view.setOnClickListener(clickListener);
            }
        });
    }

    /**
     * Main text path. It returns silently on null or empty text (TextUtils.isEmpty covers both)
     * and whenever toastDefend returns true. Both checks run before posting, so a rejected toast
     * never reaches HANDLER.
     */
    public static void showReal(final CharSequence text, int xOffset, int yOffset, int gravity, ToastModel toastModel,
                                View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // toString drops any spans, so toastDefend sees only the plain characters.
        if (ToastReport.INSTANCE.toastDefend(text.toString())) {
            return;
        }

        HANDLER.post(() -> {
            ToastUtils.setIsDebug(false);
            ToastUtils.setToastModel(toastModel);
            ToastUtils.setGravity(gravity, xOffset, yOffset);
            // The cast requires the view returned for widget_toast_layout to be a TextView; the
            // text is set only after showCustomShort has returned that view.
            TextView tv = (TextView) ToastUtils.showCustomShort(R.layout.widget_toast_layout);
            tv.setText(text);
            if (clickListener != null) {
                tv.setOnClickListener(clickListener);
            }
        });
    }

    /**
     * Same as the CharSequence path, except that when a listener is given it also installs
     * LinkMovementMethod so ClickableSpans in cs are handled. Within this class this overload is
     * reached only with a null listener.
     */
    public static void showReal(final Spannable cs, int xOffset, int yOffset, int gravity, ToastModel toastModel,
                                View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(cs)) {
            return;
        }
        if (ToastReport.INSTANCE.toastDefend(cs.toString())) {
            return;
        }

        HANDLER.post(() -> {
            ToastUtils.setIsDebug(false);
            ToastUtils.setToastModel(toastModel);
            ToastUtils.setGravity(gravity, xOffset, yOffset);
            TextView tv = (TextView) ToastUtils.showCustomShort(R.layout.widget_toast_layout);
            tv.setText(cs);
            if (clickListener != null) {
                tv.setOnClickListener(clickListener);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /**
     * Shows a view the caller built, with no content checks.
     */
    private static void showReal(View view, int xOffset, int yOffset, int gravity, ToastModel toastModel, View.OnClickListener clickListener) {
        HANDLER.post(() -> {
            ToastUtils.setIsDebug(false);
            ToastUtils.setToastModel(toastModel);
            ToastUtils.setGravity(gravity, xOffset, yOffset);
            View layout = ToastUtils.showCustomShort(view);
            if (clickListener != null) {
                layout.setOnClickListener(clickListener);
            }
        });
    }

    /**
     * Always installs LinkMovementMethod and takes no listener; the anonymous Runnable applies the
     * same ToastUtils setters as the lambdas elsewhere.
     */
    public static void showRealSpannable(final Spannable spannableString, int xOffset, int yOffset, int gravity, ToastModel toastModel) {
        if (TextUtils.isEmpty(spannableString)) {
            return;
        }
        if (ToastReport.INSTANCE.toastDefend(spannableString.toString())) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.setIsDebug(false);
                ToastUtils.setToastModel(toastModel);
                ToastUtils.setGravity(gravity, xOffset, yOffset);
                TextView tv = (TextView) ToastUtils.showCustomShort(R.layout.widget_toast_layout);
                tv.setText(spannableString);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });

    }

    /**
     * Show the toast.
     *
     * @param text   The text.
     * @param view   锚点,View
     * @param margin y轴偏移
     */
    public static void showToastByView(final String text, View view, ToastDirection toastDirection, int margin) {
        // Emptiness is checked here before the anchor's rectangle is computed, and again later in
        // showReal.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A null view, or one without a context, shows nothing.
        if (view == null || view.getContext() == null) {
            return;
        }
        // getGlobalVisibleRect fills outRect with the anchor's visible area in window-global
        // coordinates; its boolean result is not checked.
        Rect outRect = new Rect();
        //计算锚点坐标
        view.getGlobalVisibleRect(outRect);
        // The y offset is the anchor's bottom edge plus margin; for example, a bottom of 600 px
        // and a margin of 16 gives 616. DIR_BOTTOM maps to Gravity.TOP, while DIR_TOP or a null
        // direction maps to Gravity.BOTTOM with the same offset. x is always 0.
        showReal(text, 0,
                outRect.bottom + margin, toastDirection == ToastDirection.DIR_BOTTOM ? Gravity.TOP : Gravity.BOTTOM,
                ToastModel.NORMAL_MODEL);
    }

    /**
     * Spannable twin of the method above; it goes through the Spannable showReal, so the spans are
     * kept.
     */
    public static void showToastByView(final Spannable cs, View view, ToastDirection toastDirection, int margin) {
        if (TextUtils.isEmpty(cs)) {
            return;
        }
        if (view == null || view.getContext() == null) {
            return;
        }
        Rect outRect = new Rect();
        //计算锚点坐标
        view.getGlobalVisibleRect(outRect);
        showReal(cs, 0,
                outRect.bottom + margin, toastDirection == ToastDirection.DIR_BOTTOM ? Gravity.TOP : Gravity.BOTTOM,
                ToastModel.NORMAL_MODEL);
    }

    /**
     * Show the toast.
     *
     * @param text   The text.
     * @param view   锚点,View
     * @param margin y轴偏移
     */
    public static void showToastByViewWithKeyboard(final String text, View view, int margin) {
        // The top-gravity y offset is display bottom minus status bar height, minus the view's
        // measured height (0 when view is null), minus margin, minus the toast height converted by
        // getDp. If getDp returns 108, then 1600 - 80 - 120 - 24 - 108 gives 1268. A view that has
        // not been measured yet contributes 0, and text emptiness is left to showReal.
        showToastTop(text, 0,
                ToastUtils.getDisplayBottom() - BarUtils.getStatusBarHeight() -
                        (view == null ? 0 : view.getMeasuredHeight()) - margin - ResourceExtensionKt.getDp(ToastUtils.sToastHeight));
    }

    /**
     * Spannable twin that uses the same offset formula.
     */
    public static void showToastByViewWithKeyboard(final Spannable cs, View view, int margin) {
        showToastTop(cs, 0,
                ToastUtils.getDisplayBottom() - BarUtils.getStatusBarHeight() -
                        (view == null ? 0 : view.getMeasuredHeight()) - margin - ResourceExtensionKt.getDp(ToastUtils.sToastHeight));
    }

    /**
     * Show the toast.
     *
     * @param text   The text.
     * @param view   锚点,View
     * @param margin y轴偏移
     */
    public static void showToastByViewLightWithKeyboard(final String text, View view, int margin) {
        // Same formula as showToastByViewWithKeyboard, shown with LIGHT_MODEL.
        showToastTopLight(text, 0,
                ToastUtils.getDisplayBottom() - BarUtils.getStatusBarHeight() -
                        (view == null ? 0 : view.getMeasuredHeight()) - margin - ResourceExtensionKt.getDp(ToastUtils.sToastHeight));
    }

    public static void showToastByViewLightWithKeyboard(final Spannable cs, View view, int margin) {
        showToastTopLight(cs, 0,
                ToastUtils.getDisplayBottom() - BarUtils.getStatusBarHeight() -
                        (view == null ? 0 : view.getMeasuredHeight()) - margin - ResourceExtensionKt.getDp(ToastUtils.sToastHeight));
    }

    /**
     * Show the toast.
     *
     * @param text   The text.
     * @param view   锚点,View
     * @param margin y轴偏移
     */
    public static void showToastByViewDarkWithKeyboard(final String text, View view, int margin) {
        // Same formula again, shown with DARK_MODEL.
        showToastTopDark(text, 0,
                ToastUtils.getDisplayBottom() - BarUtils.getStatusBarHeight() -
                        (view == null ? 0 : view.getMeasuredHeight()) - margin - ResourceExtensionKt.getDp(ToastUtils.sToastHeight));
    }

    public static void showToastByViewDarkWithKeyboard(final Spannable cs, View view, int margin) {
        showToastTopDark(cs, 0,
                ToastUtils.getDisplayBottom() - BarUtils.getStatusBarHeight() -
                        (view == null ? 0 : view.getMeasuredHeight()) - margin - ResourceExtensionKt.getDp(ToastUtils.sToastHeight));
    }

    /**
     * Identical to showToastByView apart from passing LIGHT_MODEL.
     */
    public static void showToastByViewLight(final String text, View view, ToastDirection toastDirection, int margin) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (view == null || view.getContext() == null) {
            return;
        }
        Rect outRect = new Rect();
        //计算锚点坐标
        view.getGlobalVisibleRect(outRect);
        showReal(text, 0,
                outRect.bottom + margin, toastDirection == ToastDirection.DIR_BOTTOM ? Gravity.TOP : Gravity.BOTTOM,
                ToastModel.LIGHT_MODEL);
    }

    public static void showToastByViewLight(final Spannable cs, View view, ToastDirection toastDirection, int margin) {
        if (TextUtils.isEmpty(cs)) {
            return;
        }
        if (view == null || view.getContext() == null) {
            return;
        }
        Rect outRect = new Rect();
        //计算锚点坐标
        view.getGlobalVisibleRect(outRect);
        showReal(cs, 0,
                outRect.bottom + margin, toastDirection == ToastDirection.DIR_BOTTOM ? Gravity.TOP : Gravity.BOTTOM,
                ToastModel.LIGHT_MODEL);
    }

    /**
     * Identical to showToastByView apart from passing DARK_MODEL.
     */
    public static void showToastByViewDark(final String text, View view, ToastDirection toastDirection, int margin) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (view == null || view.getContext() == null) {
            return;
        }
        Rect outRect = new Rect();
        //计算锚点坐标
        view.getGlobalVisibleRect(outRect);
        showReal(text, 0, outRect.bottom + margin, toastDirection == ToastDirection.DIR_BOTTOM ? Gravity.TOP : Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    public static void showToastByViewDark(final Spannable cs, View view, ToastDirection toastDirection, int margin) {
        if (TextUtils.isEmpty(cs)) {
            return;
        }
        if (view == null || view.getContext() == null) {
            return;
        }
        Rect outRect = new Rect();
        //计算锚点坐标
        view.getGlobalVisibleRect(outRect);
        showReal(cs, 0, outRect.bottom + margin, toastDirection == ToastDirection.DIR_BOTTOM ? Gravity.TOP : Gravity.BOTTOM, ToastModel.DARK_MODEL);
    }

    /**
     * Maps true to LIGHT_MODEL and false to DARK_MODEL and hands the result to
     * ToastUtils.setSwitchToastModel. The per-call model is still written by setToastModel on
     * every show.
     */
    public static void setMode(boolean isLight) {
        if (isLight) {
            ToastUtils.setSwitchToastModel(ToastModel.LIGHT_MODEL);
        } else {
            ToastUtils.setSwitchToastModel(ToastModel.DARK_MODEL);
        }
    }

    /**
     * Bypasses ToastUtils entirely and shows a plain system Toast from the application context, so
     * no gravity, model or custom layout applies. The same emptiness and toastDefend filters run
     * first.
     */
    public static void showToastInApp(CharSequence cs) {
        if (TextUtils.isEmpty(cs)) {
            return;
        }
        if (ToastReport.INSTANCE.toastDefend(cs.toString())) {
            return;
        }
        HANDLER.post(() -> Toast.makeText(MateUtilCenter.getApp(), cs, Toast.LENGTH_SHORT).show());
    }

    /**
     * There is no text to filter, so the toast is shown centred with NORMAL_MODEL without any
     * emptiness or toastDefend check.
     */
    public static void showCustomToast(@LayoutRes final int layoutId) {
        showReal(layoutId, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }

    /**
     * Same as the layout form, but for a caller-built view.
     */
    public static void showCustomToast(View view) {
        showReal(view, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }

    /**
     * 显示Debug信息
     */
    public static void showDebugToast(String text) {
        // Shows only when AppUtils reports a debug build; toastDefend is never consulted here.
        if (!AppUtils.isAppDebug()) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        HANDLER.post(() -> {
            // Sets the debug flag and a debug background but no model, so whichever model was last
            // set stays in ToastUtils; the next normal show resets the flag to false.
            ToastUtils.setIsDebug(true);
            ToastUtils.setBgResource(R.drawable.widget_toast_debug);
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            TextView tv = (TextView) ToastUtils.showCustomShort(R.layout.widget_toast_layout);
            tv.setText(text);
        });

    }

    /**
     * Calls ToastUtils.cancel on the caller's thread without going through HANDLER, so a show
     * request that is already posted but has not yet run still appears afterwards.
     */
    public static void cancel() {
        ToastUtils.cancel();
    }
}
