/*
 * Gives typed access to the auction gift layout, whose root is a FrameLayout holding one
 * RecyclerView. Both inflate overloads end in bind, which looks up the list by id and builds the
 * holder, or throws naming the id it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutAuctionGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAuctionGift;

  /**
   * Private, so every instance comes from bind after the list has been found.
   */
  private CVpLayoutAuctionGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvAuctionGift) {
    this.rootView = rootView;
    this.rvAuctionGift = rvAuctionGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutAuctionGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutAuctionGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so bind gets the new root rather than the parent;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_layout_auction_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutAuctionGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvAuctionGift;
      RecyclerView rvAuctionGift = ViewBindings.findChildViewById(rootView, id);
      if (rvAuctionGift == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new CVpLayoutAuctionGiftBinding((FrameLayout) rootView, rvAuctionGift);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
