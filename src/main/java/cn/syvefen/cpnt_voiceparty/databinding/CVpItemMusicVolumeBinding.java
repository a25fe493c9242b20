/*
 * Inflates the c_vp_item_music_volume layout and keeps typed references to its LinearLayout root
 * and its two children, imageMusicIcon and mVolumeController, so callers can reach them without
 * repeated id lookups. Both inflate overloads end in bind, which resolves each child by id and
 * throws as soon as one is missing. bind can also be used on its own for a view tree inflated
 * elsewhere. Every reference is final and set once in the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.VolumeControlView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicVolumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageMusicIcon;

    @NonNull
    public final VolumeControlView mVolumeController;

    /**
     * Private, so instances come only from bind, after both children have been found.
     */
    private CVpItemMusicVolumeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMusicIcon,
                                      @NonNull VolumeControlView mVolumeController) {
        this.rootView = rootView;
        this.imageMusicIcon = imageMusicIcon;
        this.mVolumeController = mVolumeController;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent, so the returned root is not attached anywhere and no
     * container applies layout parameters to it.
     */
    @NonNull
    public static CVpItemMusicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMusicVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false here still lets parent shape the layout parameters and leaves adding the
        // view to the next step; with attachToParent true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.c_vp_item_music_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMusicVolumeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the chain stops it holds the id of the
        // first view not found.
        int id;
        id = R.id.image_music_icon;
        ImageView imageMusicIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageMusicIcon != null) {
            id = R.id.mVolumeController;
            VolumeControlView mVolumeController = (VolumeControlView) ViewBindings.findChildViewById(rootView, id);
            if (mVolumeController != null) {
                // The cast throws ClassCastException if the layout root is not a LinearLayout.
                return new CVpItemMusicVolumeBinding((LinearLayout) rootView, imageMusicIcon, mVolumeController);
            }
        }
        // Example: if image_music_icon is found but mVolumeController is not, id still equals
        // R.id.mVolumeController, and getResourceName turns it into the full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
