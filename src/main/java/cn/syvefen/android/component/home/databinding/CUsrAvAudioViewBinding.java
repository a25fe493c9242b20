/*
 * Wraps a layout whose root is an OtherAudioView and which binds no child views by id; inflate
 * builds R.layout.c_usr_av_audio_view and passes the root to bind, which only checks it for null
 * and casts it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.voiceintro.view.OtherAudioView;

public final class CUsrAvAudioViewBinding implements ViewBinding {
    @NonNull
    private final OtherAudioView rootView;

    private CUsrAvAudioViewBinding(@NonNull OtherAudioView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public OtherAudioView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrAvAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static CUsrAvAudioViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_av_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrAvAudioViewBinding bind(@NonNull View rootView) {
        // The only check here: a null root throws NullPointerException with the message rootView,
        // and a root of another type fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CUsrAvAudioViewBinding((OtherAudioView) rootView);
    }
}
