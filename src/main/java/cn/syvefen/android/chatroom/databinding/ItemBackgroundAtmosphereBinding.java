/*
 * Binds the item_background_atmosphere layout, a FrameLayout root with a plain ImageView for
 * select_image and a RoundImageView for src_image. inflate creates it and passes the root to bind.
 * bind resolves both ids in order and throws a NullPointerException naming the first one that is
 * absent, so any returned binding has both fields set.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemBackgroundAtmosphereBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final RoundImageView srcImage;

  private ItemBackgroundAtmosphereBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView selectImage, @NonNull RoundImageView srcImage) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.srcImage = srcImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundAtmosphereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundAtmosphereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching so that attachment is applied separately below; attachToRoot true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_background_atmosphere, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundAtmosphereBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.src_image;
      // The found view is assigned to RoundImageView, so a view with this id of another type fails
      // with ClassCastException rather than with the missing-view error.
      RoundImageView srcImage = ViewBindings.findChildViewById(rootView, id);
      if (srcImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be one.
      return new ItemBackgroundAtmosphereBinding((FrameLayout) rootView, selectImage, srcImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
