/*
 * Binds the children of R.layout.c_vp_dialog_speed_match_users to typed fields: a TabLayout, an
 * androidx ViewPager, a TouchSlideLinearLayout and three simpler views. It has the same views as
 * the user-apply binding except flTip. inflate produces the layout root and hands it to bind. bind
 * checks the six children in order and throws at the first missing one, so a returned instance has
 * no null fields.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CVpDialogSpeedMatchUsersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout onlineTab;

    @NonNull
    public final View space;

    @NonNull
    public final TextView title;

    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    @NonNull
    public final ViewPager viewPager;

    private CVpDialogSpeedMatchUsersBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout onlineTab, @NonNull View space, @NonNull TextView title, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.onlineTab = onlineTab;
        this.space = space;
        this.title = title;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is neither given parent layout params nor attached; the caller adds getRoot() where
     * needed.
     */
    @NonNull
    public static CVpDialogSpeedMatchUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here with addView rather than by the inflater, keeping the return value of
     * inflate the layout root; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static CVpDialogSpeedMatchUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchUsersBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the error path knows which id failed.
        int id;
        missingId: {
            // Checked first, so if several children are missing this is the one reported when it
            // is among them.
            id = R.id.online_tab;
            TabLayout onlineTab = ViewBindings.findChildViewById(rootView, id);
            if (onlineTab == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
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

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // All six lookups passed. The root is cast to ConstraintLayout here, and any other
            // root type throws ClassCastException.
            return new CVpDialogSpeedMatchUsersBinding((ConstraintLayout) rootView, onlineTab, space,
                    title, touchClose, tslLayout, viewPager);
        }
        // Converts the id to its resource name. For example, a missing touch_close view, with
        // earlier ones present, gives a message ending in "id/touch_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
