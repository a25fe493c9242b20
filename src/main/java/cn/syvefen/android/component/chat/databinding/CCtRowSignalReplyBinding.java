/*
 * Binds the signal-reply row layout: it inflates or accepts a LinearLayout root and resolves
 * eighteen children by ID into typed public fields, plus the root itself under a second name. Both
 * inflate overloads funnel into bind, which walks the IDs in a fixed order inside a labeled block
 * and leaves at the first one it cannot find. Only after every lookup succeeds does it call the
 * private constructor, so every field of an instance it returns is set. A missing child surfaces
 * here as a NullPointerException naming that ID, rather than as a null dereference later.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtRowSignalReplyBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; bind stores the same object in llSignalMsg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csSignalMessageContentCollapse;

  @NonNull
  public final ConstraintLayout csVerticalRightLayout;

  @NonNull
  public final FrameLayout flSignalVideo;

  @NonNull
  public final MateImageView imgMedia;

  @NonNull
  public final MateImageView imgPlay;

  @NonNull
  public final MateImageView imgPlayCollapse;

  @NonNull
  public final MateImageView ivHorizontalLine;

  @NonNull
  public final MateImageView ivSignalFirstImage;

  @NonNull
  public final MateImageView ivVerticalLine;

  @NonNull
  public final LinearLayout llSignalMediaLine;

  @NonNull
  public final LinearLayout llSignalMessageContentExpand;

  @NonNull
  public final LinearLayout llSignalMsg;

  @NonNull
  public final RingAvatarView signalMessageAvatar;

  @NonNull
  public final TextView tvReplySignal;

  @NonNull
  public final TextView tvSignalCollapsedText;

  @NonNull
  public final TextView tvSignalExpandText;

  @NonNull
  public final TextView tvSignalMessageName;

  @NonNull
  public final TextView tvSignalToCollapse;

  @NonNull
  public final TextView tvSignalToExpand;

  /**
   * Parameters are positional and several share a type (six MateImageView and six TextView), so
   * two swapped arguments in bind would still compile and cross-wire two views.
   */
  private CCtRowSignalReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csSignalMessageContentCollapse,
      @NonNull ConstraintLayout csVerticalRightLayout, @NonNull FrameLayout flSignalVideo,
      @NonNull MateImageView imgMedia, @NonNull MateImageView imgPlay,
      @NonNull MateImageView imgPlayCollapse, @NonNull MateImageView ivHorizontalLine,
      @NonNull MateImageView ivSignalFirstImage, @NonNull MateImageView ivVerticalLine,
      @NonNull LinearLayout llSignalMediaLine, @NonNull LinearLayout llSignalMessageContentExpand,
      @NonNull LinearLayout llSignalMsg, @NonNull RingAvatarView signalMessageAvatar,
      @NonNull TextView tvReplySignal, @NonNull TextView tvSignalCollapsedText,
      @NonNull TextView tvSignalExpandText, @NonNull TextView tvSignalMessageName,
      @NonNull TextView tvSignalToCollapse, @NonNull TextView tvSignalToExpand) {
    this.rootView = rootView;
    this.csSignalMessageContentCollapse = csSignalMessageContentCollapse;
    this.csVerticalRightLayout = csVerticalRightLayout;
    this.flSignalVideo = flSignalVideo;
    this.imgMedia = imgMedia;
    this.imgPlay = imgPlay;
    this.imgPlayCollapse = imgPlayCollapse;
    this.ivHorizontalLine = ivHorizontalLine;
    this.ivSignalFirstImage = ivSignalFirstImage;
    this.ivVerticalLine = ivVerticalLine;
    this.llSignalMediaLine = llSignalMediaLine;
    this.llSignalMessageContentExpand = llSignalMessageContentExpand;
    this.llSignalMsg = llSignalMsg;
    this.signalMessageAvatar = signalMessageAvatar;
    this.tvReplySignal = tvReplySignal;
    this.tvSignalCollapsedText = tvSignalCollapsedText;
    this.tvSignalExpandText = tvSignalExpandText;
    this.tvSignalMessageName = tvSignalMessageName;
    this.tvSignalToCollapse = tvSignalToCollapse;
    this.tvSignalToExpand = tvSignalToExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtRowSignalReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the row comes back
    // detached and without container-specific params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtRowSignalReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this call returns the inflated row rather than the parent,
    // while parent still lets the inflater build matching layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.c_ct_row_signal_reply, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtRowSignalReplyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it pointing at the view that was
    // not found.
    int id;
    // On success the block returns from inside, so the code after it runs only through a break.
    missingId: {
      // Lookups run in this order and the first absent ID is the one reported: if both img_play
      // and tv_reply_signal are missing, the error names img_play.
      id = R.id.cs_signal_message_content_collapse;
      ConstraintLayout csSignalMessageContentCollapse =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (csSignalMessageContentCollapse == null) {
        break missingId;
      }

      id = R.id.cs_vertical_right_layout;
      ConstraintLayout csVerticalRightLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (csVerticalRightLayout == null) {
        break missingId;
      }

      id = R.id.fl_signal_video;
      FrameLayout flSignalVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSignalVideo == null) {
        break missingId;
      }

      id = R.id.img_media;
      MateImageView imgMedia = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMedia == null) {
        break missingId;
      }

      id = R.id.img_play;
      MateImageView imgPlay = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_play_collapse;
      MateImageView imgPlayCollapse = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlayCollapse == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_line;
      MateImageView ivHorizontalLine = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalLine == null) {
        break missingId;
      }

      id = R.id.iv_signal_first_image;
      MateImageView ivSignalFirstImage = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSignalFirstImage == null) {
        break missingId;
      }

      id = R.id.iv_vertical_line;
      MateImageView ivVerticalLine = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalLine == null) {
        break missingId;
      }

      id = R.id.ll_signal_media_line;
      LinearLayout llSignalMediaLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignalMediaLine == null) {
        break missingId;
      }

      id = R.id.ll_signal_message_content_expand;
      LinearLayout llSignalMessageContentExpand =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignalMessageContentExpand == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so id is not changed and this step
      // cannot lead to the missing-view error; it fails only if the root is not a LinearLayout.
      LinearLayout llSignalMsg = (LinearLayout) rootView;

      id = R.id.signal_message_avatar;
      RingAvatarView signalMessageAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (signalMessageAvatar == null) {
        break missingId;
      }

      id = R.id.tv_reply_signal;
      TextView tvReplySignal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplySignal == null) {
        break missingId;
      }

      id = R.id.tv_signal_collapsed_text;
      TextView tvSignalCollapsedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignalCollapsedText == null) {
        break missingId;
      }

      id = R.id.tv_signal_expand_text;
      TextView tvSignalExpandText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignalExpandText == null) {
        break missingId;
      }

      id = R.id.tv_signal_message_name;
      TextView tvSignalMessageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignalMessageName == null) {
        break missingId;
      }

      id = R.id.tv_signal_to_collapse;
      TextView tvSignalToCollapse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignalToCollapse == null) {
        break missingId;
      }

      id = R.id.tv_signal_to_expand;
      TextView tvSignalToExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignalToExpand == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; rootView and llSignalMsg
      // receive the same object.
      return new CCtRowSignalReplyBinding((LinearLayout) rootView,
          csSignalMessageContentCollapse, csVerticalRightLayout, flSignalVideo, imgMedia, imgPlay,
          imgPlayCollapse, ivHorizontalLine, ivSignalFirstImage, ivVerticalLine, llSignalMediaLine,
          llSignalMessageContentExpand, llSignalMsg, signalMessageAvatar, tvReplySignal,
          tvSignalCollapsedText, tvSignalExpandText, tvSignalMessageName, tvSignalToCollapse,
          tvSignalToExpand);
    }
    // Turns the numeric ID into its full resource name for the message; a layout lacking
    // tv_signal_to_expand yields "Missing required view with ID: " followed by a name ending in
    // id/tv_signal_to_expand.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required child fail at bind time instead of at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
