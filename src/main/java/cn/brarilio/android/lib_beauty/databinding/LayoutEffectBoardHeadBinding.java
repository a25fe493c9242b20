/*
 * Inflates a FrameLayout header holding a ColorListView, a close ImageView and a title TextView
 * and keeps references to all three beside the root. inflate builds the tree and hands it to bind.
 * bind searches color_list, then iv_close_makeup_option, then tv_title_identify, and returns a
 * holder only when all three exist; otherwise it throws naming the first absent id.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.ColorListView;
import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutEffectBoardHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorListView colorList;

  @NonNull
  public final ImageView ivCloseMakeupOption;

  @NonNull
  public final TextView tvTitleIdentify;

  private LayoutEffectBoardHeadBinding(@NonNull FrameLayout rootView,
      @NonNull ColorListView colorList, @NonNull ImageView ivCloseMakeupOption,
      @NonNull TextView tvTitleIdentify) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.ivCloseMakeupOption = ivCloseMakeupOption;
    this.tvTitleIdentify = tvTitleIdentify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectBoardHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectBoardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so attachment is left to the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_effect_board_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectBoardHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so the exception after the block names the exact view
    // that failed; a missing title, for instance, is reported only after the list and close icon
    // were found.
    missingId: {
      id = R.id.color_list;
      ColorListView colorList = (ColorListView) ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.iv_close_makeup_option;
      ImageView ivCloseMakeupOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMakeupOption == null) {
        break missingId;
      }

      id = R.id.tv_title_identify;
      TextView tvTitleIdentify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIdentify == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutEffectBoardHeadBinding((FrameLayout) rootView, colorList,
          ivCloseMakeupOption, tvTitleIdentify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
