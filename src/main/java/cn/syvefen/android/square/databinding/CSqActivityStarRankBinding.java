/*
 * Binds a screen layout with a LinearLayout root that holds a back ImageView, a title TextView and
 * a FrameLayout container. The inflate overloads create the view tree and pass it to bind. bind
 * returns an instance only after all three children are found, and otherwise throws with the first
 * missing ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqActivityStarRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind casts this lookup to FrameLayout, so the view with this ID must be a FrameLayout or a
   * subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView tvTitle;

  private CSqActivityStarRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutContainer = layoutContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * The narrowed return type exposes LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqActivityStarRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqActivityStarRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params. Attaching is the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_sq_activity_star_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqActivityStarRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    // The order is iv_back, then layout_container, then tv_title. With iv_back and tv_title both
    // absent, only iv_back appears in the exception, and the later lookups are skipped.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all three lookups succeed.
      return new CSqActivityStarRankBinding((LinearLayout) rootView, ivBack, layoutContainer,
          tvTitle);
    }
    // The stored numeric ID is resolved to its resource name, so the exception text names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
