/*
 * Inflates or binds the action-mode layout and exposes its auction area view as a typed field.
 * Both inflate overloads end in bind, which looks the child up by id and builds the holder only
 * when it is found; otherwise it throws an exception that names the missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.AuctionAreaView;

import androidx.viewbinding.ViewBindings;

/**
 * 动作交互模式
 */
public final class CVpModeActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved under the root by R.id.auctionAreaView, so it is never null once bind has returned.
   */
  @NonNull
  public final AuctionAreaView auctionAreaView;

  private CVpModeActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuctionAreaView auctionAreaView) {
    this.rootView = rootView;
    this.auctionAreaView = auctionAreaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params; attaching happens
    // below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModeActionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the message can name the exact view
    // that was absent.
    int id;
    missingId: {
      id = R.id.auctionAreaView;
      AuctionAreaView auctionAreaView = ViewBindings.findChildViewById(rootView, id);
      if (auctionAreaView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CVpModeActionBinding((ConstraintLayout) rootView, auctionAreaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
