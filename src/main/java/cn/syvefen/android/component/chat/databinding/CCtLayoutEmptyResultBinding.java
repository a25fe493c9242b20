/*
 * Binds the c_ct_layout_empty_result layout, a RelativeLayout root with an ImageView rlEmpty and a
 * TextView tvEmpty. The root is inflated without attaching, optionally added to the parent, and
 * passed to bind, which requires both children.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutEmptyResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rlEmpty;

  @NonNull
  public final TextView tvEmpty;

  private CCtLayoutEmptyResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rlEmpty,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rlEmpty = rlEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_layout_empty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutEmptyResultBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // rl_empty is checked before tv_empty, so if both are missing only rl_empty is reported.
    missingId: {
      id = R.id.rl_empty;
      ImageView rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Both children exist at this point, but a root that is not a RelativeLayout would still
      // fail on the cast.
      return new CCtLayoutEmptyResultBinding((RelativeLayout) rootView, rlEmpty, tvEmpty);
    }
    // id here is the lookup that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
