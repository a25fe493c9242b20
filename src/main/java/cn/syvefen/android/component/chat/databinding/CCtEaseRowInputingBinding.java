/*
 * Binds the c_ct_ease_row_inputing layout to typed fields. Both inflate overloads inflate it and
 * pass the root to bind. bind finds a FrameLayout, a LottieAnimationView and a TextView below the
 * root and hands them to the private constructor. A missing view stops bind with a
 * NullPointerException naming its ID, so a partly filled binding is never returned.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtEaseRowInputingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bgLottie;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final TextView tvLoadingFlag;

    private CCtEaseRowInputingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgLottie,
                                      @NonNull LottieAnimationView loading, @NonNull TextView tvLoadingFlag) {
        this.rootView = rootView;
        this.bgLottie = bgLottie;
        this.loading = loading;
        this.tvLoadingFlag = tvLoadingFlag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtEaseRowInputingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is unattached and callers add it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtEaseRowInputingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the LinearLayout root, not parent.
        // Attaching happens separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_ease_row_inputing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtEaseRowInputingBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw after this block with id still holding the failing ID.
        // For example, if bg_lottie is found but loading is not, the message names id/loading.
        missingId:
        {
            id = R.id.bg_lottie;
            FrameLayout bgLottie = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgLottie == null) {
                break missingId;
            }

            id = R.id.loading;
            LottieAnimationView loading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_loading_flag;
            TextView tvLoadingFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingFlag == null) {
                break missingId;
            }

            // Casting throws ClassCastException when the layout's root element is not a
            // LinearLayout.
            return new CCtEaseRowInputingBinding((LinearLayout) rootView, bgLottie, loading, tvLoadingFlag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
