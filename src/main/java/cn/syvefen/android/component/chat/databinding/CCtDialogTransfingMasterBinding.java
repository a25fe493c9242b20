/*
 * Binds c_ct_dialog_transfing_master, whose root is a LinearLayout rather than a ConstraintLayout,
 * holding a TextView and an ImageView. Inflate feeds bind, and bind returns a binding only when
 * both ids are found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogTransfingMasterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loadingMsg;

    @NonNull
    public final ImageView lotLoading;

    private CCtDialogTransfingMasterBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingMsg,
            @NonNull ImageView lotLoading) {
        this.rootView = rootView;
        this.loadingMsg = loadingMsg;
        this.lotLoading = lotLoading;
    }

    /**
     * Returns the LinearLayout itself, so callers using this type get LinearLayout methods without
     * a cast. The covariant return still satisfies the interface's View-typed getRoot.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTransfingMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogTransfingMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_transfing_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTransfingMasterBinding bind(@NonNull View rootView) {
        int id;
        // loading_msg is checked before lotLoading. If both are absent, the message names
        // loading_msg, since id is set before each lookup and the first break leaves it there.
        missingId: {
            id = R.id.loading_msg;
            TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
            if (loadingMsg == null) {
                break missingId;
            }

            id = R.id.lotLoading;
            ImageView lotLoading = ViewBindings.findChildViewById(rootView, id);
            if (lotLoading == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // children were found.
            return new CCtDialogTransfingMasterBinding((LinearLayout) rootView, loadingMsg, lotLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
