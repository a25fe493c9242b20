/*
 * Binds the c_ct_position_card layout, a ConstraintLayout root holding a Lottie animation view,
 * into a holder of final fields. inflate creates the view tree and delegates to bind, which looks
 * up lottie_path_view among the root's children and throws a NullPointerException naming it if it
 * is absent. The root is exposed through getRoot and also as the public rootPosView field, and
 * both refer to the same view.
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

public final class CCtPositionCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final LottieAnimationView lottiePathView;
    
    /**
     * The same ConstraintLayout as rootView, cast from the root rather than found by id.
     */
    @NonNull
    public final ConstraintLayout rootPosView;
    
    private CCtPositionCardBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull LottieAnimationView lottiePathView,
                                   @NonNull ConstraintLayout rootPosView) {
        this.rootView = rootView;
        this.lottiePathView = lottiePathView;
        this.rootPosView = rootPosView;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPositionCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPositionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but never attached by the inflater; attaching
        // happens below only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_position_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPositionCardBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // The only child lookup, so any failure message from this method names
            // lottie_path_view.
            id = R.id.lottie_path_view;
            LottieAnimationView lottiePathView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottiePathView == null) {
                break missingId;
            }
            
            // Cast after the lookup succeeds; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout rootPosView = (ConstraintLayout) rootView;
            
            return new CCtPositionCardBinding((ConstraintLayout) rootView, lottiePathView,
                    rootPosView);
        }
        // Turns the missing int id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
