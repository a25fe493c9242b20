/*
 * Wraps the c_vp_item_ring_video_party_item_banner layout, whose root is a
 * RingVideoPartyItemBanner and which has no child fields. inflate produces the root and passes it
 * to bind, which checks it for null and casts it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemBanner;

public final class CVpItemRingVideoPartyItemBannerBinding implements ViewBinding {
    @NonNull
    private final RingVideoPartyItemBanner rootView;

    private CVpItemRingVideoPartyItemBannerBinding(@NonNull RingVideoPartyItemBanner rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RingVideoPartyItemBanner getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRingVideoPartyItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRingVideoPartyItemBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the banner root.
        View root = inflater.inflate(R.layout.c_vp_item_ring_video_party_item_banner, parent, false);
        // With attachToParent true, the parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRingVideoPartyItemBannerBinding bind(@NonNull View rootView) {
        // The only validation, since no children are looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a RingVideoPartyItemBanner.
        return new CVpItemRingVideoPartyItemBannerBinding((RingVideoPartyItemBanner) rootView);
    }
}
