/*
 * Inflates the popup_user_home_action layout, or binds an already inflated copy, and exposes its
 * LinearLayout root, two FrameLayouts and two TextViews. bind finds the children in order and
 * throws on the first missing ID, so a returned binding always has all four.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PopupUserHomeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  private PopupUserHomeActionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flComment, @NonNull FrameLayout flLike, @NonNull TextView tvComment,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.flLike = flLike;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserHomeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserHomeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, using the parent's layout parameters. The optional addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_user_home_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserHomeActionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    missingId: {
      // These are the same R constants that PopupUserHomeActionABinding looks up. A root qualifies
      // as long as it has these four IDs with matching view classes, whatever layout it came from.
      id = R.id.flComment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.flLike;
      FrameLayout flLike = ViewBindings.findChildViewById(rootView, id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, so a wrong root class surfaces as
      // ClassCastException after all four lookups succeed.
      return new PopupUserHomeActionBinding((LinearLayout) rootView, flComment, flLike, tvComment,
          tvLike);
    }
    // id holds the ID of the failed lookup. If only tvLike is absent, the three views already
    // found are discarded and the message names tvLike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
