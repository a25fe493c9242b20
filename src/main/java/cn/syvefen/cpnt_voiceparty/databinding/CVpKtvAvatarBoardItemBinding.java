/*
 * Binds the c_vp_ktv_avatar_board_item layout. Its RelativeLayout root holds a
 * DoubleClickRelativeLayout, an avatar, a rank flag image, a sound-wave Lottie animation and a
 * leader tip text. The inflate overloads inflate the layout detached, optionally add it to the
 * given parent, and pass the root to bind. bind resolves the five children by id in a fixed order,
 * returns the binding once all are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ktv.DoubleClickRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvAvatarBoardItemBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id like the other children, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final DoubleClickRelativeLayout doubleClickView;

  @NonNull
  public final RingAvatarView ivAvatarView;

  @NonNull
  public final ImageView ivRankFlag;

  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final TextView tvLeaderTip;

  /**
   * Private; called only from bind, after all five lookups have returned non-null views.
   */
  private CVpKtvAvatarBoardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DoubleClickRelativeLayout doubleClickView, @NonNull RingAvatarView ivAvatarView,
      @NonNull ImageView ivRankFlag, @NonNull LottieAnimationView lottieSoundWave,
      @NonNull TextView tvLeaderTip) {
    this.rootView = rootView;
    this.doubleClickView = doubleClickView;
    this.ivAvatarView = ivAvatarView;
    this.ivRankFlag = ivRankFlag;
    this.lottieSoundWave = lottieSoundWave;
    this.tvLeaderTip = tvLeaderTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvAvatarBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvAvatarBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so when parent is given it supplies only layout params,
    // and the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.c_vp_ktv_avatar_board_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvAvatarBoardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups decides which id is reported: if doubleClickView and tvLeaderTip were
      // both absent, only doubleClickView would be named.
      id = R.id.doubleClickView;
      DoubleClickRelativeLayout doubleClickView =
          (DoubleClickRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (doubleClickView == null) {
        break missingId;
      }

      id = R.id.ivAvatarView;
      RingAvatarView ivAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarView == null) {
        break missingId;
      }

      id = R.id.ivRankFlag;
      ImageView ivRankFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRankFlag == null) {
        break missingId;
      }

      id = R.id.lottieSoundWave;
      LottieAnimationView lottieSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      id = R.id.tvLeaderTip;
      TextView tvLeaderTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type is reported as
      // ClassCastException rather than a missing view.
      return new CVpKtvAvatarBoardItemBinding((RelativeLayout) rootView, doubleClickView,
          ivAvatarView, ivRankFlag, lottieSoundWave, tvLeaderTip);
    }
    // id holds the lookup that broke out of the block, giving its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
