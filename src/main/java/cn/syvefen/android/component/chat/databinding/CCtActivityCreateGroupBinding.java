/*
 * Holds typed references to three child views of layout c_ct_activity_create_group under a
 * LinearLayout root: an ImageView, a TabLayout and a ViewPager. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks the views up by id and fails on the first one that
 * is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityCreateGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewpager;

    private CCtActivityCreateGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView fansBack, @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityCreateGroupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in the order fans_back, tabLayout, viewpager. The first null result leaves
        // the block, and the value left in id is the one reported.
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException if the layout's root has
            // another type.
            return new CCtActivityCreateGroupBinding((LinearLayout) rootView, fansBack, tabLayout, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the full resource name. For example, if only viewpager
        // is absent, the name ends in id/viewpager.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching happens below, so bind always
        // receives the layout root rather than the parent.
        View rootView = inflater.inflate(R.layout.c_ct_activity_create_group, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
