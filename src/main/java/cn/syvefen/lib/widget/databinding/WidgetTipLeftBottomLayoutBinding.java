/*
 * Typed view references for widget_tip_left_bottom_layout, whose LinearLayout root is itself the
 * tip container. It holds a content frame, a top spacer, the tip text and an arrow image. inflate
 * builds the tree and calls bind, which finds four child ids and throws with the first missing
 * id's resource name.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.R;

import androidx.viewbinding.ViewBindings;

public final class WidgetTipLeftBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Holds the root view again, so this field and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llTipview;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvTipview;

  @NonNull
  public final ImageView viewArrow;

  private WidgetTipLeftBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout llTipview,
      @NonNull Space spaceTop, @NonNull TextView tvTipview, @NonNull ImageView viewArrow) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.llTipview = llTipview;
    this.spaceTop = spaceTop;
    this.tvTipview = tvTipview;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTipLeftBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTipLeftBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_tip_left_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTipLeftBottomLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The tip container is the root, cast rather than looked up, so this step leaves id
      // unchanged and cannot reach the missing-id error. A root that is not a LinearLayout throws
      // ClassCastException instead.
      LinearLayout llTipview = (LinearLayout) rootView;

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_tipview;
      TextView tvTipview = ViewBindings.findChildViewById(rootView, id);
      if (tvTipview == null) {
        break missingId;
      }

      // Last lookup: if view_arrow is absent, id already holds R.id.view_arrow and its resource
      // name ends up in the message.
      id = R.id.view_arrow;
      ImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      return new WidgetTipLeftBottomLayoutBinding((LinearLayout) rootView, contentContainer,
          llTipview, spaceTop, tvTipview, viewArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
