/*
 * Wraps the layout R.layout.c_vp_video_party_dialog_guide, exposing a start ImageView, a close
 * TextView and a background ImageView. inflate builds the tree, either detached or added to a
 * parent, and then calls bind. bind finds the three views by id beneath the root and returns them
 * with the root ConstraintLayout, or throws naming the first id that is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpVideoPartyDialogGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnStart;

    @NonNull
    public final TextView iconClose;

    @NonNull
    public final ImageView mainBg;

    private CVpVideoPartyDialogGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnStart, @NonNull TextView iconClose, @NonNull ImageView mainBg) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.iconClose = iconClose;
        this.mainBg = mainBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpVideoPartyDialogGuideBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the exception after the block can report which id failed;
        // for example, a missing iconClose leaves id equal to R.id.iconClose.
        int id;
        missingId: {
            id = R.id.btnStart;
            ImageView btnStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.iconClose;
            TextView iconClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.mainBg;
            ImageView mainBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mainBg == null) {
                break missingId;
            }

            return new CVpVideoPartyDialogGuideBinding((ConstraintLayout) rootView, btnStart,
                    iconClose, mainBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpVideoPartyDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpVideoPartyDialogGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater uses parent only to build the root's layout
        // params. Attaching is done separately with addView, which keeps root pointing at the
        // inflated layout rather than at parent.
        View root = inflater.inflate(R.layout.c_vp_video_party_dialog_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
