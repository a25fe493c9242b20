/*
 * Static facade that forwards every toast call to MateToast. Text and string-resource overloads go
 * to showToast, while layout-resource and View overloads go to showCustomToast. The Center, Top
 * and Positive variants call the same showToast as plain show, so any placement or styling is left
 * to MateToast rather than decided here.
 */
package cn.syvefen.lib.basic.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import cn.syvefen.lib.widget.toast.MateToast;

public class ToastUtils {
    public static void show(@StringRes int stringResId) {
        MateToast.showToast(stringResId);
    }

    public static void showCenter(CharSequence charSequence) {
        MateToast.showToast(charSequence);
    }

    public static void showPositive(CharSequence msg, int duration) {
        MateToast.showToast(msg);
    }

    public static void showTop(CharSequence charSequence) {
        MateToast.showToast(charSequence);
    }

    public static void show(@StringRes int stringResId, int duration) {
        MateToast.showToast(stringResId);
    }

    /**
     * The argument is a layout resource id, not a string id, so this overload shows a custom view.
     */
    public static void showCenter(@LayoutRes int layoutResId) {
        MateToast.showCustomToast(layoutResId);
    }

    public static void show(CharSequence charSequence) {
        MateToast.showToast(charSequence);
    }

    public static void show(String msg, Object... obj) {
        MateToast.showToast(msg);
    }

    public static void show(String msg, int duration, Object... obj) {
        MateToast.showToast(msg);
    }

    public static void show(CharSequence msg, int duration) {
        MateToast.showToast(msg);
    }

    public static void show(Context context, @LayoutRes int layoutId, int duration) {
        MateToast.showCustomToast(layoutId);
    }

    public static void show(Context context, View view, int duration) {
        MateToast.showCustomToast(view);
    }
}
