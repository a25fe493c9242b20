/*
 * Wraps the c_vp_item_qq_music_type layout, a LinearLayout with one text view, tvType. inflate
 * builds the tree and hands its root to bind. bind checks that the single child exists before
 * wrapping the root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemQqMusicTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvType;

    /**
     * Private because only bind may build an instance, and bind does so only after finding the
     * child.
     */
    private CVpItemQqMusicTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemQqMusicTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemQqMusicTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root; a non-null parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.c_vp_item_qq_music_type, parent, false);
        // attachToParent true with a null parent calls addView on null, so a parent is required in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemQqMusicTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The id is tv_type in the layout while the field is tvType; a change to the layout id
            // has to be matched here.
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new CVpItemQqMusicTypeBinding((LinearLayout) rootView, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
