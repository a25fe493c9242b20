/*
 * Binds the c_vp_view_music_control layout: a RelativeLayout root, image views for the disc, music
 * icon, close, next and play state, a title text and a VolumeControlView. Both inflate overloads
 * route the detached view through bind, and callers can also call bind on a view they already
 * have. bind looks up each required id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Otherwise it casts the root to RelativeLayout and fills every
 * final field once.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewMusicControlBinding implements ViewBinding {

    @NonNull
    private final android.widget.RelativeLayout rootView;

    @NonNull
    public final android.widget.ImageView imageCd;

    @NonNull
    public final android.widget.ImageView imageMusicIcon;

    @NonNull
    public final android.widget.ImageView musicClose;

    @NonNull
    public final android.widget.ImageView musicNext;

    @NonNull
    public final android.widget.ImageView musicStateIcon;

    @NonNull
    public final android.widget.TextView title;

    /**
     * A widget from this module's own package. The lookup in bind is generic, so if the view with
     * this id is another class, the assignment there throws a ClassCastException.
     */
    @NonNull
    public final cn.syvefen.cpnt_voiceparty.widget.VolumeControlView volumeController;

    private CVpViewMusicControlBinding(@NonNull android.widget.RelativeLayout rootView,
            @NonNull android.widget.ImageView imageCd, @NonNull android.widget.ImageView imageMusicIcon,
            @NonNull android.widget.ImageView musicClose, @NonNull android.widget.ImageView musicNext,
            @NonNull android.widget.ImageView musicStateIcon, @NonNull android.widget.TextView title,
            @NonNull cn.syvefen.cpnt_voiceparty.widget.VolumeControlView volumeController) {
        this.rootView = rootView;
        this.imageCd = imageCd;
        this.imageMusicIcon = imageMusicIcon;
        this.musicClose = musicClose;
        this.musicNext = musicNext;
        this.musicStateIcon = musicStateIcon;
        this.title = title;
        this.volumeController = volumeController;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the caller adds getRoot() to a
        // container when needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewMusicControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation so that root stays the inflated layout; an
        // attaching inflate would return the parent instead.
        View root = inflater.inflate(R.layout.c_vp_view_music_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewMusicControlBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.image_cd;
            android.widget.ImageView imageCd = ViewBindings.findChildViewById(rootView, id);
            if (imageCd == null) {
                break missingId;
            }

            id = R.id.image_music_icon;
            android.widget.ImageView imageMusicIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageMusicIcon == null) {
                break missingId;
            }

            id = R.id.music_close;
            android.widget.ImageView musicClose = ViewBindings.findChildViewById(rootView, id);
            if (musicClose == null) {
                break missingId;
            }

            id = R.id.music_next;
            android.widget.ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
            if (musicNext == null) {
                break missingId;
            }

            id = R.id.music_state_icon;
            android.widget.ImageView musicStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (musicStateIcon == null) {
                break missingId;
            }

            id = R.id.title;
            android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.volume_controller;
            cn.syvefen.cpnt_voiceparty.widget.VolumeControlView volumeController = ViewBindings.findChildViewById(rootView, id);
            if (volumeController == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a missing child is reported
            // before a wrong root type would be.
            return new CVpViewMusicControlBinding((android.widget.RelativeLayout) rootView, imageCd,
                    imageMusicIcon, musicClose, musicNext, musicStateIcon, title, volumeController);
        }
        // If music_next is the first missing id, id still holds R.id.music_next here and the
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
