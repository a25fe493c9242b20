/*
 * Static helpers for activities: fetching the window's root view, sending the task to the home
 * screen, detecting translucent or floating windows through reflection on framework internals, and
 * starting activities or setting results. Each start or result call can take an optional IBuilder
 * that fills the Intent before it is sent. The jump overloads start from the application context
 * returned by MartianApp.getInstance(), while jumpForResult and setResult work on the given
 * activity.
 */
package cn.syvefen.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.widget.FrameLayout;

import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.reflect.Method;

/**
 * activity相关代码优化
 *
 */
public class ActivityUtils {
    /**
     * 获取当前所在Activity的根View
     */
    public static FrameLayout getActivityDecorView(Activity activity) {
        try {
            // If the decor view is not a FrameLayout, the cast throws. That and any other failure
            // become null, so callers must null-check the result.
            return (FrameLayout) activity.getWindow().getDecorView();
        } catch (Exception e) {
            return null;
        }
    }

    public static void goBackground(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            activity.startActivity(intent);
        } catch (Exception ex) {
            // If no home activity can be started, the activity is finished instead, so the user
            // still leaves this screen.
            activity.finish();
        }
    }

    /**
     * 判断当前Activity是否透明背景的Activity
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable attribute array by reflection and passes the
            // styled attributes to the hidden static ActivityInfo.isTranslucentOrFloating. Any
            // reflective failure leaves the result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    public static void jump(Class<?> clazz) {
        jump(clazz, null);
    }

    public static void jumpForResult(Activity activity, Class<?> clazz, int requestCode) {
        jumpForResult(activity, clazz, requestCode, null);
    }

    public static void setResult(Activity activity, int resultCode) {
        setResult(activity, resultCode, null);
    }

    public static void jump(Class<?> clazz, IBuilder iBuilder) {
        final Context app = MartianApp.getInstance();
        Intent intent = new Intent(app, clazz);
        // Needed because the start comes from the application context, which is not an activity
        // and has no task to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (iBuilder != null) {
            iBuilder.with(intent);
        }
        app.startActivity(intent);
    }

    public static void jumpForResult(Activity activity, Class<?> clazz, IBuilder iBuilder) {
        // Passes request code 0.
        jumpForResult(activity, clazz, 0, iBuilder);
    }

    public static void setResult(Activity activity, int resultCode, IBuilder iBuilder) {
        Intent intent = new Intent();
        if (iBuilder != null) {
            iBuilder.with(intent);
        }
        activity.setResult(resultCode, intent);
    }

    public static void jumpForResult(Activity activity, Class<?> clazz, int requestCode, IBuilder iBuilder) {
        Intent intent = new Intent(activity, clazz);
        if (iBuilder != null) {
            iBuilder.with(intent);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public interface IBuilder {
        void with(Intent intent);
    }
}
