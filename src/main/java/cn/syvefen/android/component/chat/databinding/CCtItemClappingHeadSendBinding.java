/*
 * Binds the c_ct_item_clapping_head_send layout, which needs only one child, the Lottie view
 * laLightInteraction, under a ConstraintLayout root. inflate builds the layout and hands it to
 * bind, which checks the child and returns the holder.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemClappingHeadSendBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemClappingHeadSendBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.laLightInteraction = lottieAnimationView;
    }

    @NonNull
    public static CCtItemClappingHeadSendBinding bind(@NonNull View view) {
        int id = R.id.la_light_interaction;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            return new CCtItemClappingHeadSendBinding((ConstraintLayout) view, lottieAnimationView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemClappingHeadSendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemClappingHeadSendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed to the inflater only so the root's layout params fit that parent
        // type. The view is attached below, and only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_clapping_head_send, viewGroup, false);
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
