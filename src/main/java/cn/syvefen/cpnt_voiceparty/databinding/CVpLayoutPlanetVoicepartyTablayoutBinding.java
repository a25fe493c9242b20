/*
 * Wraps the planet voice party tab layout, whose root is itself the MTabLayout, so there are no
 * child lookups and getRoot returns that tab layout. The one-argument inflate delegates with a
 * null parent and no attaching.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.MTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

public final class CVpLayoutPlanetVoicepartyTablayoutBinding implements ViewBinding {
    @NonNull
    private final MTabLayout rootView;

    private CVpLayoutPlanetVoicepartyTablayoutBinding(@NonNull MTabLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MTabLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutPlanetVoicepartyTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutPlanetVoicepartyTablayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets a non-null parent supply layout params. The view
        // is added to parent separately, so root stays the inflated view rather than the parent.
        View root = inflater.inflate(R.layout.c_vp_layout_planet_voiceparty_tablayout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutPlanetVoicepartyTablayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not an MTabLayout.
        return new CVpLayoutPlanetVoicepartyTablayoutBinding((MTabLayout) rootView);
    }
}
