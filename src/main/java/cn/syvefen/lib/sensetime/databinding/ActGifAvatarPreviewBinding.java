/*
 * Holds typed references to the views of the act_gif_avatar_preview layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each required child by
 * id and builds the binding. The constructor is private, so bind is the only place an instance is
 * created, and all fields are final and set once. If a required child is absent from the tree,
 * bind throws instead of returning a partly filled binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ActGifAvatarPreviewBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it, and content refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final MateImageView ivAvatarSample;

    @NonNull
    public final MateImageView ivBG;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivToMerge;

    @NonNull
    public final ImageView ivToMerge1;

    @NonNull
    public final ImageView ivToMerge2;

    @NonNull
    public final ImageView ivToMerge3;

    private ActGifAvatarPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull MateImageView ivAvatarSample,
            @NonNull MateImageView ivBG, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
            @NonNull ImageView ivToMerge, @NonNull ImageView ivToMerge1,
            @NonNull ImageView ivToMerge2, @NonNull ImageView ivToMerge3) {
        this.rootView = rootView;
        this.content = content;
        this.ivAvatarSample = ivAvatarSample;
        this.ivBG = ivBG;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivToMerge = ivToMerge;
        this.ivToMerge1 = ivToMerge1;
        this.ivToMerge2 = ivToMerge2;
        this.ivToMerge3 = ivToMerge3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActGifAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActGifAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the parent only supplies
        // layout params and inflate returns the layout root rather than the parent; attaching is
        // done below instead.
        View root = inflater.inflate(R.layout.act_gif_avatar_preview, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGifAvatarPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a view is missing the break leaves
        // id naming that view. For example, if ivAvatarSample is found but ivBG is not, id equals
        // R.id.ivBG and the thrown message names ivBG's resource.
        missingId: {
            // The root itself serves as content; the cast throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.ivAvatarSample;
            MateImageView ivAvatarSample = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSample == null) {
                break missingId;
            }

            id = R.id.ivBG;
            MateImageView ivBG = ViewBindings.findChildViewById(rootView, id);
            if (ivBG == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivToMerge;
            ImageView ivToMerge = ViewBindings.findChildViewById(rootView, id);
            if (ivToMerge == null) {
                break missingId;
            }

            id = R.id.ivToMerge1;
            ImageView ivToMerge1 = ViewBindings.findChildViewById(rootView, id);
            if (ivToMerge1 == null) {
                break missingId;
            }

            id = R.id.ivToMerge2;
            ImageView ivToMerge2 = ViewBindings.findChildViewById(rootView, id);
            if (ivToMerge2 == null) {
                break missingId;
            }

            id = R.id.ivToMerge3;
            ImageView ivToMerge3 = ViewBindings.findChildViewById(rootView, id);
            if (ivToMerge3 == null) {
                break missingId;
            }

            return new ActGifAvatarPreviewBinding((ConstraintLayout) rootView, content,
                    ivAvatarSample, ivBG, ivBack, ivShare, ivToMerge, ivToMerge1, ivToMerge2,
                    ivToMerge3);
        }
        // Reached only through a break. The local String and the label share the name missingId
        // without clashing, because Java keeps labels and variables apart; the resource name comes
        // back in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
