/*
 * Gives typed, final access to the NestedScrollView root of one layout and to sixteen views inside
 * it. Callers either inflate the layout through one of the two inflate methods or hand an existing
 * root to bind, and both paths end in bind, which looks up every view by id in a fixed order. Only
 * when all sixteen are found does bind call the private constructor, so an instance never holds a
 * null view. The first missing id instead ends binding with a NullPointerException naming that id.
 * An instance keeps no other state and is read through its fields and getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.google.android.flexbox.FlexboxLayout;
import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that accepts any binding can reach the root through getRoot. The
 * class is final and its only constructor is private, so bind is the single way to obtain one.
 */
public final class CCtActivityGroupInfoDetailBinding implements ViewBinding {
    /**
     * Stored under its concrete type so getRoot can return NestedScrollView rather than a plain
     * View. It is private and read only through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Like every public field here, it is final and assigned once in the constructor, holding the
     * view bind found under the matching id. Callers may change that view's contents but cannot
     * replace the reference.
     */
    @NonNull
    public final FlexboxLayout flTagContainer;

    @NonNull
    public final LinearLayout groupLevelContainer;

    @NonNull
    public final TextView groupMemberTitle;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final LinearLayout managerContainer;

    @NonNull
    public final ConstraintLayout ownerAvatarLayout;

    @NonNull
    public final LinearLayout rlClassify;

    @NonNull
    public final RelativeLayout rlIntroduction;

    @NonNull
    public final View shapeBg;

    @NonNull
    public final TextView tvClassify;

    @NonNull
    public final TextView tvGroupCode;

    /**
     * findChildViewById is generic, so the declared type is checked at the assignment in bind. The
     * view under this id must be an EmojiTextView or a subclass, otherwise bind fails with a
     * ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final EmojiTextView tvIntroduction;

    @NonNull
    public final TextView tvIntroductionName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNoTag;

    /**
     * Called only from bind after every lookup has succeeded, so each argument is non-null. It
     * copies the references without checking them again.
     */
    private CCtActivityGroupInfoDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull FlexboxLayout flTagContainer, @NonNull LinearLayout groupLevelContainer,
            @NonNull TextView groupMemberTitle, @NonNull ImageView ivAvatar, @NonNull ImageView ivLevel,
            @NonNull LinearLayout managerContainer, @NonNull ConstraintLayout ownerAvatarLayout,
            @NonNull LinearLayout rlClassify, @NonNull RelativeLayout rlIntroduction, @NonNull View shapeBg,
            @NonNull TextView tvClassify, @NonNull TextView tvGroupCode, @NonNull EmojiTextView tvIntroduction,
            @NonNull TextView tvIntroductionName, @NonNull TextView tvName, @NonNull TextView tvNoTag) {
        this.rootView = rootView;
        this.flTagContainer = flTagContainer;
        this.groupLevelContainer = groupLevelContainer;
        this.groupMemberTitle = groupMemberTitle;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.managerContainer = managerContainer;
        this.ownerAvatarLayout = ownerAvatarLayout;
        this.rlClassify = rlClassify;
        this.rlIntroduction = rlIntroduction;
        this.shapeBg = shapeBg;
        this.tvClassify = tvClassify;
        this.tvGroupCode = tvGroupCode;
        this.tvIntroduction = tvIntroduction;
        this.tvIntroductionName = tvIntroductionName;
        this.tvName = tvName;
        this.tvNoTag = tvNoTag;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the root object that was passed to bind, the one the sixteen fields were looked
        // up under.
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without layout params from a
        // parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent, which is the view bind needs. parent only supplies layout params, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.c_ct_activity_group_info_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish here, so an inflated layout that lacks a required view fails
        // the same way as a direct bind.
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupInfoDetailBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which names it in the error below.
        int id;
        // Lookups run in the same order as the fields above, and the first null result breaks out.
        // If both flTagContainer and tvName were absent, only the flTagContainer id would be
        // reported.
        missingId: {
            id = R.id.flTagContainer;
            FlexboxLayout flTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (flTagContainer == null) {
                break missingId;
            }

            id = R.id.group_level_container;
            LinearLayout groupLevelContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupLevelContainer == null) {
                break missingId;
            }

            id = R.id.group_member_title;
            TextView groupMemberTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberTitle == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.manager_container;
            LinearLayout managerContainer = ViewBindings.findChildViewById(rootView, id);
            if (managerContainer == null) {
                break missingId;
            }

            id = R.id.ownerAvatarLayout;
            ConstraintLayout ownerAvatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (ownerAvatarLayout == null) {
                break missingId;
            }

            id = R.id.rlClassify;
            LinearLayout rlClassify = ViewBindings.findChildViewById(rootView, id);
            if (rlClassify == null) {
                break missingId;
            }

            id = R.id.rlIntroduction;
            RelativeLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (rlIntroduction == null) {
                break missingId;
            }

            id = R.id.shape_bg;
            View shapeBg = ViewBindings.findChildViewById(rootView, id);
            if (shapeBg == null) {
                break missingId;
            }

            id = R.id.tvClassify;
            TextView tvClassify = ViewBindings.findChildViewById(rootView, id);
            if (tvClassify == null) {
                break missingId;
            }

            id = R.id.tvGroupCode;
            TextView tvGroupCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupCode == null) {
                break missingId;
            }

            id = R.id.tvIntroduction;
            EmojiTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tvIntroductionName;
            TextView tvIntroductionName = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroductionName == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNoTag;
            TextView tvNoTag = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTag == null) {
                break missingId;
            }

            // The root itself is cast here, so bind also requires rootView to be a
            // NestedScrollView. Any other root type fails with a ClassCastException, and only
            // after all sixteen lookups have passed.
            return new CCtActivityGroupInfoDetailBinding((NestedScrollView) rootView, flTagContainer,
                    groupLevelContainer, groupMemberTitle, ivAvatar, ivLevel, managerContainer,
                    ownerAvatarLayout, rlClassify, rlIntroduction, shapeBg, tvClassify, tvGroupCode,
                    tvIntroduction, tvIntroductionName, tvName, tvNoTag);
        }
        // Reached only through a break, when id still holds the id of the lookup that returned
        // null. getResourceName turns that number into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
        // inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
