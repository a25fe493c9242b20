/*
 * Inflates a layout whose root is a ConstraintLayout, or wraps one that is already inflated, and
 * keeps a final reference to each of its nine named child views so callers need no id lookups of
 * their own. Both inflate overloads end in bind, which finds every child by id and builds an
 * instance only when all nine are present. If one is absent, bind throws and names the first
 * missing id. The constructor is private, so instances come only from bind, and each field is set
 * once there.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.levitate.CircleCountProgress;
import cn.syvefen.cpnt_voiceparty.levitate.MultiAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewWolfPushLevitateNoRelationBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it is the view given to bind, never the parent passed
     * to inflate.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bgContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final MultiAvatarView multiAvatarView;

    @NonNull
    public final CircleCountProgress pbProgress;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and it passes views it has already checked for null, so every NonNull
     * field holds in each instance.
     */
    private CVpViewWolfPushLevitateNoRelationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bgContainer, @NonNull ImageView icon, @NonNull ImageView ivClose, @NonNull LinearLayout llDesc, @NonNull MultiAvatarView multiAvatarView, @NonNull CircleCountProgress pbProgress, @NonNull TextView tvSubTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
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

    /**
     * Returns the layout's own root even when inflate added it to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent to build LayoutParams from, so the root's layout
     * attributes are not applied until the caller adds it somewhere.
     */
    @NonNull
    public static CVpViewWolfPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewWolfPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater make LayoutParams from the parent but leaves
        // the root detached. With true it would return the parent instead, and bind needs this
        // layout's own root.
        View root = inflater.inflate(R.layout.c_vp_view_wolf_push_levitate_no_relation, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewWolfPushLevitateNoRelationBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one leaves its id in "id" for the error.
        int id;
        // A labeled block: each break skips the return and falls to the error code below, with id
        // still holding the lookup that failed. For example, if bgContainer and icon are found but
        // ivClose is not, the block exits with id equal to R.id.ivClose.
        missingId: {
            id = R.id.bgContainer;
            LinearLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgContainer == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llDesc;
            LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.multiAvatarView;
            MultiAvatarView multiAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (multiAvatarView == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            CircleCountProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CVpViewWolfPushLevitateNoRelationBinding((ConstraintLayout) rootView, bgContainer,
                    icon, ivClose, llDesc, multiAvatarView, pbProgress, tvSubTitle, tvSure,
                    tvTitle);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // says which view is absent instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
