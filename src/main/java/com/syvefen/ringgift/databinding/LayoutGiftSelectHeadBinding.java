/*
 * Holds typed references for layout_gift_select_head: a LinearLayout root with a RecyclerView, a
 * TextView, an ImageView and a plain View. Both inflate overloads end in bind. bind checks the
 * four ids in order and builds the holder only when all are present. Otherwise the
 * NullPointerException message carries the resource name of the first missing one.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutGiftSelectHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChooseUserHead;

  @NonNull
  public final TextView send;

  /**
   * Typed as ImageView, and bind casts the found view to ImageView, so the layout must declare
   * tv_select_all as an ImageView or one of its subclasses.
   */
  @NonNull
  public final ImageView tvSelectAll;

  /**
   * Kept as a plain View, so bind needs no cast and accepts any view type under view_margin.
   */
  @NonNull
  public final View viewMargin;

  private LayoutGiftSelectHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChooseUserHead, @NonNull TextView send,
      @NonNull ImageView tvSelectAll, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.rvChooseUserHead = rvChooseUserHead;
    this.send = send;
    this.tvSelectAll = tvSelectAll;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftSelectHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftSelectHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs; attaching is
    // done afterwards with addView.
    View root = inflater.inflate(R.layout.layout_gift_select_head, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftSelectHeadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup must succeed to reach the return; a break skips it and falls through to the
    // throw.
    missingId: {
      id = R.id.rv_choose_user_head;
      RecyclerView rvChooseUserHead = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChooseUserHead == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      ImageView tvSelectAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view_margin;
      // No cast here, so a view of any class with this id satisfies the check.
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all four children were found.
      return new LayoutGiftSelectHeadBinding((LinearLayout) rootView, rvChooseUserHead, send,
          tvSelectAll, viewMargin);
    }
    // For example, if rv_choose_user_head is found but send is not, id is R.id.send and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
