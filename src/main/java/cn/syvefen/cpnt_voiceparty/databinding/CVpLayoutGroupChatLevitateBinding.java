/*
 * Gives typed access to the views of layout c_vp_layout_group_chat_levitate, whose root is a
 * RelativeLayout holding nine required children, including a LottieAnimationView and a
 * GroupTagLayout. Callers either pass an existing view to bind, or call an inflate overload, which
 * inflates the layout and then hands the new root to bind. bind looks the children up in a fixed
 * order and stops at the first one missing, so a returned instance has every field set. The
 * instance keeps no other state, and getRoot returns the same root that was bound.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.GroupTagLayout;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutGroupChatLevitateBinding implements ViewBinding {

    @NonNull
    public final LottieAnimationView bgLottie;

    @NonNull
    public final ImageView groupAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivTitle;

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind casts the view found under tag_container to GroupTagLayout, so a different element type
     * there throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final GroupTagLayout tagContainer;

    @NonNull
    public final TextView tvGroupDesc;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvJoin;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private CVpLayoutGroupChatLevitateBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView bgLottie, @NonNull ImageView groupAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivMark, @NonNull ImageView ivTitle, @NonNull GroupTagLayout tagContainer, @NonNull TextView tvGroupDesc, @NonNull TextView tvGroupName, @NonNull TextView tvJoin) {
        this.rootView = rootView;
        this.bgLottie = bgLottie;
        this.groupAvatar = groupAvatar;
        this.ivClose = ivClose;
        this.ivMark = ivMark;
        this.ivTitle = ivTitle;
        this.tagContainer = tagContainer;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupName = tvGroupName;
        this.tvJoin = tvJoin;
    }

    @NonNull
    public static CVpLayoutGroupChatLevitateBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when the chain falls through it holds the first
        // id not found. For example, if bg_lottie and group_avatar are found but iv_close is not,
        // the exception names iv_close.
        int id = R.id.bg_lottie;
        LottieAnimationView bgLottie = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (bgLottie != null) {
            id = R.id.group_avatar;
            ImageView groupAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
            if (groupAvatar != null) {
                id = R.id.iv_close;
                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivClose != null) {
                    id = R.id.iv_mark;
                    ImageView ivMark = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivMark != null) {
                        id = R.id.iv_title;
                        ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivTitle != null) {
                            id = R.id.tag_container;
                            GroupTagLayout tagContainer = (GroupTagLayout) ViewBindings.findChildViewById(view, id);
                            if (tagContainer != null) {
                                id = R.id.tv_group_desc;
                                TextView tvGroupDesc = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvGroupDesc != null) {
                                    id = R.id.tv_group_name;
                                    TextView tvGroupName = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvGroupName != null) {
                                        id = R.id.tv_join;
                                        TextView tvJoin = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvJoin != null) {
                                            // The root cast assumes the layout's top element is a
                                            // RelativeLayout. Any other root type throws
                                            // ClassCastException here, after all nine children
                                            // were found.
                                            return new CVpLayoutGroupChatLevitateBinding((RelativeLayout) view, bgLottie, groupAvatar, ivClose, ivMark, ivTitle, tagContainer, tvGroupDesc, tvGroupName, tvJoin);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpLayoutGroupChatLevitateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has no ViewGroup from which to build LayoutParams for the
        // root's layout_ attributes, so the caller must supply layout params when adding the view.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpLayoutGroupChatLevitateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams of the parent's type.
        // attachToRoot is literally false, so any attaching is done by the explicit addView below.
        View root = layoutInflater.inflate(R.layout.c_vp_layout_group_chat_levitate, viewGroup, false);
        // attachToParent set to true needs a non-null viewGroup, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after the attach, so a missing child throws while the root is already inside
        // the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
