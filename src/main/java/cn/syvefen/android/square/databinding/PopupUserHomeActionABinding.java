/*
 * Inflates the popup_user_home_action_a layout, or binds an already inflated copy, and exposes its
 * LinearLayout root and six child views. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The result holds all six views or
 * nothing.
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

public final class PopupUserHomeActionABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flLike;

  /**
   * This container is found among the root's descendants and is separate from the root. Together
   * with tvGift, it is the member that PopupUserHomeActionBinding does not have.
   */
  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLike;

  private PopupUserHomeActionABinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flComment, @NonNull FrameLayout flLike, @NonNull LinearLayout llGift,
      @NonNull TextView tvComment, @NonNull TextView tvGift, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.flLike = flLike;
    this.llGift = llGift;
    this.tvComment = tvComment;
    this.tvGift = tvGift;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserHomeActionABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserHomeActionABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView when
    // requested, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_user_home_action_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserHomeActionABinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    missingId: {
      // These IDs are app-wide R constants shared with PopupUserHomeActionBinding. The layout a
      // root came from is therefore not checked; only the presence of all six IDs with matching
      // view classes is.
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

      id = R.id.llGift;
      // If the view found here is of another class, the assignment throws ClassCastException,
      // since it checks the type returned by the generic lookup.
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      return new PopupUserHomeActionABinding((LinearLayout) rootView, flComment, flLike, llGift,
          tvComment, tvGift, tvLike);
    }
    // For example, if flComment, flLike and llGift are found but tvComment is absent, id is left
    // at R.id.tvComment and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
