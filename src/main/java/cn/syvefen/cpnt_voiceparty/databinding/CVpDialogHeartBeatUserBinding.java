/*
 * Binds the c_vp_dialog_heart_beat_user layout, whose root is a TouchSlideLinearLayout holding a
 * TabLayout, a title TextView and a ViewPager. inflate hands the new tree to bind, which looks up
 * the three children and reuses the root itself as tslLayout. If a child id cannot be found, bind
 * throws an exception naming the first missing one.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogHeartBeatUserBinding implements ViewBinding {
    @NonNull
    public final TabLayout onlineTab;
    /**
     * 标题
     */
    @NonNull
    public final TextView title;
    @NonNull
    private final TouchSlideLinearLayout rootView;
    /**
     * Refers to the same object as rootView; bind casts the root into both, so getRoot() and
     * tslLayout are interchangeable.
     */
    @NonNull
    public final TouchSlideLinearLayout tslLayout;
    @NonNull
    public final ViewPager viewPager;

    private CVpDialogHeartBeatUserBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull TabLayout onlineTab, @NonNull TextView title, @NonNull TouchSlideLinearLayout tslLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.onlineTab = onlineTab;
        this.title = title;
        this.tslLayout = tslLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_heart_beat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHeartBeatUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If onlineTab is missing, the later ids are never tried and only R.id.onlineTab is
            // named in the exception.
            id = R.id.onlineTab;
            TabLayout onlineTab = ViewBindings.findChildViewById(rootView, id);
            if (onlineTab == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is assigned without a lookup because findChildViewById searches only below
            // the root; the cast throws ClassCastException if the root is another type, before
            // viewPager is checked.
            TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) rootView;

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new CVpDialogHeartBeatUserBinding((TouchSlideLinearLayout) rootView, onlineTab,
                    title, tslLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
