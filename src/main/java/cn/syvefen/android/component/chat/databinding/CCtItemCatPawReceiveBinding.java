/*
 * Binds the c_ct_item_cat_paw_receive layout, a ConstraintLayout with a click target View, two
 * ImageViews and a LottieAnimationView, to typed fields. inflate creates the tree and passes it to
 * bind, which searches for the four children in a fixed order and builds the binding once all are
 * present. getRoot returns the ConstraintLayout those searches started from.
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

public final class CCtItemCatPawReceiveBinding implements ViewBinding {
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

    private CCtItemCatPawReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
                                        @NonNull ImageView imgBackPoke, @NonNull ImageView imgStatic,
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
    public static CCtItemCatPawReceiveBinding bind(@NonNull View rootView) {
        // Set before each search so the error path after the labeled block reports the failing
        // child.
        int id;
        missingId:
        {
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
            LottieAnimationView laLightInteraction = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                // The last of the four checks; passing it means every field of the binding will be
                // non-null.
                break missingId;
            }

            return new CCtItemCatPawReceiveBinding((ConstraintLayout) rootView, clickView, imgBackPoke,
                    imgStatic, laLightInteraction);
        }
        // Example: if click_view is found but img_back_poke is not, id is R.id.img_back_poke, the
        // message ends with its resource name, and img_static and la_light_interaction are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemCatPawReceiveBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_cat_paw_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemCatPawReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
