/*
 * Binds the c_ct_associate_tips_item layout to a typed holder for its RelativeLayout root and one
 * TextView. Both inflate overloads end in bind, which looks the child up by id and either builds
 * the holder or throws with the missing id's name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtAssociateTipsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private CCtAssociateTipsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAssociateTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAssociateTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // keeping the returned view the layout's own root, which bind needs. Attaching is then done by
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_associate_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAssociateTipsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // a ClassCastException here.
      return new CCtAssociateTipsItemBinding((RelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
