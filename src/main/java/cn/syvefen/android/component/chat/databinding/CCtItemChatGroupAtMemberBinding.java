package cn.syvefen.android.component.chat.databinding;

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
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the `c_ct_item_chat_group_at_member` layout.
 *
 * This class provides type-safe access to all the views in the layout,
 * eliminating the need to use findViewById.
 */
public final class CCtItemChatGroupAtMemberBinding implements ViewBinding {
    // The root view of the layout, which is a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // The avatar of the group at member.
    @NonNull
    public final RingAvatarView avatar;

    // The check box of the group at member.
    @NonNull
    public final ImageView checkBox;

    // The label of the group at member.
    @NonNull
    public final RingShapeTextView tvLabel;

    // The name of the group at member.
    @NonNull
    public final TextView tvSignatureName;

    // The private constructor of the class.
    private CCtItemChatGroupAtMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull ImageView checkBox, @NonNull RingShapeTextView tvLabel, @NonNull TextView tvSignatureName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.tvLabel = tvLabel;
        this.tvSignatureName = tvSignatureName;
    }

    /**
     * Returns the root of the layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates a CCtItemChatGroupAtMemberBinding from a layout.
     *
     * @param inflater the LayoutInflater to inflate the layout.
     * @return a CCtItemChatGroupAtMemberBinding.
     */
    @NonNull
    public static CCtItemChatGroupAtMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a CCtItemChatGroupAtMemberBinding from a layout.
     *
     * @param inflater the LayoutInflater to inflate the layout.
     * @param root     the parent view for the inflated view.
     * @param attachToRoot whether to attach the inflated view to the parent view.
     * @return a CCtItemChatGroupAtMemberBinding.
     */
    @NonNull
    public static CCtItemChatGroupAtMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation is always detached; root, when present, only supplies layout params, and the
        // view is added to it below if requested.
        View view = inflater.inflate(R.layout.c_ct_item_chat_group_at_member, root, false);
        // A true attachToRoot with a null root fails with NullPointerException at addView.
        if (attachToRoot) {
            // If attachToRoot is true, the view is added to the parent view.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a CCtItemChatGroupAtMemberBinding from a view.
     *
     * @param rootView the view to bind.
     * @return a CCtItemChatGroupAtMemberBinding.
     */
    @NonNull
    public static CCtItemChatGroupAtMemberBinding bind(@NonNull View rootView) {
        // The ID of the view currently being looked up.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it identifies the
        // first missing child; later children are not searched.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            id = R.id.tv_label;
            RingShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            id = R.id.tv_signature_name;
            TextView tvSignatureName = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureName == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            // If all the views are found, create a CCtItemChatGroupAtMemberBinding and return it.
            return new CCtItemChatGroupAtMemberBinding((ConstraintLayout) rootView, avatar, checkBox,
                    tvLabel, tvSignatureName);
        }
        // If any of the views are not found, throw a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
