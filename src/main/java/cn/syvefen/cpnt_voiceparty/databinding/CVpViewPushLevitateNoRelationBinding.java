/*
 * Binds the c_vp_view_push_levitate_no_relation layout into fields for its background container,
 * icon, close button, description row, MultiAvatarView, CircleCountProgress and three text views.
 * Both inflate overloads create the view detached, optionally add it to a parent, and hand it to
 * bind. bind resolves every required id in a fixed order, stopping at the first one it cannot find
 * and throwing a NullPointerException with that id's resource name. When all are found it casts
 * the root to ConstraintLayout and passes the views to the private constructor, which is the only
 * place the final fields are set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPushLevitateNoRelationBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.LinearLayout bgContainer;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.LinearLayout llDesc;

    /**
     * A widget from this module's levitate package. The generic lookup in bind assigns it by type,
     * so a view of another class under this id throws a ClassCastException there.
     */
    @NonNull
    public final cn.syvefen.cpnt_voiceparty.levitate.MultiAvatarView multiAvatarView;

    /**
     * Also a widget from this module's levitate package, found by the pbProgress id and typed as
     * CircleCountProgress.
     */
    @NonNull
    public final cn.syvefen.cpnt_voiceparty.levitate.CircleCountProgress pbProgress;

    @NonNull
    public final android.widget.TextView tvSubTitle;

    @NonNull
    public final android.widget.TextView tvSure;

    @NonNull
    public final android.widget.TextView tvTitle;

    private CVpViewPushLevitateNoRelationBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.widget.LinearLayout bgContainer,
            @NonNull android.widget.ImageView icon,
            @NonNull android.widget.ImageView ivClose,
            @NonNull android.widget.LinearLayout llDesc,
            @NonNull cn.syvefen.cpnt_voiceparty.levitate.MultiAvatarView multiAvatarView,
            @NonNull cn.syvefen.cpnt_voiceparty.levitate.CircleCountProgress pbProgress,
            @NonNull android.widget.TextView tvSubTitle,
            @NonNull android.widget.TextView tvSure,
            @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.bgContainer = bgContainer;
        this.icon = icon;
        this.ivClose = ivClose;
        this.llDesc = llDesc;
        this.multiAvatarView = multiAvatarView;
        this.pbProgress = pbProgress;
        this.tvSubTitle = tvSubTitle;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout's own root; addView below
        // attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_view_push_levitate_no_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewPushLevitateNoRelationBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bgContainer;
            android.widget.LinearLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgContainer == null) {
                break missingId;
            }

            id = R.id.icon;
            android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llDesc;
            android.widget.LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.multiAvatarView;
            cn.syvefen.cpnt_voiceparty.levitate.MultiAvatarView multiAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (multiAvatarView == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            cn.syvefen.cpnt_voiceparty.levitate.CircleCountProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            android.widget.TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvSure;
            android.widget.TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all nine children are found, so a non-ConstraintLayout
            // root fails here with a ClassCastException rather than a missing-view error.
            return new CVpViewPushLevitateNoRelationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    bgContainer, icon, ivClose, llDesc, multiAvatarView, pbProgress, tvSubTitle,
                    tvSure, tvTitle);
        }
        // Reached only through a break. id still holds the id that failed, and getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
