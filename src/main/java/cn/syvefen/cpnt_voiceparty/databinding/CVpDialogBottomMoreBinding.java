/*
 * Binds the two children of the bottom "more" dialog layout, a material TabLayout and an androidx
 * ViewPager, to final fields. The inflate methods build the tree from
 * R.layout.c_vp_dialog_bottom_more and pass its root to bind. bind returns a complete binding or
 * throws naming the first missing view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Keeps only final references into one bound tree; a tree inflated again needs a new bind.
 */
public final class CVpDialogBottomMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private CVpDialogBottomMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false so that bind receives the new root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_bottom_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogBottomMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tabLayout is checked first, so if both views are missing, the exception names
            // tabLayout.
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after both children are found, so a root
            // of another class fails here with ClassCastException.
            return new CVpDialogBottomMoreBinding((ConstraintLayout) rootView, tabLayout,
                    viewPager);
        }
        // Turns the failing id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
