/*
 * Binds the ring video party bomb tip layout, a FrameLayout root with one TextView inside. inflate
 * inflates the layout and passes the root to bind. bind looks up tvContent and throws
 * NullPointerException with its resource name if it is absent. The root is exposed both through
 * getRoot and as tvGiftPop.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRingVideoPartyBombTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvContent;

    /**
     * This is the root FrameLayout itself, the same object getRoot returns, not a child view.
     */
    @NonNull
    public final FrameLayout tvGiftPop;

    private CVpLayoutRingVideoPartyBombTipBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvContent, @NonNull FrameLayout tvGiftPop) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvGiftPop = tvGiftPop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutRingVideoPartyBombTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutRingVideoPartyBombTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_layout_ring_video_party_bomb_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRingVideoPartyBombTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // tvContent is the only lookup, so it is the only id the error path can report.
            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Taken from the root without a lookup; a root that is not a FrameLayout fails here
            // with ClassCastException.
            FrameLayout tvGiftPop = (FrameLayout) rootView;

            return new CVpLayoutRingVideoPartyBombTipBinding((FrameLayout) rootView, tvContent, tvGiftPop);
        }
        // Resolves the missing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
