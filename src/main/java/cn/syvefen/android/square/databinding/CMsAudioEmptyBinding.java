/*
 * Binds a layout whose only exposed view is its LinearLayout root. No child ids are looked up, so
 * binding can fail only on a null root or on a root of another type.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class CMsAudioEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CMsAudioEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CMsAudioEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and carries no container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMsAudioEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root to parent only when the flag is true. A true
        // flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.c_ms_audio_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMsAudioEmptyBinding bind(@NonNull View rootView) {
        // The explicit check raises a NullPointerException named "rootView". Without it, casting
        // null would succeed and produce a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CMsAudioEmptyBinding((LinearLayout) rootView);
    }
}
