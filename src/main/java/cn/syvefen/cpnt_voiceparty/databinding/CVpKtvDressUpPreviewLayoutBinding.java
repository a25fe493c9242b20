/*
 * Holds typed references to the views of the KTV dress-up preview layout, so callers do not repeat
 * id lookups. A caller either inflates the layout through an inflate overload, which then calls
 * bind, or passes an already inflated root to bind directly. bind finds five child views by id in
 * a fixed order and builds the instance only when all five are found. Otherwise it throws a
 * NullPointerException that names the first missing id. Every field is final, so a binding stays
 * tied to the root it was built from.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvDressUpPreviewLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgKtvLight;

  @NonNull
  public final ImageView imgKtvPlatform;

  @NonNull
  public final RingAvatarView imgUser;

  @NonNull
  public final RoundImageView ivPreview;

  @NonNull
  public final TextView tvName;

  private CVpKtvDressUpPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgKtvLight, @NonNull ImageView imgKtvPlatform,
      @NonNull RingAvatarView imgUser, @NonNull RoundImageView ivPreview,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgKtvLight = imgKtvLight;
    this.imgKtvPlatform = imgKtvPlatform;
    this.imgUser = imgUser;
    this.ivPreview = ivPreview;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static CVpKtvDressUpPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvDressUpPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent; attaching is done separately below, so a true flag with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.c_vp_ktv_dress_up_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvDressUpPreviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imgKtvLight;
      ImageView imgKtvLight = ViewBindings.findChildViewById(rootView, id);
      if (imgKtvLight == null) {
        break missingId;
      }

      id = R.id.imgKtvPlatform;
      ImageView imgKtvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (imgKtvPlatform == null) {
        break missingId;
      }

      id = R.id.imgUser;
      RingAvatarView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      RoundImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CVpKtvDressUpPreviewLayoutBinding((ConstraintLayout) rootView, imgKtvLight,
          imgKtvPlatform, imgUser, ivPreview, tvName);
    }
    // id still holds the lookup that failed: if imgKtvLight is found but imgKtvPlatform is not,
    // the message names imgKtvPlatform, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
