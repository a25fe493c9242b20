/*
 * Binds the user invite-post layout: a LinearLayout root with a tips ImageView and a bottom
 * TextView. inflate produces the root and hands it to bind. bind finds both children by id and
 * only then constructs, so the two fields are guaranteed non-null.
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

public final class CUsrLayoutViewUserInvitePostBinding implements ViewBinding {
    /**
     * Exposed via getRoot. bind casts the incoming view to LinearLayout, so a different root type
     * raises ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivTipsIcon;
    @NonNull
    public final TextView tvBottom;

    private CUsrLayoutViewUserInvitePostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTipsIcon, @NonNull TextView tvBottom) {
        this.rootView = rootView;
        this.ivTipsIcon = ivTipsIcon;
        this.tvBottom = tvBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. When attachToParent is
        // true, viewGroup must be non-null for addView.
        View root = layoutInflater.inflate(R.layout.c_usr_layout_view_user_invite_post, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostBinding bind(@NonNull View view) {
        // The lookup order is iv_tips_icon, then tv_bottom. Since id is updated before each
        // lookup, a failure reports the first absent view; if tv_bottom is missing, the message
        // names tv_bottom.
        int id = R.id.iv_tips_icon;
        ImageView ivTipsIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivTipsIcon != null) {
            id = R.id.tv_bottom;
            TextView tvBottom = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvBottom != null) {
                return new CUsrLayoutViewUserInvitePostBinding((LinearLayout) view, ivTipsIcon, tvBottom);
            }
        }
        // Resolves the numeric id of the missing view to its resource name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
