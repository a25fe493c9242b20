/*
 * Gives typed access to the views of the c_vp_dialog_video_party_atmosphere_detail_background
 * layout: a ConstraintLayout root with a close image, a RecyclerView, a confirm text and a title
 * text. inflate builds the view tree and delegates to bind, and bind can also wrap a tree created
 * elsewhere. bind checks that each of the four children exists before it constructs the object, so
 * every public field is non-null afterwards. getRoot returns the same ConstraintLayout that was
 * passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyAtmosphereDetailBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private CVpDialogVideoPartyAtmosphereDetailBackgroundBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyAtmosphereDetailBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyAtmosphereDetailBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params. It may be null only when
    // attachToParent is false, because addView is called on it directly below.
    View root = inflater.inflate(
        R.layout.c_vp_dialog_video_party_atmosphere_detail_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyAtmosphereDetailBackgroundBinding bind(
      @NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The lookup uses the layout ID close_btn, while callers reach the view through the
      // camel-case field closeBtn.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpDialogVideoPartyAtmosphereDetailBackgroundBinding((ConstraintLayout) rootView,
          closeBtn, recyclerView, tvConfirm, tvTitle);
    }
    // id still holds the ID of the lookup that failed, so getResourceName turns it into a readable
    // name of the form package:id/tvTitle for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
