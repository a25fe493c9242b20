/*
 * Gives typed access to the two required children of layout c_vp_layout_hot_band, an ImageView and
 * a TextView under a ConstraintLayout root. bind looks up ivHot, then tvContent, and throws
 * NullPointerException naming the first absent id. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutHotBandBinding implements ViewBinding {

    @NonNull
    public final ImageView ivHot;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    private CVpLayoutHotBandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHot, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivHot = ivHot;
        this.tvContent = tvContent;
    }

    @NonNull
    public static CVpLayoutHotBandBinding bind(@NonNull View view) {
        // tvContent is checked only once ivHot is found. If ivHot is missing, id still holds
        // R.id.ivHot when the throw runs, so the message names it.
        int id = R.id.ivHot;
        ImageView ivHot = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivHot != null) {
            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvContent != null) {
                return new CVpLayoutHotBandBinding((ConstraintLayout) view, ivHot, tvContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpLayoutHotBandBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpLayoutHotBandBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies LayoutParams because attachToRoot is false. Attaching is left
        // to the addView below.
        View root = layoutInflater.inflate(R.layout.c_vp_layout_hot_band, viewGroup, false);
        if (attachToParent) {
            // Calls addView on viewGroup directly, so attachToParent set to true needs a non-null
            // parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
