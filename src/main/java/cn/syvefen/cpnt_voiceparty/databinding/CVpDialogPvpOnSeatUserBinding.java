/*
 * Wraps the inflated on-seat user dialog layout: a ConstraintLayout root holding a RecyclerView, a
 * close touch area and a title TextView. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing root to bind. bind looks up each child once and keeps the
 * references in final fields, so later code reaches the views without searching again. If a
 * required child is absent, bind throws instead of returning a partly filled object.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 上麦用户的弹框
 *
 */
public final class CVpDialogPvpOnSeatUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView tvTitle;

  private CVpDialogPvpOnSeatUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUser, @NonNull View touchClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvUser = rvUser;
    this.touchClose = touchClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogPvpOnSeatUserBinding bind(@NonNull View view) {
    int id;
    // The id variable is reassigned before each lookup, so when a break leaves this block it still
    // holds the id that failed. For example, a missing touch_close stops the search there, and
    // tvTitle is never looked up.
    missingId: {
      id = R.id.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(view, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.touch_close;
      View touchClose = ViewBindings.findChildViewById(view, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // with a ClassCastException here.
      return new CVpDialogPvpOnSeatUserBinding((ConstraintLayout) view, rvUser, touchClose,
          tvTitle);
    }
    // Reached only through a break; getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpDialogPvpOnSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogPvpOnSeatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, while the binding is built before
    // any attachment.
    View root = inflater.inflate(R.layout.c_vp_dialog_pvp_on_seat_user, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
