/*
 * Inflates or wraps a layout made of a single RecyclerView at its root and exposes it as rvEffect.
 * bind needs no id lookups: it rejects null and casts the root, so getRoot and rvEffect return the
 * same view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpWindowTipSoundEffectBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvEffect;

    /**
     * Both arguments are the same RecyclerView when called from bind.
     */
    private CVpWindowTipSoundEffectBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvEffect) {
        this.rootView = rootView;
        this.rvEffect = rvEffect;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpWindowTipSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpWindowTipSoundEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; if attachToParent is true, the following addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_window_tip_sound_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpWindowTipSoundEffectBinding bind(@NonNull View rootView) {
        // Rejects a null root with a named NullPointerException before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rvEffect is the root view itself; a root of another type makes this cast throw
        // ClassCastException.
        RecyclerView rvEffect = (RecyclerView) rootView;

        return new CVpWindowTipSoundEffectBinding((RecyclerView) rootView, rvEffect);
    }
}
