/*
 * Holds typed references to a FrameLayout root and its avatar and image child views. It can
 * inflate R.layout.c_vp_chat_ktv_match_tool_guest itself or bind a view that was already inflated.
 * Both inflate overloads end in bind, which looks up each required child by ID and builds the
 * holder only when all are present. Callers then read the public fields or getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CVpChatKtvMatchToolGuestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final ImageView imgPusher;

  private CVpChatKtvMatchToolGuestBinding(@NonNull FrameLayout rootView,
      @NonNull RingAvatarView avatarView, @NonNull ImageView imgPusher) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgPusher = imgPusher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpChatKtvMatchToolGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpChatKtvMatchToolGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout
    // parameters. Attaching happens on the next line, which therefore needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_chat_ktv_match_tool_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpChatKtvMatchToolGuestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if imgPusher is absent, the exception message ends in id/imgPusher.
    missingId: {
      id = R.id.avatarView;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgPusher;
      ImageView imgPusher = ViewBindings.findChildViewById(rootView, id);
      if (imgPusher == null) {
        break missingId;
      }

      return new CVpChatKtvMatchToolGuestBinding((FrameLayout) rootView, avatarView, imgPusher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
