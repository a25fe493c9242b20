/*
 * Binds a layout whose root FrameLayout is also its only bound view. bind does no id lookup: it
 * rejects a null root and stores the root twice, as rootView and as flContent, so getRoot and
 * flContent return the same object.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpActivityHouseDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    private CVpActivityHouseDetailBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; attaching is done by addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_activity_house_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityHouseDetailBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and end up stored in both fields;
        // with it, a null root fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child search is made, so unlike the other bindings this one has no missing-id
        // failure; only a non-FrameLayout root fails, through the cast.
        FrameLayout flContent = (FrameLayout) rootView;
        return new CVpActivityHouseDetailBinding((FrameLayout) rootView, flContent);
    }
}
