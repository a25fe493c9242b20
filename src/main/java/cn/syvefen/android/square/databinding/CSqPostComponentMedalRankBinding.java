/*
 * Binds the c_sq_post_component_medal_rank layout: an icon ImageView and three TextViews under a
 * ConstraintLayout root. Inflating goes through bind, which resolves the four children by id in
 * the order icon, desc, name, prefix. It returns a binding only when all four exist; otherwise it
 * throws, naming the first id that is missing.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqPostComponentMedalRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedalHotIcon;

  @NonNull
  public final TextView tvMedalRankDesc;

  @NonNull
  public final TextView tvMedalRankName;

  @NonNull
  public final TextView tvMedalRankPrefix;

  /**
   * The three TextView parameters share a type, so only their order, desc then name then prefix,
   * keeps each field on the right view.
   */
  private CSqPostComponentMedalRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMedalHotIcon, @NonNull TextView tvMedalRankDesc,
      @NonNull TextView tvMedalRankName, @NonNull TextView tvMedalRankPrefix) {
    this.rootView = rootView;
    this.ivMedalHotIcon = ivMedalHotIcon;
    this.tvMedalRankDesc = tvMedalRankDesc;
    this.tvMedalRankName = tvMedalRankName;
    this.tvMedalRankPrefix = tvMedalRankPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqPostComponentMedalRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqPostComponentMedalRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container; addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.c_sq_post_component_medal_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqPostComponentMedalRankBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so an id placed on the root counts as missing.
      id = R.id.ivMedalHotIcon;
      ImageView ivMedalHotIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedalHotIcon == null) {
        break missingId;
      }

      id = R.id.tvMedalRankDesc;
      TextView tvMedalRankDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedalRankDesc == null) {
        break missingId;
      }

      id = R.id.tvMedalRankName;
      TextView tvMedalRankName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedalRankName == null) {
        break missingId;
      }

      id = R.id.tvMedalRankPrefix;
      TextView tvMedalRankPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedalRankPrefix == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed.
      return new CSqPostComponentMedalRankBinding((ConstraintLayout) rootView, ivMedalHotIcon,
          tvMedalRankDesc, tvMedalRankName, tvMedalRankPrefix);
    }
    // The id of the failed step becomes a name such as package:id/tvMedalRankPrefix for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
