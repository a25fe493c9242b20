/*
 * Wraps an inflated c_vp_ease_row_received_room_picture layout and exposes its twelve named views
 * as final fields, so callers don't repeat lookups. Both inflate overloads lead to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing view stops the lookups and is reported as a
 * NullPointerException naming that view's resource. The root view is held privately, returned
 * through getRoot, and also exposed as llSend.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowReceivedRoomPictureBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind passes the same object as llSend, so the two fields always
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ImageView ivBirth;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final FrameLayout ivUserheadBg;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Not looked up by ID: bind stores the root view itself here.
   */
  @NonNull
  public final RelativeLayout llSend;

  @NonNull
  public final LottieAnimationView lotLoading;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvSignatureName;

  @NonNull
  public final TextView tvUserid;

  private CVpEaseRowReceivedRoomPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull RoundImageView image, @NonNull ImageView ivBirth,
      @NonNull ImageView ivUserhead, @NonNull FrameLayout ivUserheadBg,
      @NonNull LinearLayout llLoading, @NonNull RelativeLayout llSend,
      @NonNull LottieAnimationView lotLoading, @NonNull RelativeLayout rlImg,
      @NonNull TextView timestamp, @NonNull TextView tvSignatureName, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.ivBirth = ivBirth;
    this.ivUserhead = ivUserhead;
    this.ivUserheadBg = ivUserheadBg;
    this.llLoading = llLoading;
    this.llSend = llSend;
    this.lotLoading = lotLoading;
    this.rlImg = rlImg;
    this.timestamp = timestamp;
    this.tvSignatureName = tvSignatureName;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpEaseRowReceivedRoomPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; a given parent only supplies layout parameters.
    // Attaching happens below under the caller's flag, so attachToParent true needs a non-null
    // parent, or the addView call throws.
    View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomPictureBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labelled block: any null lookup breaks out to the error path after it and skips
    // construction. Reaching the return means all eleven child lookups found a view.
    missingId: {
      id = R.id.bubble;
      // findChildViewById searches only below rootView. If the layout declares this ID with an
      // incompatible view type, the cast throws ClassCastException instead of reaching the
      // missing-ID error.
      RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      RoundImageView image = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_birth;
      ImageView ivBirth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirth == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.iv_userhead_bg;
      FrameLayout ivUserheadBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivUserheadBg == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out; it throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llSend = (RelativeLayout) rootView;

      id = R.id.lot_loading;
      LottieAnimationView lotLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotLoading == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_signature_name;
      TextView tvSignatureName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureName == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      return new CVpEaseRowReceivedRoomPictureBinding((RelativeLayout) rootView, bubble, image,
          ivBirth, ivUserhead, ivUserheadBg, llLoading, llSend, lotLoading, rlImg, timestamp,
          tvSignatureName, tvUserid);
    }
    // Converts the ID left by the last assignment into its resource name. For example, if
    // lot_loading is absent, id still holds R.id.lot_loading, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with a NullPointerException, rather than later on first
    // use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
