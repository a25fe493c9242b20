/*
 * Binds the views of the c_pt_dialog_avatar_site layout to typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up the avatar, save and share images, their two
 * containers, the save/share row, the top line image and the site text, then calls the private
 * constructor. Callers either get a binding whose every field holds a view under the root returned
 * by getRoot, or bind throws because one of the eight views is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtDialogAvatarSiteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llSave;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final RelativeLayout rlSaveShare;
    @NonNull
    public final ImageView topLine;
    @NonNull
    public final TextView tvSite;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so no field
     * is ever null.
     */
    private CPtDialogAvatarSiteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivSave, @NonNull ImageView ivShare, @NonNull LinearLayout llSave,
            @NonNull LinearLayout llShare, @NonNull RelativeLayout rlSaveShare, @NonNull ImageView topLine,
            @NonNull TextView tvSite) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.llSave = llSave;
        this.llShare = llShare;
        this.rlSaveShare = rlSaveShare;
        this.topLine = topLine;
        this.tvSite = tvSite;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtDialogAvatarSiteBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, so the caller must add it to a dialog or container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtDialogAvatarSiteBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs; addView below does the attaching instead. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_pt_dialog_avatar_site, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtDialogAvatarSiteBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Lookups run in this order, searching the root's descendants. If ivAvatar is found but
        // ivSave is not, id holds R.id.ivSave when the break fires, and that is the view the
        // exception names.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivSave;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.llSave;
            LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.rlSaveShare;
            RelativeLayout rlSaveShare = ViewBindings.findChildViewById(rootView, id);
            if (rlSaveShare == null) {
                break missingId;
            }

            id = R.id.topLine;
            ImageView topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.tvSite;
            TextView tvSite = ViewBindings.findChildViewById(rootView, id);
            if (tvSite == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new CPtDialogAvatarSiteBinding((ConstraintLayout) rootView, ivAvatar, ivSave,
                    ivShare, llSave, llShare, rlSaveShare, topLine, tvSite);
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
