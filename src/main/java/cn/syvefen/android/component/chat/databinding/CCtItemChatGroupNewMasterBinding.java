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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the `c_ct_item_chat_group_new_master` layout.
 *
 * This class provides type-safe access to all the views in the layout,
 * eliminating the need to use findViewById.
 */
public final class CCtItemChatGroupNewMasterBinding implements ViewBinding {
    /**
     * The root view of the layout, which is a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The avatar view of the new master.
     */
    @NonNull
    public final RingAvatarView avatar;

    /**
     * The check box of the new master.
     */
    @NonNull
    public final ImageView checkBox;

    /**
     * The signature name of the new master.
     */
    @NonNull
    public final TextView tvSignatureName;

    /**
     * Private constructor; instances are created through bind.
     *
     * @param rootView the root view of the layout.
     * @param avatar the avatar view of the new master.
     * @param checkBox the check box of the new master.
     * @param tvSignatureName the signature name of the new master.
     */
    private CCtItemChatGroupNewMasterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull ImageView checkBox,
            @NonNull TextView tvSignatureName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.tvSignatureName = tvSignatureName;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout CCtItemChatGroupNewMasterBinding into a view.
     *
     * @param inflater the LayoutInflater to use to inflate the layout.
     *
     * @return a new instance of the CCtItemChatGroupNewMasterBinding class.
     */
    @NonNull
    public static CCtItemChatGroupNewMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout CCtItemChatGroupNewMasterBinding into a view.
     *
     * @param inflater the LayoutInflater to use to inflate the layout.
     *
     * @param parent the parent view of the layout.
     *
     * @param attachToParent whether to attach the inflated layout to the parent view.
     *
     * @return a new instance of the CCtItemChatGroupNewMasterBinding class.
     */
    @NonNull
    public static CCtItemChatGroupNewMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; parent only provides layout
        // params here.
        View root = inflater.inflate(R.layout.c_ct_item_chat_group_new_master, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout CCtItemChatGroupNewMasterBinding into a view.
     *
     * @param rootView the root view of the layout.
     *
     * @return a new instance of the CCtItemChatGroupNewMasterBinding class.
     */
    @NonNull
    public static CCtItemChatGroupNewMasterBinding bind(@NonNull View rootView) {
        // The ID of the view currently being looked up.
        int id;
        // Children are looked up in a fixed order and the first null leaves the block with id
        // still set to that child's ID, which the error below reports.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tv_signature_name;
            TextView tvSignatureName = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureName == null) {
                break missingId;
            }

            // Return a new instance of the CCtItemChatGroupNewMasterBinding class.
            return new CCtItemChatGroupNewMasterBinding((ConstraintLayout) rootView, avatar, checkBox,
                    tvSignatureName);
        }
        // If any of the views are not found, throw a null pointer exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
