/*
 * Binds the c_vp_item_game_func layout, a ConstraintLayout cell with an icon, a name label and a
 * red-point label. inflate creates the cell and hands it to bind. bind finds ivIcon, tvName and
 * tvRedPoint in that order and throws on the first one absent. The binding keeps final references
 * to the three views, so the code filling each cell uses them directly.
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

/**
 * 游戏功能item
 */
public final class CVpItemGameFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  private CVpItemGameFuncBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemGameFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemGameFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    android.view.View root = inflater.inflate(R.layout.c_vp_item_game_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemGameFuncBinding bind(@NonNull android.view.View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out of this block reports exactly that view.
    // With tvName and tvRedPoint both missing, only tvName is named.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRedPoint;
      TextView tvRedPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type throws a
      // ClassCastException here.
      return new CVpItemGameFuncBinding((ConstraintLayout) rootView, ivIcon, tvName, tvRedPoint);
    }
    // getResourceName turns the id left by the failed lookup into a readable resource name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
