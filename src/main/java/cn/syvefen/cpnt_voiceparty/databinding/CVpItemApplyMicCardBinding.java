/*
 * Binds the c_vp_item_apply_mic_card layout, giving callers its ConstraintLayout root and the
 * ApplyMicView child. Both inflate overloads end in bind, which looks the child up under the root
 * and throws a NullPointerException naming the resource when it is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ApplyMicView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemApplyMicCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ApplyMicView applyMicView;

    private CVpItemApplyMicCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ApplyMicView applyMicView) {
        this.rootView = rootView;
        this.applyMicView = applyMicView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemApplyMicCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemApplyMicCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_apply_mic_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemApplyMicCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.applyMicView;
            ApplyMicView applyMicView = (ApplyMicView) ViewBindings.findChildViewById(rootView, id);
            if (applyMicView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CVpItemApplyMicCardBinding((ConstraintLayout) rootView, applyMicView);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
