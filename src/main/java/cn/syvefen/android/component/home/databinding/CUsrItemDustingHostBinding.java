/*
 * Binds the c_usr_item_dusting_host layout and exposes typed references to its avatar, head frame,
 * root and three text views. Both inflate overloads and a direct call to bind end in bind. bind
 * finds every child by id before it builds the holder. If any child is missing it throws a
 * NullPointerException that names the absent id, so a layout edit that drops or renames one of
 * these ids fails at bind time, not later on field access.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and each final field is set once
 * there.
 */
public final class CUsrItemDustingHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final FrameLayout headLayout;

    /**
     * This field holds the same object as rootView, so getRoot() and llAdPostRoot can be used
     * interchangeably.
     */
    @NonNull
    public final ConstraintLayout llAdPostRoot;

    @NonNull
    public final TextView tvStab;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWishWord;

    private CUsrItemDustingHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull FrameLayout headLayout,
            @NonNull ConstraintLayout llAdPostRoot, @NonNull TextView tvStab,
            @NonNull TextView tvTime, @NonNull TextView tvWishWord) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.headLayout = headLayout;
        this.llAdPostRoot = llAdPostRoot;
        this.tvStab = tvStab;
        this.tvTime = tvTime;
        this.tvWishWord = tvWishWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemDustingHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets LayoutInflater build layout params from it
     * without attaching. Attaching is then done by hand below, which needs a non-null parent
     * whenever attachToParent is true.
     */
    @NonNull
    public static CUsrItemDustingHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_item_dusting_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemDustingHostBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first miss, report its resource name.
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.headLayout;
            FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            // The root itself fills this slot, so there is no lookup that could miss. The cast
            // throws ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout llAdPostRoot = (ConstraintLayout) rootView;

            id = R.id.tv_stab;
            TextView tvStab = ViewBindings.findChildViewById(rootView, id);
            if (tvStab == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_wish_word;
            TextView tvWishWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWishWord == null) {
                break missingId;
            }

            return new CUsrItemDustingHostBinding((ConstraintLayout) rootView, avatar, headLayout,
                    llAdPostRoot, tvStab, tvTime, tvWishWord);
        }
        // After a break, id still holds the last id assigned. For example, a missing tv_time puts
        // that id's name, in getResourceName's package:type/entry form, into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
