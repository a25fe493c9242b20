/*
 * Holds direct references to the views of the c_ct_relieve_global_dialog layout so callers reach
 * them without repeated lookups. Both inflate overloads create the view tree and hand it to bind,
 * which resolves each required child by id in a fixed order and only then builds the instance
 * through the private constructor. The root is a FrameLayout exposed through getRoot, and every
 * other field is a child found under it. A missing child stops binding with an exception naming
 * the absent id, so a returned binding always has all eight children set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtRelieveGlobalDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final RelativeLayout clRoot;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final LinearLayout llTag;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final LinearLayout tvReceive;
    @NonNull
    public final LinearLayout tvRefuse;
    @NonNull
    public final TextView tvTip;
    /**
     * Kept private and reached only through getRoot; it is the same object that was passed to
     * bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private CCtRelieveGlobalDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull RelativeLayout clRoot, @NonNull RingAvatarView ivAvatar, @NonNull LinearLayout llTag,
            @NonNull TextView tvCountdown, @NonNull LinearLayout tvReceive, @NonNull LinearLayout tvRefuse,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clRoot = clRoot;
        this.ivAvatar = ivAvatar;
        this.llTag = llTag;
        this.tvCountdown = tvCountdown;
        this.tvReceive = tvReceive;
        this.tvRefuse = tvRefuse;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRelieveGlobalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRelieveGlobalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is requested, so the parent only
        // supplies layout params here and the add happens once, below. parent must be non-null
        // when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_relieve_global_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRelieveGlobalDialogBinding bind(@NonNull View rootView) {
        // id is updated before every lookup so that, after a break, it still holds the id that was
        // not found.
        int id;
        // Each break leaves this block and skips the return, landing at the error path below.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_root;
            RelativeLayout clRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_tag;
            LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTag == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_receive;
            LinearLayout tvReceive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            id = R.id.tv_refuse;
            LinearLayout tvRefuse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvRefuse == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new CCtRelieveGlobalDialogBinding((FrameLayout) rootView, clContent, clRoot, ivAvatar,
                    llTag, tvCountdown, tvReceive, tvRefuse, tvTip);
        }
        // getResourceName turns the numeric id into package:type/entry form; for example, if
        // cl_content is found but cl_root is absent, id was last set to R.id.cl_root and the
        // message ends with id/cl_root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
