/*
 * Holds typed references to an image view and a text view that sit under a parent supplied by the
 * caller, because this layout's contents are inflated straight into that parent. inflate adds the
 * layout to the parent and then passes the parent itself to bind. bind looks up each required
 * child by ID and either builds the binding or throws an exception naming the first ID it could
 * not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyNoPermissionViewBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind, so it is typed as a plain View; when the binding
   * comes from inflate, it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvFlag;

  private CVpLayoutVideoPartyNoPermissionViewBinding(@NonNull View rootView,
      @NonNull ImageView ivFlag, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyNoPermissionViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because the layout's children are added directly into it and it then
    // becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_layout_video_party_no_permission_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyNoPermissionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFlag;
      ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyNoPermissionViewBinding(rootView, ivFlag, tvFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
