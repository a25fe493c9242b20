/*
 * Binds the tab item layout's root RelativeLayout to its red-dot view, tab text and underline
 * image, exposed as final fields. Callers either inflate the layout through inflate or pass an
 * already inflated root to bind; both paths end in bind, which fails as soon as a required child
 * is absent.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.reddot.RingRedDotView;

import androidx.viewbinding.ViewBindings;

public final class CCtViewTabTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingRedDotView redPointView;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final ImageView viewLine;

  private CCtViewTabTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RingRedDotView redPointView, @NonNull TextView tvTab, @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.redPointView = redPointView;
    this.tvTab = tvTab;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child beneath rootView in a fixed order; the first null lookup leaves
   * the block with id still holding that view's id, so the exception names the first missing one.
   * rootView must be a RelativeLayout or the final cast throws.
   */
  @NonNull
  public static CCtViewTabTextviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.redPointView;
      RingRedDotView redPointView = ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.viewLine;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new CCtViewTabTextviewBinding((RelativeLayout) rootView, redPointView, tvTab,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CCtViewTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params; parent must
    // be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.c_ct_view_tab_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
