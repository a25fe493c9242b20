/*
 * Binds the c_vp_dialog_how_push_queue layout, a RelativeLayout root with six TextViews, into one
 * object of final fields. The inflate overloads inflate the layout and hand its root to bind. bind
 * finds each TextView by id in declaration order and constructs the binding only when none is
 * missing. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogHowPushQueueBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvConfirmInvite;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView tvNotInvite;
    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, after all six lookups have returned non-null views.
     */
    private CVpDialogHowPushQueueBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent, @NonNull TextView tvContent1,
                                         @NonNull TextView tvContent2, @NonNull TextView tvNotInvite, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirmInvite = tvConfirmInvite;
        this.tvContent = tvContent;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvNotInvite = tvNotInvite;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A root that is not a RelativeLayout makes the final cast throw ClassCastException. A view
     * under one of the ids that is not a TextView fails its own cast.
     */
    @NonNull
    public static CVpDialogHowPushQueueBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first gap. If tv_content2 is absent,
            // the three earlier views are found, id holds tv_content2 when the block is left, and
            // that name goes into the message.
            id = R.id.tv_confirm_invite;
            TextView tvConfirmInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmInvite == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content1;
            TextView tvContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            TextView tvContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_not_invite;
            TextView tvNotInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotInvite == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogHowPushQueueBinding((RelativeLayout) rootView, tvConfirmInvite,
                    tvContent, tvContent1, tvContent2, tvNotInvite, tvTitle);
        }
        // getResourceName expands the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogHowPushQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHowPushQueueBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root rather than the parent;
        // the parent still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.c_vp_dialog_how_push_queue, parent, false);
        // Needs a non-null parent when true, as addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
