/*
 * Binds the c_vp_dialog_mask_fragment layout to a ConstraintLayout Group, a LottieAnimationView
 * and a title TextView. inflate inflates the layout and delegates to bind. bind resolves the three
 * views by id and throws if any is absent, so a constructed instance always has all of them.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogMaskFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its own visibility to the views it references. It is
     * located by id like any other child.
     */
    @NonNull
    public final Group groupBottom;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogMaskFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupBottom,
                                         @NonNull LottieAnimationView lottieView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.groupBottom = groupBottom;
        this.lottieView = lottieView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This passes a null parent and false, so nothing is attached and no parent layout params
     * apply.
     */
    @NonNull
    public static CVpDialogMaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogMaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. If attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.c_vp_dialog_mask_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogMaskFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break it names the missing view. The order
        // is groupBottom, lottieView, tvTitle.
        missingId: {
            id = R.id.groupBottom;
            Group groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This assumes the layout root is a ConstraintLayout. A different root type fails here
            // with a ClassCastException.
            return new CVpDialogMaskFragmentBinding((ConstraintLayout) rootView, groupBottom,
                    lottieView, tvTitle);
        }
        // The resource name of the missing id is appended to the message, and the result is thrown
        // as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
