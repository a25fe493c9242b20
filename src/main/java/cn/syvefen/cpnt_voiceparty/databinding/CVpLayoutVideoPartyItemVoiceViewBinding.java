/*
 * Wraps a voice-item layout so callers reach its six child views as typed fields instead of
 * repeated lookups. inflate puts the layout's views straight into a caller-supplied parent and
 * then passes that parent to bind. bind searches the parent for each child by id in a fixed order,
 * and either builds the binding or throws naming the first id it could not find. The binding keeps
 * no state beyond these final view references, and getRoot returns the view that bind received.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemBottomView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only inside bind, after every lookup has succeeded, so each public field
 * is non-null once a binding is returned.
 */
public final class CVpLayoutVideoPartyItemVoiceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingVideoPartyItemBottomView bottomView;

  @NonNull
  public final View clickView;

  @NonNull
  public final FrameLayout layoutVoice;

  @NonNull
  public final TextView tvVoiceTag;

  @NonNull
  public final LottieAnimationView userSoundWave;

  @NonNull
  public final RingAvatarView voiceAvatarView;

  private CVpLayoutVideoPartyItemVoiceViewBinding(@NonNull View rootView,
      @NonNull RingVideoPartyItemBottomView bottomView, @NonNull View clickView,
      @NonNull FrameLayout layoutVoice, @NonNull TextView tvVoiceTag,
      @NonNull LottieAnimationView userSoundWave, @NonNull RingAvatarView voiceAvatarView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clickView = clickView;
    this.layoutVoice = layoutVoice;
    this.tvVoiceTag = tvVoiceTag;
    this.userSoundWave = userSoundWave;
    this.voiceAvatarView = voiceAvatarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this is the parent passed in, not a separately inflated view.
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyItemVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // The parameter is annotated, but it is still checked, so a null parent fails at once with the
    // message "parent" instead of failing inside the inflater.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to root. That is why its return value
    // is not kept and bind is given root itself to search.
    inflater.inflate(R.layout.c_vp_layout_video_party_item_voice_view, root);
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyItemVoiceViewBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; a binding is returned
    // only when all six views are found.
    missingId: {
      id = R.id.bottomView;
      RingVideoPartyItemBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      FrameLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.tvVoiceTag;
      TextView tvVoiceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTag == null) {
        break missingId;
      }

      id = R.id.userSoundWave;
      LottieAnimationView userSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (userSoundWave == null) {
        break missingId;
      }

      id = R.id.voiceAvatarView;
      RingAvatarView voiceAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAvatarView == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyItemVoiceViewBinding(rootView, bottomView, clickView,
          layoutVoice, tvVoiceTag, userSoundWave, voiceAvatarView);
    }
    // Reached only after a break. For example, if bottomView exists but clickView does not, id
    // still holds R.id.clickView, and the message ends with its full resource name in the
    // package:id/clickView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
