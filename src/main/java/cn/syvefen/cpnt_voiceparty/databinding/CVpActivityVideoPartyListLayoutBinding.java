/*
 * Gives typed access to the views of the c_vp_activity_video_party_list_layout layout, a
 * ConstraintLayout whose eleven required children include a TabLayout and a ViewPager. Both
 * inflate overloads build the tree and pass its root to bind. bind finds each id in a fixed order
 * and hands all of them to the private constructor, so every instance has every field set. A
 * missing id ends bind with a NullPointerException naming that id's resource, and a view of the
 * wrong class fails its cast with ClassCastException.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityVideoPartyListLayoutBinding implements ViewBinding {
    /**
     * Top view of the tree, readable only through getRoot(). It is not looked up by id, so only
     * its cast to ConstraintLayout is checked, not its presence.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlTitle;

    @NonNull
    public final FrameLayout flCreate;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBoard;

    @NonNull
    public final ImageView ivTop;

    /**
     * Held only as a reference. Nothing here links it to viewPager, so any tab and page wiring is
     * done by whoever uses the binding.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View topBackground;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so bind is the only way to create an instance. It stores the eleven views without
     * further checks.
     */
    private CVpActivityVideoPartyListLayoutBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull ConstraintLayout ctlTitle, @NonNull FrameLayout flCreate, @NonNull ImageView ivAvatar,
                                                   @NonNull ImageView ivBack, @NonNull ImageView ivBoard, @NonNull ImageView ivTop,
                                                   @NonNull TabLayout tabLayout, @NonNull View topBackground, @NonNull TextView tvAvatar,
                                                   @NonNull TextView tvCreate, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ctlTitle = ctlTitle;
        this.flCreate = flCreate;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivBoard = ivBoard;
        this.ivTop = ivTop;
        this.tabLayout = tabLayout;
        this.topBackground = topBackground;
        this.tvAvatar = tvAvatar;
        this.tvCreate = tvCreate;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityVideoPartyListLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and stays detached
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityVideoPartyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false generates the root's layout params from the
        // parent. It still returns the layout root itself, which is what bind needs.
        View root = inflater.inflate(R.layout.c_vp_activity_video_party_list_layout, parent, false);
        // A true attachToParent requires a non-null parent; a null parent here throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityVideoPartyListLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Each lookup overwrites id before searching, so after a break id names the first view
        // that was not found. For example, a layout lacking both tabLayout and viewPager reports
        // R.id.tabLayout.
        missingId:
        {
            id = R.id.ctlTitle;
            ConstraintLayout ctlTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlTitle == null) {
                break missingId;
            }

            id = R.id.flCreate;
            FrameLayout flCreate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCreate == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBoard;
            ImageView ivBoard = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBoard == null) {
                break missingId;
            }

            id = R.id.ivTop;
            ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topBackground;
            // topBackground is kept as a plain View, so no cast is done and a view of any class
            // with this id is accepted.
            View topBackground = ViewBindings.findChildViewById(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            id = R.id.tvAvatar;
            TextView tvAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvatar == null) {
                break missingId;
            }

            id = R.id.tvCreate;
            TextView tvCreate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only after every lookup returned non-null. The root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new CVpActivityVideoPartyListLayoutBinding((ConstraintLayout) rootView, ctlTitle,
                    flCreate, ivAvatar, ivBack, ivBoard, ivTop, tabLayout, topBackground, tvAvatar,
                    tvCreate, viewPager);
        }
        // Converts the numeric id of the failed lookup into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
