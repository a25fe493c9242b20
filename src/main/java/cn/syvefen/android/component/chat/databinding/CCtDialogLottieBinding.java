/*
 * Inflates the c_ct_dialog_lottie layout and binds a LottieAnimationView and a ProgressBar found
 * under its ConstraintLayout root. inflate delegates to bind, which checks the two ids in order
 * and throws with the name of the first absent one. The root is kept both as rootView for getRoot
 * and as the public clMain.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogLottieBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final LottieAnimationView imgLottie;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only bind calls this, passing the same root object for rootView and clMain.
     */
    private CCtDialogLottieBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull LottieAnimationView imgLottie,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.imgLottie = imgLottie;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogLottieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView rather than the inflater, so the returned view is
        // always the new root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogLottieBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            // clMain gets no lookup: the root is cast directly, so a layout whose top element is
            // not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.imgLottie;
            LottieAnimationView imgLottie = ViewBindings.findChildViewById(rootView, id);
            if (imgLottie == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new CCtDialogLottieBinding((ConstraintLayout) rootView, clMain, imgLottie,
                    progressBar);
        }
        // id names the lookup that broke out. With progress_bar missing, for example, imgLottie
        // was already found and the message names progress_bar in package:id/progress_bar form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
