/*
 * Holds typed references to the views of the c_vp_item_room_user_head_pro layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind, or a caller can pass an already inflated tree to bind directly. bind resolves every
 * required child by ID and fails fast if one is absent. The constructor only stores what bind
 * found, so every public field is non-null once an instance exists. getRoot and itemAll return the
 * same ConstraintLayout, because the layout's root is itself the itemAll view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class CVpItemRoomUserHeadProBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; the same object is also exposed as itemAll.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCpMicLottieContainer;

  @NonNull
  public final ImageView iconBottom;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility is applied to the views
   * it references in the layout.
   */
  @NonNull
  public final Group iconGrade;

  @NonNull
  public final ImageView imgGrade;

  @NonNull
  public final ConstraintLayout itemAll;

  @NonNull
  public final ImageView ivChatStatus;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivFlagPrority;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ConstraintLayout label;

  @NonNull
  public final LottieAnimationView lottieCpConnect;

  @NonNull
  public final LottieAnimationView lottieCpStart;

  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final RingAvatarView meAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvManagerLabel;

  /**
   * Private so that instances only come from bind, which has already checked that each argument
   * was found.
   */
  private CVpItemRoomUserHeadProBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCpMicLottieContainer, @NonNull ImageView iconBottom,
      @NonNull Group iconGrade, @NonNull ImageView imgGrade, @NonNull ConstraintLayout itemAll,
      @NonNull ImageView ivChatStatus, @NonNull ImageView ivCrown, @NonNull ImageView ivFlagPrority,
      @NonNull ImageView ivMedal, @NonNull ConstraintLayout label,
      @NonNull LottieAnimationView lottieCpConnect, @NonNull LottieAnimationView lottieCpStart,
      @NonNull LottieAnimationView lottieSoundWave, @NonNull RingAvatarView meAvatar,
      @NonNull Space space, @NonNull View split, @NonNull TextView tvManagerLabel) {
    this.rootView = rootView;
    this.flCpMicLottieContainer = flCpMicLottieContainer;
    this.iconBottom = iconBottom;
    this.iconGrade = iconGrade;
    this.imgGrade = imgGrade;
    this.itemAll = itemAll;
    this.ivChatStatus = ivChatStatus;
    this.ivCrown = ivCrown;
    this.ivFlagPrority = ivFlagPrority;
    this.ivMedal = ivMedal;
    this.label = label;
    this.lottieCpConnect = lottieCpConnect;
    this.lottieCpStart = lottieCpStart;
    this.lottieSoundWave = lottieSoundWave;
    this.meAvatar = meAvatar;
    this.space = space;
    this.split = split;
    this.tvManagerLabel = tvManagerLabel;
  }

  /**
   * Returns the view that bind received, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not resolved against any
   * container, and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static CVpItemRoomUserHeadProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static CVpItemRoomUserHeadProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the inflated root, and bind needs the root. Passing parent still lets its layout params
    // shape the root.
    View root = inflater.inflate(R.layout.c_vp_item_room_user_head_pro, parent, false);
    // Attaching is done by hand after inflation, so the view handed to bind is the new item root
    // in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in a fixed order; if several IDs are absent, only the first one in this order
   * is reported.
   */
  @NonNull
  public static CVpItemRoomUserHeadProBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for every missing view. Each step writes its ID into
    // id before searching, so when a break leaves the block, id still holds the view that was not
    // found.
    missingId: {
      id = R.id.flCpMicLottieContainer;
      // findChildViewById yields null when no matching view is found, which is the signal checked
      // right after.
      FrameLayout flCpMicLottieContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCpMicLottieContainer == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      ImageView iconBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.iconGrade;
      Group iconGrade = (Group) ViewBindings.findChildViewById(rootView, id);
      if (iconGrade == null) {
        break missingId;
      }

      id = R.id.imgGrade;
      ImageView imgGrade = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGrade == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as itemAll, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view error.
      ConstraintLayout itemAll = (ConstraintLayout) rootView;

      id = R.id.iv_chat_status;
      ImageView ivChatStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatStatus == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivFlagPrority;
      ImageView ivFlagPrority = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlagPrority == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.label;
      ConstraintLayout label = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lottieCpConnect;
      LottieAnimationView lottieCpConnect = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieCpConnect == null) {
        break missingId;
      }

      id = R.id.lottieCpStart;
      LottieAnimationView lottieCpStart = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieCpStart == null) {
        break missingId;
      }

      id = R.id.lottie_sound_wave;
      LottieAnimationView lottieSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      RingAvatarView meAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.split;
      // Kept as a plain View, so any view type under this ID is accepted without a cast.
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_manager_label;
      TextView tvManagerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManagerLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView is cast again for the root field
      // and is the same object as itemAll.
      return new CVpItemRoomUserHeadProBinding((ConstraintLayout) rootView,
          flCpMicLottieContainer, iconBottom, iconGrade, imgGrade, itemAll, ivChatStatus, ivCrown,
          ivFlagPrority, ivMedal, label, lottieCpConnect, lottieCpStart, lottieSoundWave, meAvatar,
          space, split, tvManagerLabel);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, an absent tv_manager_label gives a name ending in id/tv_manager_label.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than later, when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
