package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

/**
 * {@link R.layout layout_audio_picker_activity} Binding
 */

public final class LayoutAudioPickerActivityBinding implements ViewBinding {

    /**
     * The root type is ConstraintLayout. bind casts to it, so the layout must keep a
     * ConstraintLayout at its top.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@link R.id#cl_bottom cl_bottom}
     */
    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * {@link R.id#fl_content fl_content}
     */
    @NonNull
    public final FrameLayout flContent;

    /**
     * {@link R.id#tv_load_audio tv_load_audio}
     */
    @NonNull
    public final TextView tvLoadAudio;

    private LayoutAudioPickerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flContent, @NonNull TextView tvLoadAudio) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.flContent = flContent;
        this.tvLoadAudio = tvLoadAudio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Create an instance of {@link LayoutAudioPickerActivityBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @return The newly instance of {@link LayoutAudioPickerActivityBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutAudioPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent drops the root element's layout_* attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Create an instance of {@link LayoutAudioPickerActivityBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @param  parent If parent is not null, it will be the parent entry of inflated view
     * @param  attachToParent Whether the inflated view should be attached to the root parent.
     * @return The newly instance of {@link LayoutAudioPickerActivityBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutAudioPickerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. Attaching happens
        // through addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_audio_picker_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Create an instance of {@link LayoutAudioPickerActivityBinding}
     *
     * @param  rootView  The root view used to bind view.
     * @return The newly instance of {@link LayoutAudioPickerActivityBinding} which refers to rootView.
     */
    @NonNull
    public static LayoutAudioPickerActivityBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in field order. The first missing one leaves id pointing at it for
        // the error below.
        missingId: {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.tv_load_audio;
            TextView tvLoadAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadAudio == null) {
                break missingId;
            }

            // Cast only after all three children are found. A different root type throws
            // ClassCastException here.
            return new LayoutAudioPickerActivityBinding((ConstraintLayout) rootView, clBottom, flContent, tvLoadAudio);
        }
        // Turns the numeric id into its resource name so the message reads, e.g.,
        // ...id/fl_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
