/*
 * Gives typed access to the view_head_r layout under a RelativeLayout root. It matches
 * ViewHeadLBinding's ids and field names, except that otherAvatar is a CircleImageView. inflate
 * passes the new root to bind, which looks up five children in order and uses the root itself for
 * rlOtherInfo. Binding throws a NullPointerException naming the first absent child, so a returned
 * holder never holds null.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * rootView and rlOtherInfo are the same object, so changes made through either affect one view.
 */
public final class ViewHeadRBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOtherInfo;

  @NonNull
  public final CircleImageView otherAvatar;

  @NonNull
  public final FrameLayout otherLogo;

  @NonNull
  public final RelativeLayout rlOtherInfo;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvOtherAgeInfo;

  private ViewHeadRBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llOtherInfo,
      @NonNull CircleImageView otherAvatar, @NonNull FrameLayout otherLogo,
      @NonNull RelativeLayout rlOtherInfo, @NonNull TextView tvDis,
      @NonNull TextView tvOtherAgeInfo) {
    this.rootView = rootView;
    this.llOtherInfo = llOtherInfo;
    this.otherAvatar = otherAvatar;
    this.otherLogo = otherLogo;
    this.rlOtherInfo = rlOtherInfo;
    this.tvDis = tvDis;
    this.tvOtherAgeInfo = tvOtherAgeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadRBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters, and the root is added afterward on
    // request. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_head_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadRBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.ll_other_info;
      LinearLayout llOtherInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOtherInfo == null) {
        break missingId;
      }

      id = R.id.other_avatar;
      // The avatar must be a CircleImageView. Binding this class against view_head_l's tree fails
      // here with ClassCastException, since that layout's avatar is cast to RoundImageView.
      CircleImageView otherAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.other_logo;
      FrameLayout otherLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherLogo == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so no missing-view check applies to it.
      RelativeLayout rlOtherInfo = (RelativeLayout) rootView;

      id = R.id.tv_dis;
      TextView tvDis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_other_age_info;
      TextView tvOtherAgeInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAgeInfo == null) {
        break missingId;
      }

      return new ViewHeadRBinding((RelativeLayout) rootView, llOtherInfo, otherAvatar, otherLogo,
          rlOtherInfo, tvDis, tvOtherAgeInfo);
    }
    // For example, if only tv_other_age_info is absent, the four earlier lookups succeed and the
    // message names tv_other_age_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
