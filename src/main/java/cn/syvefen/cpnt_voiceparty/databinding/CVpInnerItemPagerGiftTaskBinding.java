/*
 * Binds the c_vp_inner_item_pager_gift_task layout to a RoundImageView background, a gift
 * ImageView, a ProgressBar and two TextViews. Its ConstraintLayout root is also exposed as
 * rlGiftBg. Either inflate overload builds the tree and passes it to bind. bind resolves five
 * children by id in order and throws naming the first one absent; otherwise it returns a holder
 * with every field non-null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpInnerItemPagerGiftTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivBackground;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ProgressBar pbTask;

  /**
   * The same object as rootView; bind derives it by cast, not by id.
   */
  @NonNull
  public final ConstraintLayout rlGiftBg;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPbValue;

  private CVpInnerItemPagerGiftTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivBackground, @NonNull ImageView ivGift,
      @NonNull ProgressBar pbTask, @NonNull ConstraintLayout rlGiftBg,
      @NonNull TextView tvGiftName, @NonNull TextView tvPbValue) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.pbTask = pbTask;
    this.rlGiftBg = rlGiftBg;
    this.tvGiftName = tvGiftName;
    this.tvPbValue = tvPbValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpInnerItemPagerGiftTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpInnerItemPagerGiftTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_inner_item_pager_gift_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpInnerItemPagerGiftTaskBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivBackground;
      // The declared type checks the found view: a view under this id that is not a RoundImageView
      // throws ClassCastException at this assignment.
      RoundImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.pbTask;
      ProgressBar pbTask = ViewBindings.findChildViewById(rootView, id);
      if (pbTask == null) {
        break missingId;
      }

      // Sits between lookups but sets no id, so a failing cast here is a ClassCastException and
      // never a missing-view report.
      ConstraintLayout rlGiftBg = (ConstraintLayout) rootView;

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvPbValue;
      TextView tvPbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPbValue == null) {
        break missingId;
      }

      return new CVpInnerItemPagerGiftTaskBinding((ConstraintLayout) rootView, ivBackground, ivGift,
          pbTask, rlGiftBg, tvGiftName, tvPbValue);
    }
    // id names the first failing lookup in the order ivBackground, ivGift, pbTask, tvGiftName,
    // tvPbValue. For example, with pbTask and tvPbValue both absent, pbTask is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
