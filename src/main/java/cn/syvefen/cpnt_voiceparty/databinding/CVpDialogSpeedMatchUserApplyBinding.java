/*
 * Binds the children of R.layout.c_vp_dialog_speed_match_user_apply to typed fields. The fields
 * include a TabLayout, an androidx ViewPager and a TouchSlideLinearLayout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each of the seven children in a fixed
 * order and either builds the binding or throws, naming the first id that is absent. The root is
 * exposed only through getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CVpDialogSpeedMatchUserApplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTip;

    @NonNull
    public final TabLayout onlineTab;

    /**
     * Typed as plain View, so whatever view class the layout uses under this id satisfies the
     * lookup.
     */
    @NonNull
    public final View space;

    @NonNull
    public final TextView title;

    /**
     * Also a plain View; only the id has to match, not the class.
     */
    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    @NonNull
    public final ViewPager viewPager;

    private CVpDialogSpeedMatchUserApplyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTip, @NonNull TabLayout onlineTab, @NonNull View space, @NonNull TextView title, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.flTip = flTip;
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

    @NonNull
    public static CVpDialogSpeedMatchUserApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; when attachToParent is true, the root is added with addView on
     * parent, which must then be non-null.
     */
    @NonNull
    public static CVpDialogSpeedMatchUserApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_user_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchUserApplyBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw after it, with id still set to
        // that lookup's id.
        missingId: {
            id = R.id.flTip;
            FrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
            if (flTip == null) {
                break missingId;
            }

            // The resource id uses an underscore name, while the field has a camel-case name. The
            // missing-view message reports the resource name online_tab, not onlineTab.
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

            // As with online_tab, an error for this view names touch_close, not the field name
            // touchClose.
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

            // Reached only when all seven lookups succeeded. The root itself must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new CVpDialogSpeedMatchUserApplyBinding((ConstraintLayout) rootView, flTip,
                    onlineTab, space, title, touchClose, tslLayout, viewPager);
        }
        // getResourceName gives the package:type/entry form. For example, a missing flTip, checked
        // first, yields a message ending in "id/flTip" regardless of later children.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
