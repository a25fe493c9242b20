/*
 * Inflates or binds the bubble-entry item layout, whose RelativeLayout root holds an icon
 * ImageView and a new-red-point view. Both public inflate overloads lead into bind, which resolves
 * the two children by id in order. It then either returns a holder of final fields or throws,
 * naming the first id it did not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtIncludeBubbleEnterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView enterIconIv;

  @NonNull
  public final View redPointNewView;

  private CCtIncludeBubbleEnterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView enterIconIv, @NonNull View redPointNewView) {
    this.rootView = rootView;
    this.enterIconIv = enterIconIv;
    this.redPointNewView = redPointNewView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtIncludeBubbleEnterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtIncludeBubbleEnterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here while passing false lets the inflater build layout params for parent, but
    // leaves attaching to the next step.
    View root = inflater.inflate(R.layout.c_ct_include_bubble_enter_item, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent then fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtIncludeBubbleEnterItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // This id is checked first, so if both children are missing, the error names enterIconIv.
      id = R.id.enterIconIv;
      ImageView enterIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enterIconIv == null) {
        break missingId;
      }

      id = R.id.redPointNewView;
      View redPointNewView = ViewBindings.findChildViewById(rootView, id);
      if (redPointNewView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new CCtIncludeBubbleEnterItemBinding((RelativeLayout) rootView, enterIconIv,
          redPointNewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
