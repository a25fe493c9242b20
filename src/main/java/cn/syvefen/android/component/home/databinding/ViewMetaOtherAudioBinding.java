/*
 * Binds the view_meta_other_audio layout, whose root must be a LinearLayout, and exposes its
 * single play-state ImageView. Callers use either inflate overload or bind on an already inflated
 * view. Each route ends in bind, which looks the child up once and fails fast if it is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class ViewMetaOtherAudioBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAudioPlayState;

    private ViewMetaOtherAudioBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivAudioPlayState
    ) {
        this.rootView = rootView;
        this.ivAudioPlayState = ivAudioPlayState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMetaOtherAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMetaOtherAudioBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind receives the right view. The parent is still passed so the root gets matching
        // layout params. When attachToParent is true, parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.view_meta_other_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMetaOtherAudioBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets a failed lookup jump to the throw below, with id still holding
        // the resource that was missing.
        missingId:
        {
            id = R.id.iv_audio_play_state;
            ImageView ivAudioPlayState = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioPlayState == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout, which getRoot's return type
            // relies on.
            return new ViewMetaOtherAudioBinding((LinearLayout) rootView, ivAudioPlayState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the missing view by its resource name, not its raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
