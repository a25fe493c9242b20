/*
 * Binds the bidder layout, which holds a head image, the bidder's name and amount, a level avatar
 * and a background view. inflate attaches the layout's content to a required parent and binds that
 * parent as the root. bind resolves the five children in field order, and the first one it cannot
 * find ends the search and becomes the id named in the thrown exception.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.LevelAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutBidderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvBidderMoney;

  @NonNull
  public final TextView tvBidderName;

  @NonNull
  public final LevelAvatarView userAvatar;

  @NonNull
  public final View vBackGround;

  /**
   * Private, so instances only come from bind once all five views have been found.
   */
  private CVpLayoutBidderViewBinding(@NonNull View rootView, @NonNull ImageView imgHead,
      @NonNull TextView tvBidderMoney, @NonNull TextView tvBidderName,
      @NonNull LevelAvatarView userAvatar, @NonNull View vBackGround) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvBidderMoney = tvBidderMoney;
    this.tvBidderName = tvBidderName;
    this.userAvatar = userAvatar;
    this.vBackGround = vBackGround;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutBidderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because parent is both the attach target and the view bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate overload attaches the content to parent, so parent acts as
    // the root.
    inflater.inflate(R.layout.c_vp_layout_bidder_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutBidderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // imgHead is tried first, so when it and later views are missing, only imgHead is reported.
      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tvBidderMoney;
      TextView tvBidderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBidderMoney == null) {
        break missingId;
      }

      id = R.id.tvBidderName;
      TextView tvBidderName = ViewBindings.findChildViewById(rootView, id);
      if (tvBidderName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      LevelAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view carrying this id passes the lookup.
      id = R.id.vBackGround;
      View vBackGround = ViewBindings.findChildViewById(rootView, id);
      if (vBackGround == null) {
        break missingId;
      }

      return new CVpLayoutBidderViewBinding(rootView, imgHead, tvBidderMoney, tvBidderName,
          userAvatar, vBackGround);
    }
    // id still holds the id whose lookup failed, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
