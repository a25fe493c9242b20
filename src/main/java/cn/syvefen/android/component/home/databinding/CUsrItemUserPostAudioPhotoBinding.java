/*
 * Binds the c_usr_item_user_post_audio_photo layout, whose root is an AudioPhotoPostView with no
 * child fields. Both inflate overloads end in bind, which checks for null and casts the root, so
 * getRoot() is the binding's only accessor.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.view.AudioPhotoPostView;

public final class CUsrItemUserPostAudioPhotoBinding implements ViewBinding {
    @NonNull
    private final AudioPhotoPostView rootView;

    private CUsrItemUserPostAudioPhotoBinding(@NonNull AudioPhotoPostView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AudioPhotoPostView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserPostAudioPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserPostAudioPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false uses parent only for layout params. When
        // attachToParent is true the view is added on the next lines, and that requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_usr_item_user_post_audio_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserPostAudioPhotoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child is looked up, so there is no missing-id error. The cast throws
        // ClassCastException if the inflated root is not an AudioPhotoPostView.
        return new CUsrItemUserPostAudioPhotoBinding((AudioPhotoPostView) rootView);
    }
}
