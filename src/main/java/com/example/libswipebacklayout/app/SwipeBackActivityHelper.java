package com.example.libswipebacklayout.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.example.libswipebacklayout.SwipeBackLayout;

/**
 * Does the swipe-back work for an activity: a transparent window on create, and the activity's
 * content moved into a SwipeBackLayout after create.
 */
public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
