/*
 * Binds the verified-tag layout, a ConstraintLayout holding a MateImageView icon and a TextView
 * label. inflate inflates the layout and delegates to bind. bind resolves both children by id
 * before constructing, so a binding exists only when both are present.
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

public final class CUsrLayoutVerifiedTagViewBinding implements ViewBinding {
    /**
     * Handed out by getRoot; bind's cast requires the layout's root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView verifiedTagIcon;
    @NonNull
    public final TextView verifiedTagText;

    private CUsrLayoutVerifiedTagViewBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView verifiedTagIcon, @NonNull TextView verifiedTagText) {
        this.rootView = rootView;
        this.verifiedTagIcon = verifiedTagIcon;
        this.verifiedTagText = verifiedTagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrLayoutVerifiedTagViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CUsrLayoutVerifiedTagViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only informs layout parameters here. With attachToParent true, a null
        // viewGroup fails at addView.
        View root = layoutInflater.inflate(R.layout.c_usr_layout_verified_tag_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutVerifiedTagViewBinding bind(@NonNull View view) {
        // Checked in order: icon first, then text. id tracks the current lookup, so the exception
        // names whichever view was missing first.
        int id = R.id.verified_tag_icon;
        MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(view, id);
        if (mateImageView != null) {
            id = R.id.verified_tag_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new CUsrLayoutVerifiedTagViewBinding((ConstraintLayout) view, mateImageView, textView);
            }
        }
        // For example, if only verified_tag_text is absent, id was already reassigned to it, and
        // the message names verified_tag_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
