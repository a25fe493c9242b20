/*
 * Binds the c_ct_chat_layout_buzz_guidance layout to a holder for its ConstraintLayout root and
 * six children: a nested ConstraintLayout, two ImageViews, a Lottie animation view, a RecyclerView
 * and a TextView. The path is inflate, then bind, then the private constructor. bind walks the six
 * ids in declaration order and builds the holder only if every one resolves. Otherwise it throws
 * with the resource name of the first id it could not find, so callers never receive a holder with
 * null fields.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtChatLayoutBuzzGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conBuzzHead;

  @NonNull
  public final ImageView imgChatBuzz;

  @NonNull
  public final ImageView imgClose;

  /**
   * Lottie animation view from the layout; bind requires it to exist like every other child.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView txtTitleTip;

  private CCtChatLayoutBuzzGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBuzzHead, @NonNull ImageView imgChatBuzz,
      @NonNull ImageView imgClose, @NonNull LottieAnimationView lottieLoading,
      @NonNull RecyclerView rvItems, @NonNull TextView txtTitleTip) {
    this.rootView = rootView;
    this.conBuzzHead = conBuzzHead;
    this.imgChatBuzz = imgChatBuzz;
    this.imgClose = imgClose;
    this.lottieLoading = lottieLoading;
    this.rvItems = rvItems;
    this.txtTitleTip = txtTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtChatLayoutBuzzGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtChatLayoutBuzzGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value. Attaching afterwards with
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.c_ct_chat_layout_buzz_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtChatLayoutBuzzGuidanceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // con_buzz_head is checked first, so if it is absent the error names it even when later
      // children are missing too.
      id = R.id.con_buzz_head;
      ConstraintLayout conBuzzHead = ViewBindings.findChildViewById(rootView, id);
      if (conBuzzHead == null) {
        break missingId;
      }

      id = R.id.img_chat_buzz;
      ImageView imgChatBuzz = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBuzz == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      // The generic lookup is assigned straight to the LottieAnimationView type, so a view of
      // another class under this id would throw ClassCastException rather than reach the null
      // check.
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.txt_title_tip;
      TextView txtTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTip == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CCtChatLayoutBuzzGuidanceBinding((ConstraintLayout) rootView, conBuzzHead,
          imgChatBuzz, imgClose, lottieLoading, rvItems, txtTitleTip);
    }
    // id holds the last value assigned before the break, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
