/*
 * Binds a layout that has a single required child, a RoundImageView found by ID under a
 * ConstraintLayout root. inflate loads the layout and calls bind. bind either returns a binding
 * holding the root and that image or throws a NullPointerException naming the missing ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMultiAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  private CVpItemMultiAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMultiAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMultiAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_multi_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMultiAvatarBinding bind(@NonNull View rootView) {
    // With only one required view there is nothing to skip, so the null check and throw sit inline
    // instead of in a labeled block, using the same message format.
    int id = R.id.ivHead;
    RoundImageView ivHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivHead == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout. Any other root type throws
    // ClassCastException even though ivHead was found.
    return new CVpItemMultiAvatarBinding((ConstraintLayout) rootView, ivHead);
  }
}
