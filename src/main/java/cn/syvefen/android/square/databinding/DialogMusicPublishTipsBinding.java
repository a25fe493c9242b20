/*
 * Wraps the dialog_music_publish_tips layout, whose root is a ConstraintLayout with one required
 * text view, tvKnow. inflate loads the layout and passes its root to bind, and bind also works on
 * a tree inflated elsewhere. The binding is built only if tvKnow is found; otherwise a
 * NullPointerException names the missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class DialogMusicPublishTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvKnow;

    private DialogMusicPublishTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvKnow) {
        this.rootView = rootView;
        this.tvKnow = tvKnow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMusicPublishTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMusicPublishTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes inflate return the layout root itself rather than parent, which the
        // ConstraintLayout cast in bind relies on.
        View root = inflater.inflate(R.layout.dialog_music_publish_tips, parent, false);
        // Attaching here by hand means parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMusicPublishTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
          {
            // With one lookup, a failure here is the only way to reach the throw, so the message
            // always names tv_know.
            id = R.id.tv_know;
            TextView tvKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind receives a view that is not a
            // ConstraintLayout.
            return new DialogMusicPublishTipsBinding((ConstraintLayout) rootView, tvKnow);
        }
        // The resource name of the missing id is appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
