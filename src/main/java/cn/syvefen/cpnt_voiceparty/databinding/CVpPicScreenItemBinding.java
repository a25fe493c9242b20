/*
 * Binds the c_vp_pic_screen_item layout, whose root is a RoundLayout holding four required
 * ImageViews. inflate creates the view tree and passes its root to bind, and bind resolves the
 * four children by id in a fixed order. A missing child makes bind throw with that child's
 * resource name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.widget.view.RoundLayout;

import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns the RoundLayout type itself, so callers get the root without casting; the
 * private constructor leaves bind as the only way to create an instance.
 */
public final class CVpPicScreenItemBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageFull;

  private CVpPicScreenItemBinding(@NonNull RoundLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView imageFull) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageFull = imageFull;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPicScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPicScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated RoundLayout rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.c_vp_pic_screen_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPicScreenItemBinding bind(@NonNull View rootView) {
    int id;
    // id follows the current lookup; on a break it holds the id of image1, image2, image3 or
    // imageFull, whichever was first to come back null.
    missingId: {
      id = R.id.image1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.imageFull;
      ImageView imageFull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFull == null) {
        break missingId;
      }

      // The RoundLayout cast throws ClassCastException if bind is called on a root of any other
      // type.
      return new CVpPicScreenItemBinding((RoundLayout) rootView, image1, image2, image3, imageFull);
    }
    // getResourceName yields "package:id/name", so a missing imageFull produces a message ending
    // in ":id/imageFull".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
