/*
 * Binds the c_vp_voiceparty_publish layout, whose ConstraintLayout root holds a plain View, three
 * RingAvatarViews, a RoundImageView and five TextViews. The inflate methods inflate it and pass
 * the root to bind, which resolves ten children by id in a fixed order and then calls the private
 * constructor. The root appears twice: as the private rootLayout that getRoot returns and as the
 * public rootView field.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CVpVoicepartyPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed only as View, so bind accepts any view carrying the animateView id. Callers need a cast
   * to use subclass methods.
   */
  @NonNull
  public final View animateView;

  @NonNull
  public final RingAvatarView avatar1;

  @NonNull
  public final RingAvatarView avatar2;

  @NonNull
  public final RingAvatarView avatar3;

  @NonNull
  public final RoundImageView groupBackGround;

  @NonNull
  public final TextView joinGroupVoiceParty;

  /**
   * Same object as rootLayout; bind supplies the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView voicePartyClosed;

  @NonNull
  public final TextView voicePartyNum;

  private CVpVoicepartyPublishBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View animateView, @NonNull RingAvatarView avatar1, @NonNull RingAvatarView avatar2,
      @NonNull RingAvatarView avatar3, @NonNull RoundImageView groupBackGround,
      @NonNull TextView joinGroupVoiceParty, @NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView typeName, @NonNull TextView voicePartyClosed,
      @NonNull TextView voicePartyNum) {
    this.rootLayout = rootLayout;
    this.animateView = animateView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.groupBackGround = groupBackGround;
    this.joinGroupVoiceParty = joinGroupVoiceParty;
    this.rootView = rootView;
    this.title = title;
    this.typeName = typeName;
    this.voicePartyClosed = voicePartyClosed;
    this.voicePartyNum = voicePartyNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CVpVoicepartyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true it must
   * be non-null, because addView is called on it.
   */
  @NonNull
  public static CVpVoicepartyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_voiceparty_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root. Another root type throws ClassCastException at the first
   * cast, which runs only after the first six lookups succeed.
   */
  @NonNull
  public static CVpVoicepartyPublishBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Example: if animateView and avatar1 exist but avatar2 does not, id is left as R.id.avatar2
    // and avatar3 and later views are never looked up. The exception then names the avatar2
    // resource.
    missingId: {
      id = R.id.animateView;
      View animateView = ViewBindings.findChildViewById(rootView, id);
      if (animateView == null) {
        break missingId;
      }

      id = R.id.avatar1;
      RingAvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      RingAvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      RingAvatarView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.group_back_ground;
      RoundImageView groupBackGround = ViewBindings.findChildViewById(rootView, id);
      if (groupBackGround == null) {
        break missingId;
      }

      id = R.id.join_group_voiceParty;
      TextView joinGroupVoiceParty = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupVoiceParty == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.voice_party_closed;
      TextView voicePartyClosed = ViewBindings.findChildViewById(rootView, id);
      if (voicePartyClosed == null) {
        break missingId;
      }

      id = R.id.voice_party_num;
      TextView voicePartyNum = ViewBindings.findChildViewById(rootView, id);
      if (voicePartyNum == null) {
        break missingId;
      }

      // The root is cast again here instead of reusing rootView_; both casts yield the same
      // object.
      return new CVpVoicepartyPublishBinding((ConstraintLayout) rootView, animateView, avatar1,
          avatar2, avatar3, groupBackGround, joinGroupVoiceParty, rootView_, title, typeName,
          voicePartyClosed, voicePartyNum);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
