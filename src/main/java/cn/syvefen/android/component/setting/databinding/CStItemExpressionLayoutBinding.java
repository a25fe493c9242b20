/*
 * Binds the c_st_item_expression_layout layout, a LinearLayout root holding a UISquaredImageView
 * and a plain ImageView. inflate produces the tree and passes it to bind, which checks both ids
 * and returns a binding only when both views exist.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.platform.view.UISquaredImageView;

import androidx.viewbinding.ViewBindings;

public final class CStItemExpressionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UISquaredImageView ivExpression;

  @NonNull
  public final ImageView selectView;

  private CStItemExpressionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UISquaredImageView ivExpression, @NonNull ImageView selectView) {
    this.rootView = rootView;
    this.ivExpression = ivExpression;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStItemExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStItemExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for LayoutParams and never attaches, so the returned view is the item root
    // that bind expects. Attachment, if requested, follows with addView and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.c_st_item_expression_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStItemExpressionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_expression;
      // If iv_expression is missing, the break fires with id still equal to R.id.iv_expression and
      // selectView is not searched. A view that is present but not a UISquaredImageView throws
      // ClassCastException here instead.
      UISquaredImageView ivExpression = (UISquaredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new CStItemExpressionLayoutBinding((LinearLayout) rootView, ivExpression, selectView);
    }
    // The message joins the fixed prefix with the full resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
