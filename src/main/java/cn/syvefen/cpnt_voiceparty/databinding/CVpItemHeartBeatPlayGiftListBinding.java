/*
 * Gives typed access to the root and eight child views of one inflated list-item layout: a flag
 * ImageView, two avatar views, two ConstraintLayout Placeholders, two name text views and one more
 * text view. Both inflate overloads inflate the layout and hand the root to bind. bind resolves
 * each child by id in a fixed order and constructs the instance only after all are found;
 * otherwise it throws, naming the first absent id.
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
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemHeartBeatPlayGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final RingAvatarView imgLeftAvatar;

  @NonNull
  public final RingAvatarView imgRightAvatar;

  /**
   * A ConstraintLayout Placeholder takes the place of another view set as its content. Both
   * placeholders are required, like every other child here.
   */
  @NonNull
  public final Placeholder placeLeft;

  @NonNull
  public final Placeholder placeRight;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRing;

  private CVpItemHeartBeatPlayGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFlag, @NonNull RingAvatarView imgLeftAvatar,
      @NonNull RingAvatarView imgRightAvatar, @NonNull Placeholder placeLeft,
      @NonNull Placeholder placeRight, @NonNull TextView tvLeftName,
      @NonNull TextView tvRightName, @NonNull TextView tvRing) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgLeftAvatar = imgLeftAvatar;
    this.imgRightAvatar = imgRightAvatar;
    this.placeLeft = placeLeft;
    this.placeRight = placeRight;
    this.tvLeftName = tvLeftName;
    this.tvRightName = tvRightName;
    this.tvRing = tvRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemHeartBeatPlayGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemHeartBeatPlayGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params.
    // The addView below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.c_vp_item_heart_beat_play_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemHeartBeatPlayGiftListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view not found. With
    // placeLeft missing, imgFlag and both avatars are looked up, then the break skips placeRight
    // and the rest.
    missingId: {
      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgLeftAvatar;
      RingAvatarView imgLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftAvatar == null) {
        break missingId;
      }

      id = R.id.imgRightAvatar;
      RingAvatarView imgRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRightAvatar == null) {
        break missingId;
      }

      id = R.id.placeLeft;
      Placeholder placeLeft = ViewBindings.findChildViewById(rootView, id);
      if (placeLeft == null) {
        break missingId;
      }

      id = R.id.placeRight;
      Placeholder placeRight = ViewBindings.findChildViewById(rootView, id);
      if (placeRight == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tvRing;
      TextView tvRing = ViewBindings.findChildViewById(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is of another type.
      return new CVpItemHeartBeatPlayGiftListBinding((ConstraintLayout) rootView, imgFlag,
          imgLeftAvatar, imgRightAvatar, placeLeft, placeRight, tvLeftName, tvRightName, tvRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
