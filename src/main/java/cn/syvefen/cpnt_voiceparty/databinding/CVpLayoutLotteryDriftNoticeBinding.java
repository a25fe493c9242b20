/*
 * Holds typed references to the lottery drift notice views, including a MarqueeTextView for the
 * content. inflate creates the tree and hands its root to bind. bind resolves the required
 * children in a fixed order and either returns a filled binding or throws for the first id it
 * cannot find. The root serves both as getRoot() and as lotteryContainer.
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
import cn.syvefen.cpnt_voiceparty.widget.MarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutLotteryDriftNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBgContainer;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ConstraintLayout lotteryContainer;

  @NonNull
  public final TextView tvAction;

  /**
   * The field type is the module's MarqueeTextView. If the layout puts another view class under
   * this id, the generic lookup's assignment fails with a ClassCastException rather than a
   * missing-id error.
   */
  @NonNull
  public final MarqueeTextView tvLotteryContent;

  private CVpLayoutLotteryDriftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBgContainer, @NonNull ImageView ivGift,
      @NonNull ConstraintLayout lotteryContainer, @NonNull TextView tvAction,
      @NonNull MarqueeTextView tvLotteryContent) {
    this.rootView = rootView;
    this.clBgContainer = clBgContainer;
    this.ivGift = ivGift;
    this.lotteryContainer = lotteryContainer;
    this.tvAction = tvAction;
    this.tvLotteryContent = tvLotteryContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLotteryDriftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLotteryDriftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params. The
    // addView below is done only when asked, and a null parent is only usable with attachToParent
    // false.
    View root = inflater.inflate(R.layout.c_vp_layout_lottery_drift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLotteryDriftNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: clBgContainer, ivGift, tvAction, tvLotteryContent. If both
    // ivGift and tvAction are absent, the exception names ivGift, because the block is left at the
    // first null.
    missingId: {
      id = R.id.clBgContainer;
      ConstraintLayout clBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBgContainer == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // The root doubles as lotteryContainer through a cast. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of reaching the missing-id path.
      ConstraintLayout lotteryContainer = (ConstraintLayout) rootView;

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvLotteryContent;
      MarqueeTextView tvLotteryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryContent == null) {
        break missingId;
      }

      return new CVpLayoutLotteryDriftNoticeBinding((ConstraintLayout) rootView, clBgContainer,
          ivGift, lotteryContainer, tvAction, tvLotteryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from the failed step is appended to the fixed prefix. If only tvAction is
    // absent, the message ends in id/tvAction.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
