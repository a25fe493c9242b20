/*
 * Wraps the item_post_audio_photo layout, whose root is an AudioPhotoPostView, and binds no child
 * views. bind checks the root for null and casts it to that class. The inflate overloads create
 * the view from resources and pass it to bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.AudioPhotoPostView;

public final class ItemPostAudioPhotoBinding implements ViewBinding {
    @NonNull
    private final AudioPhotoPostView rootView;

    private ItemPostAudioPhotoBinding(@NonNull AudioPhotoPostView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AudioPhotoPostView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostAudioPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostAudioPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the AudioPhotoPostView root. It is added
        // to parent by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_post_audio_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostAudioPhotoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here, after the null check has
        // passed.
        return new ItemPostAudioPhotoBinding((AudioPhotoPostView) rootView);
    }
}
