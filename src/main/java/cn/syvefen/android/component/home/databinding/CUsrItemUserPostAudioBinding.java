/*
 * Binds the c_usr_item_user_post_audio layout, whose root is an AudioPostView with no child
 * fields. Inflation ends in bind, which checks for null and casts, so the binding only gives typed
 * access to the root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.view.AudioPostView;

public final class CUsrItemUserPostAudioBinding implements ViewBinding {
    @NonNull
    private final AudioPostView rootView;

    private CUsrItemUserPostAudioBinding(@NonNull AudioPostView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AudioPostView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserPostAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserPostAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent then adds the view by hand
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_user_post_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserPostAudioBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no id lookups here, and the cast throws ClassCastException if the root is not
        // an AudioPostView.
        return new CUsrItemUserPostAudioBinding((AudioPostView) rootView);
    }
}
