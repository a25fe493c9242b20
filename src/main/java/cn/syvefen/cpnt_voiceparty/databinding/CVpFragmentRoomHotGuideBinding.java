/*
 * Connects the views inflated from R.layout.c_vp_fragment_room_hot_guide to typed fields: a
 * LinearLayout root holding one required LinearLayout child, linContent. inflate builds the
 * hierarchy and calls bind, which finds the child and wraps both.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentRoomHotGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linContent;

    private CVpFragmentRoomHotGuideBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linContent) {
        this.rootView = rootView;
        this.linContent = linContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentRoomHotGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with
     * parent.addView after being inflated with attach false.
     */
    @NonNull
    public static CVpFragmentRoomHotGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_fragment_room_hot_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentRoomHotGuideBinding bind(@NonNull View rootView) {
        // With only one required view there is no labeled block, and the check and throw are
        // written inline. The root cast runs only once linContent has been found.
        int id = R.id.lin_content;
        LinearLayout linContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CVpFragmentRoomHotGuideBinding((LinearLayout) rootView, linContent);
    }
}
