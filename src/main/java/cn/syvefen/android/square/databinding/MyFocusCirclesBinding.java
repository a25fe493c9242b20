/*
 * Inflates the my_focus_circles layout, or binds an already inflated copy. It exposes the
 * LinearLayout root together with two text views, an image, a LinearLayout and a RecyclerView.
 * bind resolves the five children in order and reports the first missing ID, so callers get either
 * a fully populated binding or an exception, never a partial one.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class MyFocusCirclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleAll;

  @NonNull
  public final ImageView circleAllArrow;

  @NonNull
  public final TextView circleCenter;

  /**
   * This view is found by ID among the children, so it is a separate view from the root even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout circleEmpty;

  @NonNull
  public final RecyclerView circleRv;

  private MyFocusCirclesBinding(@NonNull LinearLayout rootView, @NonNull TextView circleAll,
      @NonNull ImageView circleAllArrow, @NonNull TextView circleCenter,
      @NonNull LinearLayout circleEmpty, @NonNull RecyclerView circleRv) {
    this.rootView = rootView;
    this.circleAll = circleAll;
    this.circleAllArrow = circleAllArrow;
    this.circleCenter = circleCenter;
    this.circleEmpty = circleEmpty;
    this.circleRv = circleRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFocusCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFocusCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent used only for layout parameters. When
    // attachToParent is true it is added afterwards, which requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.my_focus_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFocusCirclesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.circleAll;
      TextView circleAll = ViewBindings.findChildViewById(rootView, id);
      if (circleAll == null) {
        break missingId;
      }

      id = R.id.circleAllArrow;
      ImageView circleAllArrow = ViewBindings.findChildViewById(rootView, id);
      if (circleAllArrow == null) {
        break missingId;
      }

      id = R.id.circleCenter;
      TextView circleCenter = ViewBindings.findChildViewById(rootView, id);
      if (circleCenter == null) {
        break missingId;
      }

      id = R.id.circleEmpty;
      LinearLayout circleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (circleEmpty == null) {
        break missingId;
      }

      // This is the last lookup. If only circleRv is missing, id ends as R.id.circleRv and the
      // four views already found are discarded with the thrown exception.
      id = R.id.circleRv;
      RecyclerView circleRv = ViewBindings.findChildViewById(rootView, id);
      if (circleRv == null) {
        break missingId;
      }

      // The root cast happens only now. A root of another class passes every child lookup and then
      // throws ClassCastException here.
      return new MyFocusCirclesBinding((LinearLayout) rootView, circleAll, circleAllArrow,
          circleCenter, circleEmpty, circleRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
