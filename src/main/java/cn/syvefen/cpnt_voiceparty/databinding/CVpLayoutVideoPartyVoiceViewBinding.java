/*
 * Binds a layout with an avatar view and a tip text view, using the caller's parent as its root.
 * inflate adds the layout to the parent and binds that parent. bind checks avatarView first and
 * tvVoiceTip second, and reports the first one that is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyVoiceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final TextView tvVoiceTip;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private CVpLayoutVideoPartyVoiceViewBinding(@NonNull View rootView,
      @NonNull RingAvatarView avatarView, @NonNull TextView tvVoiceTip) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvVoiceTip = tvVoiceTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyVoiceViewBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. If only tvVoiceTip is absent, the break leaves
    // R.id.tvVoiceTip here and that name is reported.
    int id;
    missingId: {
      id = R.id.avatarView;
      RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvVoiceTip;
      TextView tvVoiceTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTip == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyVoiceViewBinding(rootView, avatarView, tvVoiceTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpLayoutVideoPartyVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children land in parent, so bind below searches parent, and getRoot returns parent
    // rather than a fresh view.
    inflater.inflate(R.layout.c_vp_layout_video_party_voice_view, parent);
    return CVpLayoutVideoPartyVoiceViewBinding.bind(parent);
  }
}
