/*
 * Gives typed access to layout c_vp_layout_item_video_party_detail_voice, whose root is a single
 * RingVideoPartyItemVoiceView with no children resolved. bind checks the view for null, casts it,
 * and uses it for both constructor arguments. rootView, voiceView and getRoot all name one object.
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
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemVoiceView;

public final class CVpLayoutItemVideoPartyDetailVoiceBinding implements ViewBinding {

    @NonNull
    private final RingVideoPartyItemVoiceView rootView;

    @NonNull
    public final RingVideoPartyItemVoiceView voiceView;

    private CVpLayoutItemVideoPartyDetailVoiceBinding(@NonNull RingVideoPartyItemVoiceView rootView, @NonNull RingVideoPartyItemVoiceView voiceView) {
        this.rootView = rootView;
        this.voiceView = voiceView;
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailVoiceBinding bind(@NonNull View view) {
        // Null input throws NullPointerException with message rootView before the cast. A view of
        // the wrong class throws ClassCastException on the following line.
        Objects.requireNonNull(view, "rootView");
        RingVideoPartyItemVoiceView voiceView = (RingVideoPartyItemVoiceView) view;
        // Passing voiceView twice makes voiceView and getRoot return the same instance.
        return new CVpLayoutItemVideoPartyDetailVoiceBinding(voiceView, voiceView);
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailVoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailVoiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, the parent only sets the LayoutParams type. The addView below
        // then requires viewGroup to be non-null if attaching is requested.
        View root = layoutInflater.inflate(R.layout.c_vp_layout_item_video_party_detail_voice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RingVideoPartyItemVoiceView getRoot() {
        return this.rootView;
    }
}
