/*
 * Wraps the c_vp_item_ring_video_party_atmosphere layout, whose root is a
 * RingVideoAtmosphereItemView and which has no child fields. bind only checks the root and casts
 * it, and inflate feeds bind the freshly inflated root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoAtmosphereItemView;

public final class CVpItemRingVideoPartyAtmosphereBinding implements ViewBinding {
    @NonNull
    private final RingVideoAtmosphereItemView rootView;

    private CVpItemRingVideoPartyAtmosphereBinding(@NonNull RingVideoAtmosphereItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RingVideoAtmosphereItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRingVideoPartyAtmosphereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRingVideoPartyAtmosphereBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself.
        View root = inflater.inflate(R.layout.c_vp_item_ring_video_party_atmosphere, parent, false);
        // A null parent with attachToParent true ends in addView being called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRingVideoPartyAtmosphereBinding bind(@NonNull View rootView) {
        // The only check made, since there are no children to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a RingVideoAtmosphereItemView.
        return new CVpItemRingVideoPartyAtmosphereBinding((RingVideoAtmosphereItemView) rootView);
    }
}
