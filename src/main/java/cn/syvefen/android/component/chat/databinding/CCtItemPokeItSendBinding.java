/*
 * Binds the c_ct_item_poke_it_send layout, a ConstraintLayout root with one LottieAnimationView
 * child, to typed fields. inflate creates the root and passes it to bind. bind finds the
 * la_light_interaction child and builds the instance, or throws, naming that id if it is absent.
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

public final class CCtItemPokeItSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemPokeItSendBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView laLightInteraction) {
        this.rootView = rootView;
        this.laLightInteraction = laLightInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemPokeItSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no layout params derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPokeItSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that bind receives the layout root, not the parent.
        // The root is added manually afterwards, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_poke_it_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPokeItSendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        missingId: {
            // This is the only required child, so it is the only id the exception below can
            // report.
            id = R.id.la_light_interaction;
            LottieAnimationView laLightInteraction = ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CCtItemPokeItSendBinding((ConstraintLayout) rootView, laLightInteraction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
