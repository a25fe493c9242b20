/*
 * Gives typed access to the views of the circle_act_item layout: fourteen child views under a
 * LinearLayout root, among them a RingAvatarView from the ring_view library and a
 * ConstraintLayout. Either inflate overload builds the tree and passes the root to bind. bind
 * resolves each child in turn and passes the complete set to the private constructor, so a binding
 * exists only when every view was found. The first id it cannot find stops the lookups and is
 * named in a NullPointerException.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CircleActItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated or supplied root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actJoinNum;

  /**
   * Typed as RingAvatarView, so the actUserAvatar id must sit on that view class or a subclass.
   */
  @NonNull
  public final RingAvatarView actUserAvatar;

  @NonNull
  public final LinearLayout actUserInfoLayout;

  @NonNull
  public final TextView actUserName;

  /**
   * Found by id among the root's descendants, unlike the root itself, which is never matched by
   * these lookups.
   */
  @NonNull
  public final ConstraintLayout circleActLayout;

  @NonNull
  public final LinearLayout circleActStatsLayout;

  @NonNull
  public final TextView circleActTime;

  @NonNull
  public final TextView circleActTitle;

  @NonNull
  public final TextView circleActTitleTime;

  @NonNull
  public final ImageView circleReserveIcon;

  @NonNull
  public final LinearLayout circleReserveLayout;

  @NonNull
  public final TextView circleReserveText;

  @NonNull
  public final ImageView circleStatsIcon;

  @NonNull
  public final TextView circleStatsText;

  /**
   * Private, and called by bind only after all fourteen lookups succeed, so no public field is
   * ever null.
   */
  private CircleActItemBinding(@NonNull LinearLayout rootView, @NonNull TextView actJoinNum,
      @NonNull RingAvatarView actUserAvatar, @NonNull LinearLayout actUserInfoLayout,
      @NonNull TextView actUserName, @NonNull ConstraintLayout circleActLayout,
      @NonNull LinearLayout circleActStatsLayout, @NonNull TextView circleActTime,
      @NonNull TextView circleActTitle, @NonNull TextView circleActTitleTime,
      @NonNull ImageView circleReserveIcon, @NonNull LinearLayout circleReserveLayout,
      @NonNull TextView circleReserveText, @NonNull ImageView circleStatsIcon,
      @NonNull TextView circleStatsText) {
    this.rootView = rootView;
    this.actJoinNum = actJoinNum;
    this.actUserAvatar = actUserAvatar;
    this.actUserInfoLayout = actUserInfoLayout;
    this.actUserName = actUserName;
    this.circleActLayout = circleActLayout;
    this.circleActStatsLayout = circleActStatsLayout;
    this.circleActTime = circleActTime;
    this.circleActTitle = circleActTitle;
    this.circleActTitleTime = circleActTitleTime;
    this.circleReserveIcon = circleReserveIcon;
    this.circleReserveLayout = circleReserveLayout;
    this.circleReserveText = circleReserveText;
    this.circleStatsIcon = circleStatsIcon;
    this.circleStatsText = circleStatsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleActItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleActItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only informs the root's layout params, and attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.circle_act_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleActItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // These ids use camelCase names as they stand; the lookup order below sets which one is
      // reported when several are missing.
      id = R.id.actJoinNum;
      TextView actJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (actJoinNum == null) {
        break missingId;
      }

      id = R.id.actUserAvatar;
      // The generic lookup result is cast to RingAvatarView on assignment; a different view type
      // with this id throws ClassCastException, not the missing-id error.
      RingAvatarView actUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (actUserAvatar == null) {
        break missingId;
      }

      id = R.id.actUserInfoLayout;
      LinearLayout actUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (actUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.actUserName;
      TextView actUserName = ViewBindings.findChildViewById(rootView, id);
      if (actUserName == null) {
        break missingId;
      }

      id = R.id.circleActLayout;
      ConstraintLayout circleActLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleActLayout == null) {
        break missingId;
      }

      id = R.id.circleActStatsLayout;
      LinearLayout circleActStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleActStatsLayout == null) {
        break missingId;
      }

      id = R.id.circleActTime;
      TextView circleActTime = ViewBindings.findChildViewById(rootView, id);
      if (circleActTime == null) {
        break missingId;
      }

      id = R.id.circleActTitle;
      TextView circleActTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleActTitle == null) {
        break missingId;
      }

      id = R.id.circleActTitleTime;
      TextView circleActTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (circleActTitleTime == null) {
        break missingId;
      }

      id = R.id.circleReserveIcon;
      ImageView circleReserveIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleReserveIcon == null) {
        break missingId;
      }

      id = R.id.circleReserveLayout;
      LinearLayout circleReserveLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleReserveLayout == null) {
        break missingId;
      }

      id = R.id.circleReserveText;
      TextView circleReserveText = ViewBindings.findChildViewById(rootView, id);
      if (circleReserveText == null) {
        break missingId;
      }

      id = R.id.circleStatsIcon;
      ImageView circleStatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleStatsIcon == null) {
        break missingId;
      }

      id = R.id.circleStatsText;
      TextView circleStatsText = ViewBindings.findChildViewById(rootView, id);
      if (circleStatsText == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so a wrong root type is detected only after
      // every child has been found.
      return new CircleActItemBinding((LinearLayout) rootView, actJoinNum, actUserAvatar,
          actUserInfoLayout, actUserName, circleActLayout, circleActStatsLayout, circleActTime,
          circleActTitle, circleActTitleTime, circleReserveIcon, circleReserveLayout,
          circleReserveText, circleStatsIcon, circleStatsText);
    }
    // Example: if circleReserveLayout is missing, the twelve checks before it still run, id holds
    // circleReserveLayout when the block is left, and its full resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
