/*
 * Typed view references for widget_tip_dynamic_base_layout: a LinearLayout root that wraps a tip
 * area with its text, top and bottom spacers, and a content frame. inflate creates the tree and
 * hands it to bind. bind checks five child ids in order, reuses the root itself for a sixth field,
 * and throws naming the first id it could not find.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.R;

import androidx.viewbinding.ViewBindings;

public final class WidgetTipDynamicBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout llTipview;

  /**
   * The same object as rootView under a second name; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout llTipviewRoot;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvTipview;

  private WidgetTipDynamicBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout llTipview,
      @NonNull LinearLayout llTipviewRoot, @NonNull Space spaceBottom, @NonNull Space spaceTop,
      @NonNull TextView tvTipview) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.llTipview = llTipview;
    this.llTipviewRoot = llTipviewRoot;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvTipview = tvTipview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTipDynamicBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTipDynamicBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.widget_tip_dynamic_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTipDynamicBaseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Because id is written before each lookup, a break leaves it holding the id that failed; a
      // layout without ll_tipview exits here with id equal to R.id.ll_tipview.
      id = R.id.ll_tipview;
      LinearLayout llTipview = ViewBindings.findChildViewById(rootView, id);
      if (llTipview == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root, so id is left unchanged and this step can
      // never break out.
      LinearLayout llTipviewRoot = (LinearLayout) rootView;

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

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

      return new WidgetTipDynamicBaseLayoutBinding((LinearLayout) rootView, contentContainer,
          llTipview, llTipviewRoot, spaceBottom, spaceTop, tvTipview);
    }
    // Runs only after a break; getResourceName turns the stored id into its full name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
