/*
 * Inflates or wraps a small layout rooted in a ConstraintLayout and keeps references to its
 * TextView tvContent and LinearLayout vgImage. inflate builds the tree and passes its root to
 * bind. bind returns an instance only when both children are found by id, and throws otherwise.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpWindowTipAmusementParkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final LinearLayout vgImage;

    /**
     * Reached only from bind, after both children were checked for null.
     */
    private CVpWindowTipAmusementParkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull LinearLayout vgImage) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.vgImage = vgImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpWindowTipAmusementParkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpWindowTipAmusementParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams here; attaching, if asked, happens next, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_window_tip_amusement_park, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpWindowTipAmusementParkBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one leaves its id in "id" for the error.
        int id;
        // Lookups run in order, tvContent then vgImage. If tvContent exists but vgImage does not,
        // the break leaves id equal to R.id.vgImage, and the error reports that view.
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.vgImage;
            LinearLayout vgImage = ViewBindings.findChildViewById(rootView, id);
            if (vgImage == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new CVpWindowTipAmusementParkBinding((ConstraintLayout) rootView, tvContent,
                    vgImage);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
