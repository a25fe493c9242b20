/*
 * Holds typed references to the views of the avatar overdue dialog layout. inflate builds
 * R.layout.c_usr_avatar_overdue_dialog and passes the tree to bind, which searches eight children
 * by id in a fixed order, casts the root ConstraintLayout for the root field, and hands everything
 * to the private constructor. The first id that cannot be found stops the search and is named in a
 * NullPointerException, so a returned object always has every field set.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrAvatarOverdueDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final TextView desc;

    @NonNull
    public final MateImageView ivLeft;

    @NonNull
    public final MateImageView ivRight;

    @NonNull
    public final TextView leftTag;

    @NonNull
    public final TextView rightTag;

    /**
     * Same object as rootView, taken from the cast of the root in bind rather than found by id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    private CUsrAvatarOverdueDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView desc, @NonNull MateImageView ivLeft, @NonNull MateImageView ivRight, @NonNull TextView leftTag, @NonNull TextView rightTag, @NonNull ConstraintLayout root, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.desc = desc;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.leftTag = leftTag;
        this.rightTag = rightTag;
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, so the dialog's own container must add getRoot.
     */
    @NonNull
    public static CUsrAvatarOverdueDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater; attaching happens through
     * addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CUsrAvatarOverdueDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_avatar_overdue_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrAvatarOverdueDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out of this labelled block leaves id
        // holding the view that was not found.
        missingId: {
            id = R.id.btnLeft;
            TextView btnLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnRight;
            TextView btnRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            MateImageView ivLeft = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivRight;
            MateImageView ivRight = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.leftTag;
            TextView leftTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftTag == null) {
                break missingId;
            }

            id = R.id.rightTag;
            TextView rightTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightTag == null) {
                break missingId;
            }

            // Cast instead of looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new CUsrAvatarOverdueDialogBinding((ConstraintLayout) rootView, btnLeft, btnRight, desc,
                    ivLeft, ivRight, leftTag, rightTag, root, title);
        }
        // Only the first gap is reported: if btnLeft and title were both absent, the block breaks
        // at btnLeft, the first check, and title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
