/*
 * Binds the view_preview_photo layout, whose root is a LinearLayout, and exposes its single
 * ImageView. inflate creates the layout and passes it to bind, which throws if the image view
 * cannot be found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView draweeView;

  private ViewPreviewPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView draweeView) {
    this.rootView = rootView;
    this.draweeView = draweeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewPhotoBinding bind(@NonNull View rootView) {
    // With only one lookup the labeled block still names the missing id: if draweeView is absent,
    // id equals R.id.draweeView when the exception message is built.
    int id;
    missingId: {
      id = R.id.draweeView;
      ImageView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      return new ViewPreviewPhotoBinding((LinearLayout) rootView, draweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; attachToParent set to true adds it to parent,
    // which then must not be null.
    View root = inflater.inflate(R.layout.view_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
