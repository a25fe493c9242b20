/*
 * Binds a two-view dialog layout, a close image and a MateImageView, under a LinearLayout root.
 * inflate creates the root and bind resolves both children. bind throws if either child is absent,
 * so a returned holder always has both set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogConcernGuideBinding implements ViewBinding {

    @NonNull
    public final ImageView ivClose;
    /**
     * The lookup is cast to MateImageView, so a view of another class under iv_content_new fails
     * in bind.
     */
    @NonNull
    public final MateImageView ivContentNew;
    @NonNull
    private final LinearLayout rootView;

    private CCtDialogConcernGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull MateImageView ivContentNew) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivContentNew = ivContentNew;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogConcernGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogConcernGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root, which bind needs. Attaching happens below only
        // when requested.
        View root = inflater.inflate(R.layout.c_ct_dialog_concern_guide, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogConcernGuideBinding bind(@NonNull View rootView) {
        int id;
        // iv_close is checked first. If both views are missing, only iv_close is named in the
        // error.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_content_new;
            MateImageView ivContentNew = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivContentNew == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new CCtDialogConcernGuideBinding((LinearLayout) rootView, ivClose, ivContentNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the missing view's resource name, ending in id/iv_close or
        // id/iv_content_new.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
