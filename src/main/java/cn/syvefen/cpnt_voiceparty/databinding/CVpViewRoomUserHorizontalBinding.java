/*
 * Wraps a horizontal user-cell layout rooted at a ConstraintLayout and holds ten required
 * descendants: two ShapeableImageViews, four ImageViews, a RingAvatarView, a LottieAnimationView,
 * a TextView and a nested ConstraintLayout. It also keeps one more field, rootContainerH, which is
 * the root itself rather than a separate child. inflate builds the tree and hands it to bind. bind
 * resolves the children in a fixed order and constructs the binding only when every lookup
 * succeeds; the first absent ID ends the sequence with an exception.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewRoomUserHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgUserStateH;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final ImageView imgGrade;

  @NonNull
  public final RingAvatarView ivAvatarH;

  @NonNull
  public final ImageView ivCrownH;

  @NonNull
  public final ImageView ivMedalH;

  @NonNull
  public final ShapeableImageView ivMicStateH;

  /**
   * This holds the same instance as rootView, so changes made through it are changes to the view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainerH;

  @NonNull
  public final LottieAnimationView soundWaveH;

  @NonNull
  public final TextView tvLabelH;

  @NonNull
  public final ConstraintLayout userBlock;

  private CVpViewRoomUserHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgUserStateH, @NonNull ImageView iconBottom,
      @NonNull ImageView imgGrade, @NonNull RingAvatarView ivAvatarH, @NonNull ImageView ivCrownH,
      @NonNull ImageView ivMedalH, @NonNull ShapeableImageView ivMicStateH,
      @NonNull ConstraintLayout rootContainerH, @NonNull LottieAnimationView soundWaveH,
      @NonNull TextView tvLabelH, @NonNull ConstraintLayout userBlock) {
    this.rootView = rootView;
    this.bgUserStateH = bgUserStateH;
    this.iconBottom = iconBottom;
    this.imgGrade = imgGrade;
    this.ivAvatarH = ivAvatarH;
    this.ivCrownH = ivCrownH;
    this.ivMedalH = ivMedalH;
    this.ivMicStateH = ivMicStateH;
    this.rootContainerH = rootContainerH;
    this.soundWaveH = soundWaveH;
    this.tvLabelH = tvLabelH;
    this.userBlock = userBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpViewRoomUserHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes are not turned into layout params at
    // inflation time, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewRoomUserHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached on purpose: a non-null parent still yields matching layout
    // params, and attaching happens only through the addView call below, which fails when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.c_vp_view_room_user_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewRoomUserHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing ID is reported.
    int id;
    // Before each find call, id is set to the ID being looked for, so a break from any step leaves
    // it naming that step's view for the message below.
    missingId: {
      id = R.id.bgUserStateH;
      ShapeableImageView bgUserStateH = ViewBindings.findChildViewById(rootView, id);
      if (bgUserStateH == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.imgGrade;
      ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
      if (imgGrade == null) {
        break missingId;
      }

      id = R.id.ivAvatarH;
      RingAvatarView ivAvatarH = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarH == null) {
        break missingId;
      }

      id = R.id.ivCrownH;
      ImageView ivCrownH = ViewBindings.findChildViewById(rootView, id);
      if (ivCrownH == null) {
        break missingId;
      }

      id = R.id.ivMedalH;
      ImageView ivMedalH = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalH == null) {
        break missingId;
      }

      id = R.id.ivMicStateH;
      ShapeableImageView ivMicStateH = ViewBindings.findChildViewById(rootView, id);
      if (ivMicStateH == null) {
        break missingId;
      }

      // The root is obtained by casting instead of with findChildViewById, because that helper
      // searches the root's children and would not match the root's own ID. id is not changed
      // here, so a wrong root type surfaces as ClassCastException rather than through the
      // missing-ID path.
      ConstraintLayout rootContainerH = (ConstraintLayout) rootView;

      id = R.id.soundWaveH;
      LottieAnimationView soundWaveH = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveH == null) {
        break missingId;
      }

      id = R.id.tvLabelH;
      TextView tvLabelH = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelH == null) {
        break missingId;
      }

      id = R.id.userBlock;
      // userBlock is a nested ConstraintLayout found under the root, and is a different object
      // from rootContainerH.
      ConstraintLayout userBlock = ViewBindings.findChildViewById(rootView, id);
      if (userBlock == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as rootContainerH, after
      // all ten child lookups have produced non-null views.
      return new CVpViewRoomUserHorizontalBinding((ConstraintLayout) rootView, bgUserStateH,
          iconBottom, imgGrade, ivAvatarH, ivCrownH, ivMedalH, ivMicStateH, rootContainerH,
          soundWaveH, tvLabelH, userBlock);
    }
    // The integer id is resolved to its full resource name, so the exception names the exact view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
