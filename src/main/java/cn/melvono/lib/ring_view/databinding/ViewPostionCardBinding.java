/*
 * Binds the view_postion_card layout, whose root is a FrameLayout, to typed fields for an avatar,
 * an info container and three text views. The inflate overloads build the layout and pass its root
 * to bind. bind finds five descendants by ID in order, throws for the first one that is absent,
 * and reuses the root itself as viewCardRoot.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import androidx.viewbinding.ViewBindings;

public final class ViewPostionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingAvatarView otherAvatar;

  @NonNull
  public final ConstraintLayout otherInfo;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvOtherAgeInfo;

  @NonNull
  public final TextView tvOtherTimeInfo;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than searching
   * for it.
   */
  @NonNull
  public final FrameLayout viewCardRoot;

  private ViewPostionCardBinding(@NonNull FrameLayout rootView, @NonNull RingAvatarView otherAvatar,
      @NonNull ConstraintLayout otherInfo, @NonNull TextView tvDis, @NonNull TextView tvOtherAgeInfo,
      @NonNull TextView tvOtherTimeInfo, @NonNull FrameLayout viewCardRoot) {
    this.rootView = rootView;
    this.otherAvatar = otherAvatar;
    this.otherInfo = otherInfo;
    this.tvDis = tvDis;
    this.tvOtherAgeInfo = tvOtherAgeInfo;
    this.tvOtherTimeInfo = tvOtherTimeInfo;
    this.viewCardRoot = viewCardRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card root itself; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_postion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostionCardBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break jumps to the throw with id naming the view that was not found.
    // For example, it names R.id.tv_dis when the other_avatar and other_info lookups succeed but
    // tv_dis does not.
    missingId: {
      id = R.id.other_avatar;
      RingAvatarView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.other_info;
      ConstraintLayout otherInfo = ViewBindings.findChildViewById(rootView, id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_other_age_info;
      TextView tvOtherAgeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAgeInfo == null) {
        break missingId;
      }

      id = R.id.tv_other_time_info;
      TextView tvOtherTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTimeInfo == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root is cast rather than searched;
      // this means the layout's root must be a FrameLayout.
      FrameLayout viewCardRoot = (FrameLayout) rootView;

      return new ViewPostionCardBinding((FrameLayout) rootView, otherAvatar, otherInfo, tvDis,
          tvOtherAgeInfo, tvOtherTimeInfo, viewCardRoot);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
