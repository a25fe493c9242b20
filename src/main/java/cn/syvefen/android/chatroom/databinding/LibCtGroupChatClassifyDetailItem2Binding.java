/*
 * Gives typed access to the views of an item layout rooted in a ConstraintLayout: a round
 * background image, a user-count ring text, an avatar, two backdrop views, a name, a description
 * and a join ring text. inflate creates the view tree and hands it to bind. bind checks eight
 * child ids one after another and fails fast on the first that is absent. The root itself is
 * exposed twice, as rootView through getRoot and as the public itemAll field.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class LibCtGroupChatClassifyDetailItem2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView groupBackGround;

    @NonNull
    public final RingShapeTextView groupUsrCount;

    /**
     * Same object as the root; bind casts rootView instead of looking this up by id.
     */
    @NonNull
    public final ConstraintLayout itemAll;

    @NonNull
    public final ImageView ivGroupAvatar;

    @NonNull
    public final View roundBg;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView tvGroupDesc;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final RingShapeTextView tvJoin;

    private LibCtGroupChatClassifyDetailItem2Binding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView groupBackGround,
            @NonNull RingShapeTextView groupUsrCount,
            @NonNull ConstraintLayout itemAll,
            @NonNull ImageView ivGroupAvatar,
            @NonNull View roundBg,
            @NonNull View shadow,
            @NonNull TextView tvGroupDesc,
            @NonNull TextView tvGroupName,
            @NonNull RingShapeTextView tvJoin) {
        this.rootView = rootView;
        this.groupBackGround = groupBackGround;
        this.groupUsrCount = groupUsrCount;
        this.itemAll = itemAll;
        this.ivGroupAvatar = ivGroupAvatar;
        this.roundBg = roundBg;
        this.shadow = shadow;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupName = tvGroupName;
        this.tvJoin = tvJoin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtGroupChatClassifyDetailItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtGroupChatClassifyDetailItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; the root is added by hand below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.lib_ct_group_chat_classify_detail_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtGroupChatClassifyDetailItem2Binding bind(@NonNull View rootView) {
        // id tracks the lookup under way so the failure path can name exactly which required view
        // was not found.
        int id;
        missingId: {
            id = R.id.group_backGround;
            RoundImageView groupBackGround = ViewBindings.findChildViewById(rootView, id);
            if (groupBackGround != null) {
                id = R.id.group_usr_count;
                RingShapeTextView groupUsrCount = ViewBindings.findChildViewById(rootView, id);
                if (groupUsrCount != null) {
                    // No lookup happens here, so id still holds group_usr_count; a root that is
                    // not a ConstraintLayout throws ClassCastException instead of the missing-view
                    // exception.
                    ConstraintLayout itemAll = (ConstraintLayout) rootView;
                    id = R.id.ivGroupAvatar;
                    ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
                    if (ivGroupAvatar != null) {
                        id = R.id.round_bg;
                        View roundBg = ViewBindings.findChildViewById(rootView, id);
                        if (roundBg != null) {
                            id = R.id.shadow;
                            View shadow = ViewBindings.findChildViewById(rootView, id);
                            if (shadow != null) {
                                id = R.id.tvGroupDesc;
                                TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
                                if (tvGroupDesc != null) {
                                    id = R.id.tvGroupName;
                                    TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvGroupName != null) {
                                        id = R.id.tvJoin;
                                        RingShapeTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
                                        if (tvJoin != null) {
                                            // All eight lookups succeeded, and the root is passed
                                            // in both as rootView and as itemAll.
                                            return new LibCtGroupChatClassifyDetailItem2Binding((ConstraintLayout) rootView, groupBackGround, groupUsrCount, itemAll, ivGroupAvatar, roundBg, shadow, tvGroupDesc, tvGroupName, tvJoin);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a null lookup, jumping past the block to build the error.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, so a missing tvJoin is
        // reported by name instead of as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
