/*
 * Binds the c_ct_item_cat_paw_send layout, a ConstraintLayout with a click target, a static image,
 * a Lottie animation, an error image, a plain state View and a ProgressBar, to typed fields.
 * inflate creates the tree and hands it to bind, which searches for the six children in a fixed
 * order. The binding exists only when all six were found; otherwise a NullPointerException names
 * the first missing one. getRoot returns the root those searches began at.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemCatPawSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View clickView;
    @NonNull
    public final ImageView imgStatic;
    @NonNull
    public final LottieAnimationView laLightInteraction;
    @NonNull
    public final ImageView liError;
    /**
     * Typed as plain View, so bind applies no cast and accepts any view carrying li_message_state.
     */
    @NonNull
    public final View liMessageState;
    /**
     * Must be a ProgressBar or a subclass of it, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ProgressBar liProcessBar;

    private CCtItemCatPawSendBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
                                     @NonNull ImageView imgStatic, @NonNull LottieAnimationView laLightInteraction,
                                     @NonNull ImageView liError, @NonNull View liMessageState,
                                     @NonNull ProgressBar liProcessBar) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.imgStatic = imgStatic;
        this.laLightInteraction = laLightInteraction;
        this.liError = liError;
        this.liMessageState = liMessageState;
        this.liProcessBar = liProcessBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemCatPawSendBinding bind(@NonNull View rootView) {
        // Tracks the id under search; the labeled block exists so a break can reach the shared
        // error path with this value set.
        int id;
        missingId:
        {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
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
                break missingId;
            }

            id = R.id.li_error;
            ImageView liError = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (liError == null) {
                break missingId;
            }

            id = R.id.li_message_state;
            View liMessageState = ViewBindings.findChildViewById(rootView, id);
            if (liMessageState == null) {
                break missingId;
            }

            id = R.id.li_process_bar;
            ProgressBar liProcessBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (liProcessBar == null) {
                // A break at this last check still means five children were found, but the binding
                // is not built and li_process_bar is reported.
                break missingId;
            }

            return new CCtItemCatPawSendBinding((ConstraintLayout) rootView, clickView, imgStatic,
                    laLightInteraction, liError, liMessageState, liProcessBar);
        }
        // Example: with click_view and img_static present but la_light_interaction absent, id is
        // R.id.la_light_interaction and the last three lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemCatPawSendBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and adding to parent by hand keeps the return value the layout root,
        // which bind needs, instead of parent.
        View root = inflater.inflate(R.layout.c_ct_item_cat_paw_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemCatPawSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
