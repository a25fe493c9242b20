/*
 * Gives typed access to the views of the item_sticker layout: a LinearLayout root and a
 * SquaredImageView with id image. Both inflate overloads inflate the layout and hand its root to
 * bind. bind can also wrap a view that was inflated elsewhere, and it checks that the required
 * child exists before building the object.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.SquaredImageView;

public final class ItemStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquaredImageView image;

  private ItemStickerBinding(@NonNull LinearLayout rootView, @NonNull SquaredImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      SquaredImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemStickerBinding((LinearLayout) rootView, image);
    }
    // getResourceName turns the numeric id of the missing view into its readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
