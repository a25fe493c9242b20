/*
 * Binds the user invite-post layout variant with a LinearLayout root, an ImageView icon, an invite
 * TextView and a tip TextView. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up the three children in a fixed order and constructs the binding only when all
 * are found, so the public fields are never null.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutViewUserInvitePostABinding implements ViewBinding {
    /**
     * getRoot returns this view; it must be a LinearLayout, or the cast in bind throws.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvTip;

    private CUsrLayoutViewUserInvitePostABinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvInvite, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvInvite = tvInvite;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostABinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostABinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false still lets viewGroup provide layout parameters.
        // Adding manually afterward means a true flag with a null viewGroup throws at addView.
        View root = layoutInflater.inflate(R.layout.c_usr_layout_view_user_invite_post_a, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostABinding bind(@NonNull View view) {
        // Each lookup first stores its id, so on failure id names the first missing view. For
        // example, if tvIcon and tvTip are present but tvInvite is missing, the message names
        // tvInvite.
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivIcon != null) {
            id = R.id.tvInvite;
            TextView tvInvite = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvInvite != null) {
                id = R.id.tvTip;
                TextView tvTip = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTip != null) {
                    return new CUsrLayoutViewUserInvitePostABinding((LinearLayout) view, ivIcon, tvInvite, tvTip);
                }
            }
        }
        // Only reached when a lookup returned null; the resource name makes the missing view
        // identifiable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
