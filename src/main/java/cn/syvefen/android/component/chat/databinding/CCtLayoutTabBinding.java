/*
 * Binds a tab layout item: a ConstraintLayout root holding a MateImageView red dot and a TextView
 * title, both required. bind finds them in that order and throws a NullPointerException naming the
 * first missing id. The inflate overloads load the layout and pass the root to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MateImageView from an imported widget library, so the view under red_dot must be
     * that class or the cast in bind fails.
     */
    @NonNull
    public final MateImageView redDot;

    @NonNull
    public final TextView tabTitle;

    private CCtLayoutTabBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView redDot,
            @NonNull TextView tabTitle) {
        this.rootView = rootView;
        this.redDot = redDot;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTabBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // With both views missing, only red_dot is reported, because the block is left at the
        // first failed lookup before tab_title is searched.
        missingId: {
            id = R.id.red_dot;
            MateImageView redDot = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tab_title;
            TextView tabTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            return new CCtLayoutTabBinding((ConstraintLayout) rootView, redDot, tabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent without being attached. Attachment happens
        // below, and a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_layout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
