/*
 * Binds the c_vp_hot_lucky_bag_item layout to an ImageView, three TextViews and its
 * ConstraintLayout root. Either inflate overload builds the tree, attaching it by hand only when
 * asked, and hands it to bind. bind resolves each child by id in a fixed order and throws on the
 * first one that is missing, so a returned binding has every field set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpHotLuckyBagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * The same object as rootView; bind takes it from the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvUnit;

  private CVpHotLuckyBagItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ConstraintLayout consItem, @NonNull TextView name, @NonNull TextView tvCount,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.consItem = consItem;
    this.name = name;
    this.tvCount = tvCount;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHotLuckyBagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpHotLuckyBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView is called on it below, so it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_hot_lucky_bag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHotLuckyBagItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // consItem is the root itself, so it is obtained by cast instead of a child lookup. No id is
      // assigned for this step, so a root that is not a ConstraintLayout fails with
      // ClassCastException, never with a missing-view report.
      ConstraintLayout consItem = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new CVpHotLuckyBagItemBinding((ConstraintLayout) rootView, avatar, consItem, name,
          tvCount, tvUnit);
    }
    // id still holds the lookup that failed. For example, if both name and tvUnit are absent, name
    // is reported because the chain stops there and tvUnit is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
