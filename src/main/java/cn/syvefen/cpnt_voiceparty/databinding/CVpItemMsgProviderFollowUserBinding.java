/*
 * Wraps the c_vp_item_msg_provider_follow_user layout, a ConstraintLayout root with two TextViews,
 * tvAction and tvFollowContent. inflate creates the view hierarchy and passes its root to bind.
 * bind resolves both children and either returns the binding or throws a NullPointerException
 * naming the first id it lacked.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderFollowUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvFollowContent;

    private CVpItemMsgProviderFollowUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAction, @NonNull TextView tvFollowContent) {
        this.rootView = rootView;
        this.tvAction = tvAction;
        this.tvFollowContent = tvFollowContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderFollowUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that inflate can return the root. If attachToParent
        // is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_follow_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderFollowUserBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // tvAction is looked up first, so if both views are absent the error names tvAction.
        missingId: {
            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction != null) {
                id = R.id.tvFollowContent;
                TextView tvFollowContent = ViewBindings.findChildViewById(rootView, id);
                if (tvFollowContent != null) {
                    // Both views were found. The cast requires the root passed to bind to be a
                    // ConstraintLayout.
                    return new CVpItemMsgProviderFollowUserBinding((ConstraintLayout) rootView, tvAction, tvFollowContent);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if tvFollowContent is missing, id holds R.id.tvFollowContent, and its
        // resource name, of the form package:id/tvFollowContent, completes the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
