/*
 * Binds the room-owner permission alert layout and exposes its close icon, ring image, content
 * text and alert container. bind looks up the three child views by id and reuses the root itself
 * as the alert container. It throws if any child is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpAlertRoomOwnerPermmitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAlertClose;

  @NonNull
  public final ImageView imgRing;

  @NonNull
  public final RelativeLayout rlAlert;

  @NonNull
  public final TextView tvAlertContent;

  private CVpAlertRoomOwnerPermmitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAlertClose, @NonNull ImageView imgRing,
      @NonNull RelativeLayout rlAlert, @NonNull TextView tvAlertContent) {
    this.rootView = rootView;
    this.imgAlertClose = imgAlertClose;
    this.imgRing = imgRing;
    this.rlAlert = rlAlert;
    this.tvAlertContent = tvAlertContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpAlertRoomOwnerPermmitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpAlertRoomOwnerPermmitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params fit the parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.c_vp_alert_room_owner_permmition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpAlertRoomOwnerPermmitionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.img_alert_close;
      ImageView imgAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (imgAlertClose == null) {
        break missingId;
      }

      id = R.id.img_ring;
      ImageView imgRing = ViewBindings.findChildViewById(rootView, id);
      if (imgRing == null) {
        break missingId;
      }

      // There is no lookup here: the alert container is the root view itself, so rlAlert and
      // rootView are the same RelativeLayout. A root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout rlAlert = (RelativeLayout) rootView;

      id = R.id.tv_alert_content;
      TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      return new CVpAlertRoomOwnerPermmitionBinding((RelativeLayout) rootView, imgAlertClose,
          imgRing, rlAlert, tvAlertContent);
    }
    // Only reachable through a break; getResourceName turns the id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
