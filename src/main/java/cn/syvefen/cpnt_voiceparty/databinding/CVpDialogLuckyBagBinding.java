/*
 * Holds typed references to the views of the c_vp_dialog_lucky_bag layout, so callers can reach
 * them without looking them up again. Callers either use an inflate overload, which inflates the
 * layout and passes the new root to bind, or call bind on a root they already have. bind looks up
 * six required views below the root and builds an instance only when it finds all of them. The
 * private constructor sets the final fields once, so an instance keeps the views found at bind
 * time.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogLuckyBagBinding implements ViewBinding {
    /**
     * getRoot returns this. bind casts the given root to ConstraintLayout, so a root of any other
     * type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout onlineTab;

    @NonNull
    public final Space space;

    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    @NonNull
    public final TextView tvUserRecord;

    @NonNull
    public final ViewPager viewPager;

    private CVpDialogLuckyBagBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout onlineTab,
                                     @NonNull Space space, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout,
                                     @NonNull TextView tvUserRecord, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.onlineTab = onlineTab;
        this.space = space;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
        this.tvUserRecord = tvUserRecord;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static CVpDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here only so the root gets layout params from it. Attaching is
        // always left to the step below, so both paths hand bind the layout's own root view.
        View root = inflater.inflate(R.layout.c_vp_dialog_lucky_bag, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogLuckyBagBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this block therefore leaves
        // id holding the view that was not found. Views are checked in the order listed, so if
        // several are missing, only the first is reported (online_tab before space, and so on).
        missingId: {
            id = R.id.online_tab;
            // ViewBindings.findChildViewById searches the root's descendants but not the root
            // itself. It returns null if nothing matches.
            TabLayout onlineTab = ViewBindings.findChildViewById(rootView, id);
            if (onlineTab == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tslLayout;
            TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
            if (tslLayout == null) {
                break missingId;
            }

            id = R.id.tvUserRecord;
            TextView tvUserRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvUserRecord == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new CVpDialogLuckyBagBinding((ConstraintLayout) rootView, onlineTab, space,
                    touchClose, tslLayout, tvUserRecord, viewPager);
        }
        // getResourceName turns the int id into its full name, in the form package:type/entry, for
        // the error message. A missing view therefore fails here instead of leaving a null in a
        // NonNull field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
