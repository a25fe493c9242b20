/*
 * Binds the connect-number item layout, which holds a background view, an image and a name text
 * view under a ConstraintLayout root. Instances come from bind, called directly or through
 * inflate, and exist only when all three children were found.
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

public final class CVpItemViewConnectNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View instead of a subclass, so a view of any type that carries this id is
   * accepted.
   */
  @NonNull
  public final View iconBackground;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView iconName;

  private CVpItemViewConnectNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull View iconBackground, @NonNull ImageView iconImage, @NonNull TextView iconName) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.iconImage = iconImage;
    this.iconName = iconName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemViewConnectNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemViewConnectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params come from parent when one is given; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.c_vp_item_view_connect_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemViewConnectNumBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block with id set to that lookup, so the throw below
    // names exactly the first missing view.
    missingId: {
      id = R.id.iconBackground;
      // Unlike the two lookups after it, this one has no cast, because the field is a plain View.
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconName;
      TextView iconName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the root is not a ConstraintLayout.
      return new CVpItemViewConnectNumBinding((ConstraintLayout) rootView, iconBackground,
          iconImage, iconName);
    }
    // The message is built from the resource name, resolved through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
