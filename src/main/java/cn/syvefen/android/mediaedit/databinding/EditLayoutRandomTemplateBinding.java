/*
 * View binding for the edit_layout_random_template layout: a ConstraintLayout root with two
 * ImageViews and a TextView. inflate inflates the layout and passes the root to bind, which finds
 * the three children by id and returns a binding holding them, or throws naming the first one
 * absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class EditLayoutRandomTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, and only after close, image and title were all found.
   */
  private EditLayoutRandomTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutRandomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutRandomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching is done separately so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.edit_layout_random_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLayoutRandomTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks is close, image, title; with image and title both missing, the message
      // names image.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast means bind accepts only a root that really is a ConstraintLayout.
      return new EditLayoutRandomTemplateBinding((ConstraintLayout) rootView, close, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
