/*
 * Binds the c_ct_item_light_interaction_send layout, a ConstraintLayout root with six children, to
 * final fields. The children are two plain Views, two ImageViews, a LottieAnimationView and a
 * ProgressBar. It shares the click_view, img_static and la_light_interaction ids with the receive
 * item but has no img_back_poke, and adds li_error, li_message_state and li_process_bar. The
 * inflate methods lead into bind, which returns a binding only when all six children are found and
 * otherwise throws with the first missing id.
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

public final class CCtItemLightInteractionSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A plain View with no cast in bind, so the layout may use any View subclass under click_view.
     */
    @NonNull
    public final View clickView;
    @NonNull
    public final ImageView imgStatic;
    @NonNull
    public final LottieAnimationView laLightInteraction;
    @NonNull
    public final ImageView liError;
    /**
     * Also a plain View, so bind checks only that li_message_state exists, not what class it is.
     */
    @NonNull
    public final View liMessageState;
    /**
     * Cast to ProgressBar in bind, so li_process_bar must be a ProgressBar or a subclass of it.
     */
    @NonNull
    public final ProgressBar liProcessBar;

    /**
     * Private. bind supplies the six non-null children only after each lookup has passed.
     */
    private CCtItemLightInteractionSendBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull View clickView, @NonNull ImageView imgStatic,
                                               @NonNull LottieAnimationView laLightInteraction, @NonNull ImageView liError,
                                               @NonNull View liMessageState, @NonNull ProgressBar liProcessBar) {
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
    public static CCtItemLightInteractionSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLightInteractionSendBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and the attach is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_light_interaction_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLightInteractionSendBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Children are checked in this order. If li_error and li_process_bar are both absent,
            // the exception names li_error and li_process_bar is never looked up.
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
            // No cast here, unlike the typed lookups around it, so a wrong widget type under
            // li_message_state passes unnoticed.
            View liMessageState = ViewBindings.findChildViewById(rootView, id);
            if (liMessageState == null) {
                break missingId;
            }

            id = R.id.li_process_bar;
            ProgressBar liProcessBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (liProcessBar == null) {
                break missingId;
            }

            return new CCtItemLightInteractionSendBinding((ConstraintLayout) rootView, clickView,
                    imgStatic, laLightInteraction, liError, liMessageState, liProcessBar);
        }
        // Runs only after a break, and turns the failing id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
