/*
 * Binds the volume settings layout, a ConstraintLayout with a label, a SeekBar and a value
 * TextView for each of two volumes. Callers reach those six children through final fields instead
 * of repeated lookups. The inflate overloads build the tree and pass its root to bind. bind
 * resolves every child by id, throws on the first one missing, and only then calls the private
 * constructor, so a returned binding has no null field.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutVolumeSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The six children form two groups of three: label, slider and value text for bgm volume, then
     * the same for video volume. bind looks them up in that order.
     */
    @NonNull
    public final TextView bgmVolume;
    
    @NonNull
    public final SeekBar bgmVolumeSeek;
    
    @NonNull
    public final TextView bgmVolumeValue;
    
    @NonNull
    public final TextView videoVolume;
    
    @NonNull
    public final SeekBar videoVolumeSeek;
    
    @NonNull
    public final TextView videoVolumeValue;

    private LayoutVolumeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bgmVolume,
            @NonNull SeekBar bgmVolumeSeek, @NonNull TextView bgmVolumeValue,
            @NonNull TextView videoVolume, @NonNull SeekBar videoVolumeSeek,
            @NonNull TextView videoVolumeValue) {
        this.rootView = rootView;
        this.bgmVolume = bgmVolume;
        this.bgmVolumeSeek = bgmVolumeSeek;
        this.bgmVolumeValue = bgmVolumeValue;
        this.videoVolume = videoVolume;
        this.videoVolumeSeek = videoVolumeSeek;
        this.videoVolumeValue = videoVolumeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attachment, so the root gets no
        // layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself rather than parent.
        // Passing parent still lets the root's layout params be resolved against it.
        View root = inflater.inflate(R.layout.layout_volume_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVolumeSettingBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the view that was not found.
        int id;
        // A layout lacking both bgmVolumeValue and videoVolumeSeek reports only bgmVolumeValue,
        // because it comes first and the break skips every later search.
        missingId: {
            id = R.id.bgmVolume;
            TextView bgmVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgmVolume == null) {
                break missingId;
            }

            id = R.id.bgmVolumeSeek;
            SeekBar bgmVolumeSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (bgmVolumeSeek == null) {
                break missingId;
            }

            id = R.id.bgmVolumeValue;
            TextView bgmVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgmVolumeValue == null) {
                break missingId;
            }

            id = R.id.videoVolume;
            TextView videoVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoVolume == null) {
                break missingId;
            }

            id = R.id.videoVolumeSeek;
            SeekBar videoVolumeSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (videoVolumeSeek == null) {
                break missingId;
            }

            id = R.id.videoVolumeValue;
            TextView videoVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoVolumeValue == null) {
                break missingId;
            }

            // The root is cast only after all children are found. A root of another type therefore
            // throws ClassCastException instead of the missing-view error.
            return new LayoutVolumeSettingBinding((ConstraintLayout) rootView, bgmVolume,
                    bgmVolumeSeek, bgmVolumeValue, videoVolume, videoVolumeSeek, videoVolumeValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
