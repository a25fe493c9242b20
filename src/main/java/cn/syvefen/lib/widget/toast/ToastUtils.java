package cn.syvefen.lib.widget.toast;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import cn.syvefen.lib.utils.core.MateUtilCenter;
import cn.syvefen.lib.widget.R;

/**
 * The toast engine behind MateToast: holds the settings of the next toast (gravity, offsets,
 * colour model, debug background) and shows one custom-view toast at a time. Called on the main
 * thread (MateToast posts every call there).
 */
public final class ToastUtils {

    /**
     * Height of the one-line toast, in dp (MateToast keeps keyboard toasts this far above the view).
     */
    public static int sToastHeight = 48;

    private static int sGravity = Gravity.CENTER;
    private static int sXOffset = 0;
    private static int sYOffset = 0;
    @DrawableRes
    private static int sBgResource = -1;
    private static boolean sIsDebug = false;
    private static ToastModel sToastModel = ToastModel.NORMAL_MODEL;
    private static ToastModel sSwitchToastModel = ToastModel.NORMAL_MODEL;
    private static Toast sToast;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void setIsDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static void setToastModel(ToastModel toastModel) {
        sToastModel = toastModel == null ? ToastModel.NORMAL_MODEL : toastModel;
    }

    /**
     * The model NORMAL_MODEL toasts follow (set by MateToast.setMode).
     */
    public static void setSwitchToastModel(ToastModel toastModel) {
        sSwitchToastModel = toastModel == null ? ToastModel.NORMAL_MODEL : toastModel;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /**
     * Background of debug toasts.
     */
    public static void setBgResource(@DrawableRes int bgResource) {
        sBgResource = bgResource;
    }

    public static View showCustomShort(@LayoutRes int layoutId) {
        Context context = MateUtilCenter.getApp();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        return showCustomShort(view);
    }

    public static View showCustomShort(View view) {
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (parent != null) {
            parent.removeView(view);
        }
        if (view instanceof TextView) {
            applyModel((TextView) view);
        }
        cancel();
        Toast toast = new Toast(new SafeToastContext(MateUtilCenter.getApp()));
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(sGravity, sXOffset, sYOffset);
        sToast = toast;
        toast.show();
        return view;
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Bottom edge of the display in px (its full height, system bars included).
     */
    public static int getDisplayBottom() {
        WindowManager wm = (WindowManager) MateUtilCenter.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return MateUtilCenter.getApp().getResources().getDisplayMetrics().heightPixels;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    private static void applyModel(TextView textView) {
        if (sIsDebug && sBgResource != -1) {
            textView.setBackgroundResource(sBgResource);
            return;
        }
        ToastModel model = sToastModel == ToastModel.NORMAL_MODEL ? sSwitchToastModel : sToastModel;
        textView.setBackgroundResource(model == ToastModel.LIGHT_MODEL ? R.drawable.widget_toast_light : R.drawable.widget_toast_dark);
    }
}
