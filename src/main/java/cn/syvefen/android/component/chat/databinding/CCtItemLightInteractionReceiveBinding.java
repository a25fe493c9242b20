/*
 * Binds the c_ct_item_light_interaction_receive layout, a ConstraintLayout root with a plain View,
 * two ImageViews and a Lottie animation view, to final fields. The inflate overloads pass the new
 * view to bind. bind finds the four children in order, so a returned binding holds no null view,
 * and a missing child stops it with an exception naming that child.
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

public final class CCtItemLightInteractionReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View clickView;
    @NonNull
    public final ImageView imgBackPoke;
    @NonNull
    public final ImageView imgStatic;
    @NonNull
    public final LottieAnimationView laLightInteraction;

    /**
     * Private. It is reached only from bind, after all four lookups have returned non-null.
     */
    private CCtItemLightInteractionReceiveBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull View clickView, @NonNull ImageView imgBackPoke, @NonNull ImageView imgStatic,
                                                  @NonNull LottieAnimationView laLightInteraction) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.imgBackPoke = imgBackPoke;
        this.imgStatic = imgStatic;
        this.laLightInteraction = laLightInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemLightInteractionReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLightInteractionReceiveBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent as false and adds the view by hand, so the flag being true
        // with a null parent ends in a NullPointerException at addView.
        View root = inflater.inflate(R.layout.c_ct_item_light_interaction_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLightInteractionReceiveBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.img_back_poke;
            ImageView imgBackPoke = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBackPoke == null) {
                break missingId;
            }

            id = R.id.img_static;
            ImageView imgStatic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgStatic == null) {
                break missingId;
            }

            id = R.id.la_light_interaction;
            // If la_light_interaction exists but is not a LottieAnimationView, this line fails
            // with ClassCastException rather than the missing-view exception.
            LottieAnimationView laLightInteraction = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                break missingId;
            }

            return new CCtItemLightInteractionReceiveBinding((ConstraintLayout) rootView, clickView,
                    imgBackPoke, imgStatic, laLightInteraction);
        }
        // Reached only by a break. id holds the first id that was not found, in the order
        // click_view, img_back_poke, img_static, la_light_interaction.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
