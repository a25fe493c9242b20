/*
 * Holds typed references to the three children of the c_st_item_expression_pack_icon layout, whose
 * root is a RelativeLayout: a count text view and two UISquaredImageViews. Creation flows from
 * inflate into bind, which resolves every child by id before constructing the binding, so a caller
 * never sees a binding with a null field.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.platform.view.UISquaredImageView;

import androidx.viewbinding.ViewBindings;

public final class CStItemExpressionPackIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expressionCount;

  @NonNull
  public final UISquaredImageView img;

  @NonNull
  public final UISquaredImageView shadow;

  private CStItemExpressionPackIconBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expressionCount, @NonNull UISquaredImageView img,
      @NonNull UISquaredImageView shadow) {
    this.rootView = rootView;
    this.expressionCount = expressionCount;
    this.img = img;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStItemExpressionPackIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; root layout attributes that depend on a parent's
    // LayoutParams are not applied until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStItemExpressionPackIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_st_item_expression_pack_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStItemExpressionPackIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.expressionCount;
      TextView expressionCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expressionCount == null) {
        break missingId;
      }

      id = R.id.img;
      // img and shadow share the same view type, so only the id tells them apart; swapping the ids
      // in the layout would bind each field to the other view without any error.
      UISquaredImageView img = (UISquaredImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.shadow;
      UISquaredImageView shadow = (UISquaredImageView) ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type fails with ClassCastException
      // after all three lookups have succeeded.
      return new CStItemExpressionPackIconBinding((RelativeLayout) rootView, expressionCount, img,
          shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
