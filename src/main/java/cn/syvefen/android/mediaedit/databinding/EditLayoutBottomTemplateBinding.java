/*
 * View binding for the edit_layout_bottom_template layout, whose root is a CoordinatorLayout. It
 * gathers ten child views: three ConstraintLayouts, three ImageViews, a LinearLayout, a
 * RecyclerView, a TabLayout and a TextView. Both inflate overloads end in bind, which looks each
 * child up by id in a fixed order and returns a binding only once all ten are present; a caller
 * then works with the views through the public fields and with the root through getRoot.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class EditLayoutBottomTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clChangeBg;

  @NonNull
  public final ImageView ivChangeBg;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final LinearLayout llTemplateType;

  @NonNull
  public final ConstraintLayout peekLayout;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvChangeBg;

  /**
   * Takes the root plus the ten children in the same order bind finds them; private, so a partly
   * found set is never wrapped.
   */
  private EditLayoutBottomTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clChangeBg,
      @NonNull ImageView ivChangeBg, @NonNull ImageView ivDelete, @NonNull ImageView ivFold,
      @NonNull LinearLayout llTemplateType, @NonNull ConstraintLayout peekLayout,
      @NonNull RecyclerView rvTemplate, @NonNull TabLayout tabLayout,
      @NonNull TextView tvChangeBg) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clChangeBg = clChangeBg;
    this.ivChangeBg = ivChangeBg;
    this.ivDelete = ivDelete;
    this.ivFold = ivFold;
    this.llTemplateType = llTemplateType;
    this.peekLayout = peekLayout;
    this.rvTemplate = rvTemplate;
    this.tabLayout = tabLayout;
    this.tvChangeBg = tvChangeBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutBottomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller adds the root to a
    // container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutBottomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false for the inflater; when attachToParent is true the root is added with addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_layout_bottom_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLayoutBottomTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids mix naming styles, iv_delete and ll_template_type beside camelCase ones, yet each field
    // is camelCase: iv_delete maps to ivDelete.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clChangeBg;
      ConstraintLayout clChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (clChangeBg == null) {
        break missingId;
      }

      id = R.id.ivChangeBg;
      ImageView ivChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeBg == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_template_type;
      LinearLayout llTemplateType = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateType == null) {
        break missingId;
      }

      id = R.id.peekLayout;
      ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.rvTemplate;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvChangeBg;
      TextView tvChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new EditLayoutBottomTemplateBinding((CoordinatorLayout) rootView, bottomLayout,
          clChangeBg, ivChangeBg, ivDelete, ivFold, llTemplateType, peekLayout, rvTemplate, tabLayout,
          tvChangeBg);
    }
    // Reached only through a break; id holds the first absent view, and getResourceName converts
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
