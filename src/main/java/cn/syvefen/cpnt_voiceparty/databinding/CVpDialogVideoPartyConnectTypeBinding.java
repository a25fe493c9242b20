/*
 * Binds the c_vp_dialog_video_party_connect_type layout: a ConstraintLayout root with a confirm
 * text, a close image, a title text and two RingVideoPartyConnectTypeView children with the IDs
 * videoType and voiceType. inflate turns the layout resource into views and passes the root to
 * bind. bind resolves the five children and constructs the object only when none of them is
 * missing. After that, every public field is non-null and getRoot returns the same root view.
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
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyConnectTypeView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyConnectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Shares its type with voiceType; the two are told apart only by their layout IDs, videoType and
   * voiceType.
   */
  @NonNull
  public final RingVideoPartyConnectTypeView videoType;

  @NonNull
  public final RingVideoPartyConnectTypeView voiceType;

  private CVpDialogVideoPartyConnectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull ImageView imgClose, @NonNull TextView tvTitle,
      @NonNull RingVideoPartyConnectTypeView videoType,
      @NonNull RingVideoPartyConnectTypeView voiceType) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.imgClose = imgClose;
    this.tvTitle = tvTitle;
    this.videoType = videoType;
    this.voiceType = voiceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here because inflating with attachToRoot true would return parent
    // instead of the layout root, and bind needs the layout root itself. parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_connect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyConnectTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoType;
      // findChildViewById is generic, so the result is assigned straight to the custom view type.
      // A view with this ID but of another class fails with ClassCastException at this assignment
      // rather than breaking to the missing-ID path.
      RingVideoPartyConnectTypeView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      id = R.id.voiceType;
      RingVideoPartyConnectTypeView voiceType = ViewBindings.findChildViewById(rootView, id);
      if (voiceType == null) {
        break missingId;
      }

      return new CVpDialogVideoPartyConnectTypeBinding((ConstraintLayout) rootView, confirmBtn,
          imgClose, tvTitle, videoType, voiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
