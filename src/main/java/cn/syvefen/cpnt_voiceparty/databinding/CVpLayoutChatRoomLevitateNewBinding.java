/*
 * Binds the chat room levitate layout: a ConstraintLayout root holding a FrameLayout container and
 * a RoundImageView. inflate builds the view and passes it to bind. bind looks up both children in
 * order and throws a NullPointerException naming the first id it cannot find; otherwise the
 * private constructor just stores the three references.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutChatRoomLevitateNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if both children are absent the error names this id.
   */
  @NonNull
  public final FrameLayout flViewContainer;

  @NonNull
  public final RoundImageView imgBg;

  private CVpLayoutChatRoomLevitateNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flViewContainer, @NonNull RoundImageView imgBg) {
    this.rootView = rootView;
    this.flViewContainer = flViewContainer;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutChatRoomLevitateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutChatRoomLevitateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_levitate_new, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutChatRoomLevitateNewBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.flViewContainer;
      FrameLayout flViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flViewContainer == null) {
        break missingId;
      }

      // The id img_bg is snake_case while the field is imgBg. This lookup runs only after
      // flViewContainer was found.
      id = R.id.img_bg;
      RoundImageView imgBg = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      return new CVpLayoutChatRoomLevitateNewBinding((ConstraintLayout) rootView, flViewContainer,
          imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
