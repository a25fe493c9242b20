/*
 * Binds the avatar panel edit layout to typed fields; its root RelativeLayout doubles as the
 * rlEditAvatar field. inflate builds the layout and passes its root to bind. bind finds the two
 * text views by ID and throws a NullPointerException naming the first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyAvatarPanelEditViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlEditAvatar;

  @NonNull
  public final TextView tvDelAvatar;

  @NonNull
  public final TextView tvEditAvatar;

  private CVpLayoutVideoPartyAvatarPanelEditViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlEditAvatar, @NonNull TextView tvDelAvatar,
      @NonNull TextView tvEditAvatar) {
    this.rootView = rootView;
    this.rlEditAvatar = rlEditAvatar;
    this.tvDelAvatar = tvDelAvatar;
    this.tvEditAvatar = tvEditAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyAvatarPanelEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyAvatarPanelEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's own root for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_avatar_panel_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyAvatarPanelEditViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup: rlEditAvatar is the root view cast directly, so it and rootView are the same
      // object. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlEditAvatar = (RelativeLayout) rootView;

      id = R.id.tvDelAvatar;
      TextView tvDelAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelAvatar == null) {
        break missingId;
      }

      id = R.id.tvEditAvatar;
      TextView tvEditAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditAvatar == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyAvatarPanelEditViewBinding((RelativeLayout) rootView,
          rlEditAvatar, tvDelAvatar, tvEditAvatar);
    }
    // Reached only after a break, when id holds the missing text view's ID. For example, it is
    // R.id.tvEditAvatar if only tvDelAvatar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
