/*
 * Wraps the c_vp_item_ring_video_party_list layout, whose root is a RingVideoPartyItemView and
 * which has no child fields. inflate builds the root and hands it to bind. bind rejects null and
 * casts the root to that view type.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemView;

public final class CVpItemRingVideoPartyListBinding implements ViewBinding {
    @NonNull
    private final RingVideoPartyItemView rootView;

    private CVpItemRingVideoPartyListBinding(@NonNull RingVideoPartyItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RingVideoPartyItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRingVideoPartyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRingVideoPartyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so this returns the item view itself.
        View root = inflater.inflate(R.layout.c_vp_item_ring_video_party_list, parent, false);
        // A null parent with attachToParent true ends in addView being called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRingVideoPartyListBinding bind(@NonNull View rootView) {
        // The only check, as there are no child views to find.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a RingVideoPartyItemView.
        return new CVpItemRingVideoPartyListBinding((RingVideoPartyItemView) rootView);
    }
}
