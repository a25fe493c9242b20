/*
 * Holds typed references to the views of the c_vp_dialog_hall_fame_id_card layout, whose root is a
 * FrameLayout. Callers can inflate the layout, which passes the new tree to bind. They can also
 * pass a tree they inflated themselves straight to bind. bind looks up each required child by
 * resource id and throws at the first one it cannot find. Otherwise it passes all of them to the
 * private constructor, so every public field of a returned instance is non-null. The references
 * are fixed at construction and nothing here reads the tree again.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogHallFameIdCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout idCardContainer;
    /**
     * Same object as the root view: bind casts rootView into this field instead of searching for
     * it, so getRoot() and idContainer return the identical FrameLayout.
     */
    @NonNull
    public final FrameLayout idContainer;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivIdCardBg;
    @NonNull
    public final RecyclerView rvMedal;
    @NonNull
    public final TextView tvBottomSave;
    @NonNull
    public final TextView tvCharm;
    @NonNull
    public final TextView tvCharmFlag;
    @NonNull
    public final TextView tvEnter;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameFlag;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeFlag;
    @NonNull
    public final View vSplit;
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private so that instances come only from bind, which has already checked every argument; the
     * references are stored as given with no further checks.
     */
    private CVpDialogHallFameIdCardBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout idCardContainer, @NonNull FrameLayout idContainer, @NonNull ImageView imgAvatar, @NonNull ImageView ivArrow, @NonNull ImageView ivIdCardBg, @NonNull RecyclerView rvMedal, @NonNull TextView tvBottomSave, @NonNull TextView tvCharm, @NonNull TextView tvCharmFlag, @NonNull TextView tvEnter, @NonNull TextView tvName, @NonNull TextView tvNameFlag, @NonNull TextView tvTime, @NonNull TextView tvTimeFlag, @NonNull View vSplit) {
        this.rootView = rootView;
        this.idCardContainer = idCardContainer;
        this.idContainer = idContainer;
        this.imgAvatar = imgAvatar;
        this.ivArrow = ivArrow;
        this.ivIdCardBg = ivIdCardBg;
        this.rvMedal = rvMedal;
        this.tvBottomSave = tvBottomSave;
        this.tvCharm = tvCharm;
        this.tvCharmFlag = tvCharmFlag;
        this.tvEnter = tvEnter;
        this.tvName = tvName;
        this.tvNameFlag = tvNameFlag;
        this.tvTime = tvTime;
        this.tvTimeFlag = tvTimeFlag;
        this.vSplit = vSplit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHallFameIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_* attributes of the root get no parent to build
        // layout params from and the root is left detached; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHallFameIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the inflater can build layout params for the root from it,
        // but attachToRoot is false so that attaching happens below only when asked; with
        // attachToParent true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_vp_dialog_hall_fame_id_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHallFameIdCardBinding bind(@NonNull View rootView) {
        // id always holds the id last tried, so after a break it names the first view that was not
        // found; e.g. if img_avatar is absent, id is R.id.img_avatar and the exception names that
        // resource.
        int id;
        missingId: {
            id = R.id.id_card_container;
            // findChildViewById searches only the descendants of rootView, not rootView itself,
            // and returns null when nothing under it carries the id.
            ConstraintLayout idCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (idCardContainer == null) {
                break missingId;
            }
            // The root is not looked up by id but cast directly, which throws ClassCastException
            // if the inflated root is not a FrameLayout.
            FrameLayout idContainer = (FrameLayout) rootView;
            id = R.id.img_avatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.iv_id_card_bg;
            ImageView ivIdCardBg = ViewBindings.findChildViewById(rootView, id);
            if (ivIdCardBg == null) {
                break missingId;
            }
            id = R.id.rv_medal;
            RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
            if (rvMedal == null) {
                break missingId;
            }
            id = R.id.tv_bottom_save;
            TextView tvBottomSave = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSave == null) {
                break missingId;
            }
            id = R.id.tv_charm;
            TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
            if (tvCharm == null) {
                break missingId;
            }
            id = R.id.tv_charm_flag;
            TextView tvCharmFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvCharmFlag == null) {
                break missingId;
            }
            id = R.id.tv_enter;
            TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_name_flag;
            TextView tvNameFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvNameFlag == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_time_flag;
            TextView tvTimeFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeFlag == null) {
                break missingId;
            }
            id = R.id.v_split;
            View vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            return new CVpDialogHallFameIdCardBinding((FrameLayout) rootView, idCardContainer,
                    idContainer, imgAvatar, ivArrow, ivIdCardBg, rvMedal, tvBottomSave, tvCharm,
                    tvCharmFlag, tvEnter, tvName, tvNameFlag, tvTime, tvTimeFlag, vSplit);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
