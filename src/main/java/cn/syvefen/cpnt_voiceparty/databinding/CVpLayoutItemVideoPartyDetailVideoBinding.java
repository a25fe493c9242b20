/*
 * Gives typed access to layout c_vp_layout_item_video_party_detail_video, whose root element is
 * itself a RingVideoPartyItemVideoView, and looks up no child views. bind only null-checks and
 * casts the root, then stores that one object in both rootView and videoItem. Both fields and
 * getRoot therefore refer to the same view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemVideoView;

public final class CVpLayoutItemVideoPartyDetailVideoBinding implements ViewBinding {

    @NonNull
    private final RingVideoPartyItemVideoView rootView;

    @NonNull
    public final RingVideoPartyItemVideoView videoItem;

    private CVpLayoutItemVideoPartyDetailVideoBinding(@NonNull RingVideoPartyItemVideoView rootView, @NonNull RingVideoPartyItemVideoView videoItem) {
        this.rootView = rootView;
        this.videoItem = videoItem;
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailVideoBinding bind(@NonNull View view) {
        // A null view fails here with NullPointerException carrying the message rootView. A root
        // of another class passes this check and fails at the cast on the next line.
        Objects.requireNonNull(view, "rootView");
        RingVideoPartyItemVideoView videoItem = (RingVideoPartyItemVideoView) view;
        // The same object is passed twice, which is why videoItem and getRoot are interchangeable.
        return new CVpLayoutItemVideoPartyDetailVideoBinding(videoItem, videoItem);
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only lends LayoutParams here. Attaching happens through addView below, which
        // needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_vp_layout_item_video_party_detail_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RingVideoPartyItemVideoView getRoot() {
        return this.rootView;
    }
}
