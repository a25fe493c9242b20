/*
 * Collects the views of the layout R.layout.c_vp_video_party_dialog_nobility_guide: a plain click
 * View, a close ImageView and a background ImageView. inflate builds the tree, optionally adds it
 * to a parent and passes the root to bind. bind resolves the three ids in order and returns them
 * with the root ConstraintLayout, or throws naming the first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpVideoPartyDialogNobilityGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as plain View, so bind checks only that this id exists, not what widget type it has.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final ImageView mainBg;

    private CVpVideoPartyDialogNobilityGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull View clickView, @NonNull ImageView iconClose, @NonNull ImageView mainBg) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.iconClose = iconClose;
        this.mainBg = mainBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpVideoPartyDialogNobilityGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clickView;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.iconClose;
            ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.mainBg;
            ImageView mainBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mainBg == null) {
                break missingId;
            }

            return new CVpVideoPartyDialogNobilityGuideBinding((ConstraintLayout) rootView,
                    clickView, iconClose, mainBg);
        }
        // getResourceName turns the stored int id into a readable name of the package:type/entry
        // form, so the message shows the layout id by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpVideoPartyDialogNobilityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpVideoPartyDialogNobilityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root joins it solely through addView
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_video_party_dialog_nobility_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
