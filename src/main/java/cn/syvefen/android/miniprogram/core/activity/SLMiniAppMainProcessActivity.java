/*
 * Sets this activity's entry in the recent-tasks list from the mini app's properties, after the
 * base class has run its own data setup. If the icon list is non-empty, Glide loads the first icon
 * as a bitmap in the background, and the name and bitmap are set when it arrives. Otherwise the
 * name is set at once with no icon.
 */
package cn.syvefen.android.miniprogram.core.activity;

import android.app.ActivityManager;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

@StatusBar(show = false)
public class SLMiniAppMainProcessActivity extends SLMiniAppMainActivity {
    @Override
    protected void dataInit() {
        super.dataInit();
        if (! ListUtils.isEmpty(appProperty.getIcons())) {
            // Only the first icon is used. The task description is set asynchronously in
            // onResourceReady, so until the bitmap loads the task keeps its default label and
            // icon.
            Glide.with(this).asBitmap().load(appProperty.getIcons().get(0)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    String title = appProperty.getName();
                    ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(title, resource);
                    setTaskDescription(taskDescription);
                }
            });
        }else{
            String title = appProperty.getName();
            // A null icon is passed in the constructor's icon argument.
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(title, null);
            setTaskDescription(taskDescription);
        }
    }
}
