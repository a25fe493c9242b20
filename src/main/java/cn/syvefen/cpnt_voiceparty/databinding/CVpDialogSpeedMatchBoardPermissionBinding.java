/*
 * Binds the children of R.layout.c_vp_dialog_speed_match_board_permission to typed public fields:
 * eleven children plus the root, which is kept private. Callers either inflate through one of the
 * two inflate overloads, which delegate to bind, or call bind on a root they already have. bind
 * checks each child in declared order and throws at the first one it cannot find, so a returned
 * binding never holds a null field. Fields are final and assigned only in the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogSpeedMatchBoardPermissionBinding implements ViewBinding {
    /**
     * Returned by getRoot. Unlike the edit-board binding, the root is not also exposed as a named
     * field here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatarHead;

    @NonNull
    public final ConstraintLayout clManager;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlagManager;

    @NonNull
    public final RelativeLayout rlAction;

    @NonNull
    public final RingTabLayout tabLayout;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTackBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reachable only from bind, after every argument has been checked for null, so the constructor
     * stores references without checks.
     */
    private CVpDialogSpeedMatchBoardPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatarHead, @NonNull ConstraintLayout clManager, @NonNull ImageView ivBack, @NonNull ImageView ivFlagManager, @NonNull RelativeLayout rlAction, @NonNull RingTabLayout tabLayout, @NonNull TextView tvMe, @NonNull TextView tvName, @NonNull TextView tvTackBack, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.avatarHead = avatarHead;
        this.clManager = clManager;
        this.ivBack = ivBack;
        this.ivFlagManager = ivFlagManager;
        this.rlAction = rlAction;
        this.tabLayout = tabLayout;
        this.tvMe = tvMe;
        this.tvName = tvName;
        this.tvTackBack = tvTackBack;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root has no parent-derived layout params
     * and must be attached by the caller.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout root that bind needs;
     * attaching, when requested, is a separate addView on parent, which must then be non-null.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_board_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchBoardPermissionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so when a lookup fails the shared error path can still say
        // which view was absent.
        int id;
        // A null from any lookup breaks out of this block. The return is reached only when all
        // eleven children were found.
        missingId: {
            id = R.id.avatarHead;
            RingAvatarView avatarHead = ViewBindings.findChildViewById(rootView, id);
            if (avatarHead == null) {
                break missingId;
            }

            id = R.id.clManager;
            ConstraintLayout clManager = ViewBindings.findChildViewById(rootView, id);
            if (clManager == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivFlagManager;
            ImageView ivFlagManager = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagManager == null) {
                break missingId;
            }

            id = R.id.rlAction;
            RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
            if (rlAction == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvMe;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTackBack;
            TextView tvTackBack = ViewBindings.findChildViewById(rootView, id);
            if (tvTackBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException even though every child was found.
            return new CVpDialogSpeedMatchBoardPermissionBinding((ConstraintLayout) rootView,
                    avatarHead, clManager, ivBack, ivFlagManager, rlAction, tabLayout, tvMe, tvName,
                    tvTackBack, tvTitle, viewPager);
        }
        // Resolves the failing id to its full resource name for the message. For example, with
        // viewPager missing but all earlier children present, the message ends in "id/viewPager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
