/*
 * Wraps the c_ct_item_clapping_head_receive layout and exposes the ImageView imgBackPoke and the
 * Lottie view laLightInteraction under a ConstraintLayout root. The constructor is private and is
 * called only from bind, directly or through inflate, so every instance holds all three references
 * non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemClappingHeadReceiveBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBackPoke;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemClappingHeadReceiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.imgBackPoke = imageView;
        this.laLightInteraction = lottieAnimationView;
    }

    @NonNull
    public static CCtItemClappingHeadReceiveBinding bind(@NonNull View view) {
        int id = R.id.img_back_poke;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.la_light_interaction;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                return new CCtItemClappingHeadReceiveBinding((ConstraintLayout) view, imageView, lottieAnimationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemClappingHeadReceiveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemClappingHeadReceiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, even when attachToParent is true, and then calls addView
        // itself. In that case viewGroup must not be null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_clapping_head_receive, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
