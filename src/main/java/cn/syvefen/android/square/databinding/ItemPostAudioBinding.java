/*
 * Wraps the item_post_audio layout, whose root is an AudioPostView, and binds no child views. bind
 * checks the root for null and casts it. The inflate overloads create the view from resources and
 * pass it to bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.AudioPostView;

public final class ItemPostAudioBinding implements ViewBinding {
    @NonNull
    private final AudioPostView rootView;

    private ItemPostAudioBinding(@NonNull AudioPostView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AudioPostView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostAudioBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the AudioPostView itself comes back. It is added to parent
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_post_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostAudioBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an AudioPostView, so only a view of that
        // class can back this binding.
        return new ItemPostAudioBinding((AudioPostView) rootView);
    }
}
