/*
 * Binds the c_ct_item_poke_it_receive layout, whose root is a ConstraintLayout, to three typed
 * child fields. inflate creates the root and hands it to bind. bind looks up click_view,
 * img_back_poke and la_light_interaction in that order and builds the instance only if all three
 * are found. Otherwise it throws, naming the first missing id.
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

public final class CCtItemPokeItReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget carrying the click_view id satisfies the lookup.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView imgBackPoke;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemPokeItReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
            @NonNull ImageView imgBackPoke, @NonNull LottieAnimationView laLightInteraction) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.imgBackPoke = imgBackPoke;
        this.laLightInteraction = laLightInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemPokeItReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPokeItReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root. When
        // attachToParent is true, the root is added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_poke_it_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPokeItReceiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // If click_view and la_light_interaction are both missing, the message names
            // click_view, because this lookup runs first.
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.img_back_poke;
            ImageView imgBackPoke = ViewBindings.findChildViewById(rootView, id);
            if (imgBackPoke == null) {
                break missingId;
            }

            id = R.id.la_light_interaction;
            LottieAnimationView laLightInteraction = ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails with ClassCastException here,
            // after all lookups have passed.
            return new CCtItemPokeItReceiveBinding((ConstraintLayout) rootView, clickView,
                    imgBackPoke, laLightInteraction);
        }
        // id holds the value of the lookup that returned null. getResourceName formats it as
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
