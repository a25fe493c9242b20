/*
 * Binds the c_vp_dialog_adjust_ktv_volume layout: a ConstraintLayout root that is exposed twice,
 * through getRoot and through the public root field, plus a plain View, three TextViews and two
 * VolumeControlView children. bind casts the root first, then resolves the six children by id in
 * order and throws, naming the first one missing. inflate only creates the tree and hands it to
 * bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.VolumeControlView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogAdjustKtvVolumeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field refers to the same object as rootView, so callers can reach the root either here
     * or through getRoot. No separate child view lies behind it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The field is typed as plain View and bind does not cast it, so a widget of any class under
     * this id is accepted.
     */
    @NonNull
    public final View touchClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVolumeBGM;

    @NonNull
    public final TextView tvVolumeMic;

    /**
     * VolumeControlView is a project class. The cast in bind fails if the layout declares a
     * different class for this id, even when the id itself exists.
     */
    @NonNull
    public final VolumeControlView volControllerBGM;

    @NonNull
    public final VolumeControlView volControllerMic;

    private CVpDialogAdjustKtvVolumeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root,
            @NonNull View touchClose, @NonNull TextView tvTitle, @NonNull TextView tvVolumeBGM,
            @NonNull TextView tvVolumeMic, @NonNull VolumeControlView volControllerBGM,
            @NonNull VolumeControlView volControllerMic) {
        this.rootView = rootView;
        this.root = root;
        this.touchClose = touchClose;
        this.tvTitle = tvTitle;
        this.tvVolumeBGM = tvVolumeBGM;
        this.tvVolumeMic = tvVolumeMic;
        this.volControllerBGM = volControllerBGM;
        this.volControllerMic = volControllerMic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogAdjustKtvVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogAdjustKtvVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_adjust_ktv_volume, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogAdjustKtvVolumeBinding bind(@NonNull View rootView) {
        // The layout's root view is itself bound as the root field.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.touchClose;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVolumeBGM;
            TextView tvVolumeBGM = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeBGM == null) {
                break missingId;
            }

            id = R.id.tvVolumeMic;
            TextView tvVolumeMic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeMic == null) {
                break missingId;
            }

            id = R.id.volControllerBGM;
            VolumeControlView volControllerBGM = (VolumeControlView) ViewBindings.findChildViewById(rootView, id);
            if (volControllerBGM == null) {
                break missingId;
            }

            id = R.id.volControllerMic;
            VolumeControlView volControllerMic = (VolumeControlView) ViewBindings.findChildViewById(rootView, id);
            if (volControllerMic == null) {
                break missingId;
            }

            // root fills both the rootView and the root parameters, so getRoot() and the root
            // field return the identical instance.
            return new CVpDialogAdjustKtvVolumeBinding(root, root, touchClose,
                    tvTitle, tvVolumeBGM, tvVolumeMic, volControllerBGM, volControllerMic);
        }
        // This code is reached only through a break. For example, if volControllerMic is absent
        // but the rest exist, all five earlier lookups succeed and the message names
        // volControllerMic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
