/*
 * Binds the five views of the c_vp_dialog_chat_room_loading layout. inflate builds the hierarchy
 * and passes it to bind, which looks up ivBack, ivBall, ivLook, tvTip and tvTitle in that order.
 * The object is built only when all five are found, and the first missing one raises a
 * NullPointerException naming its id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogChatRoomLoadingBinding implements ViewBinding {
  /**
   * The passed or inflated root, returned by getRoot; it must be a ConstraintLayout for the cast
   * in bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final ImageView ivLook;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private CVpDialogChatRoomLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBall, @NonNull ImageView ivLook,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBall = ivBall;
    this.ivLook = ivLook;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogChatRoomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogChatRoomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogChatRoomLoadingBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the last looked-up id as missing.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view; with no
    // tvTip, for example, the message names tvTip and tvTitle is never checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBall;
      ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
      if (ivBall == null) {
        break missingId;
      }

      id = R.id.ivLook;
      ImageView ivLook = ViewBindings.findChildViewById(rootView, id);
      if (ivLook == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes only after all five lookups, so a wrong root type shows up as a
      // ClassCastException only for a hierarchy that has every child.
      return new CVpDialogChatRoomLoadingBinding((ConstraintLayout) rootView, ivBack, ivBall,
          ivLook, tvTip, tvTitle);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
