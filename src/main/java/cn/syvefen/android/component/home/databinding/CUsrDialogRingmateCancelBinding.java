/*
 * Binds the c_usr_dialog_ringmate_cancel layout, with a LinearLayout root, to two TextViews,
 * cancelTv and releaseRelationTv. inflate creates the tree and passes it to bind, which finds both
 * texts or throws naming whichever one is missing first. Fields are final and non-null for the
 * life of the instance.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogRingmateCancelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView releaseRelationTv;

    private CUsrDialogRingmateCancelBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelTv, @NonNull TextView releaseRelationTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.releaseRelationTv = releaseRelationTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogRingmateCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogRingmateCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root; parent is used only for
        // LayoutParams.
        View root = inflater.inflate(R.layout.c_usr_dialog_ringmate_cancel, parent, false);
        // Needs a non-null parent whenever this flag is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogRingmateCancelBinding bind(@NonNull View rootView) {
        int id;
        // cancel_tv is checked first; if it is absent, release_relation_tv is never looked up and
        // the message names only cancel_tv.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.release_relation_tv;
            TextView releaseRelationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (releaseRelationTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even when both
            // texts were found.
            return new CUsrDialogRingmateCancelBinding((LinearLayout) rootView, cancelTv, releaseRelationTv);
        }
        // Resolves the failing id to a name such as one ending in id/release_relation_tv for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
