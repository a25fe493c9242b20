/*
 * Inflates the c_ct_dialog_loading layout and binds its root, a description TextView and a
 * LottieAnimationView. bind finds the two children by id and throws naming the first one missing.
 * The root needs no lookup and is stored twice: as rootView behind getRoot and as the public
 * clMain field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clMain;

    @NonNull
    public final TextView desc;

    @NonNull
    public final LottieAnimationView imgLottie;

    /**
     * bind always passes the same object for rootView and clMain, so both fields refer to one
     * view.
     */
    private CCtDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clMain, @NonNull TextView desc, @NonNull LottieAnimationView imgLottie) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.desc = desc;
        this.imgLottie = imgLottie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only provides layout params. addView attaches the root so bind gets the root
        // back, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogLoadingBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            // clMain is the root itself, cast with no id check, so a root that is not a
            // LinearLayout throws ClassCastException before any lookup runs.
            LinearLayout clMain = (LinearLayout) rootView;

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.imgLottie;
            LottieAnimationView imgLottie = ViewBindings.findChildViewById(rootView, id);
            if (imgLottie == null) {
                break missingId;
            }

            return new CCtDialogLoadingBinding((LinearLayout) rootView, clMain, desc, imgLottie);
        }
        // If desc is absent, id holds R.id.desc and the message ends with package:id/desc;
        // imgLottie is then never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
