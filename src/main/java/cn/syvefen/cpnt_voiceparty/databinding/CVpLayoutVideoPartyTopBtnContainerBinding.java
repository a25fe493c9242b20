/*
 * Binds a layout rooted in a HorizontalScrollView that contains a LinearLayout and three
 * button-like views, two of them custom widgets of this component. It can be bound on its own
 * through inflate, or, as the top block binding does, by passing the included view to bind. bind
 * casts the root first, then looks up the remaining children in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ButtonWithRedTip;
import cn.syvefen.cpnt_voiceparty.widget.VpButtonWithRedTip;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyTopBtnContainerBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * This is the same object as rootView; both fields are set from the one root passed to bind.
   */
  @NonNull
  public final HorizontalScrollView hsvNoticeBand;

  @NonNull
  public final LinearLayout redTip;

  @NonNull
  public final ImageView tvFurion;

  @NonNull
  public final VpButtonWithRedTip tvOwnerBoard;

  @NonNull
  public final ButtonWithRedTip tvPlayType;

  private CVpLayoutVideoPartyTopBtnContainerBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView hsvNoticeBand, @NonNull LinearLayout redTip,
      @NonNull ImageView tvFurion, @NonNull VpButtonWithRedTip tvOwnerBoard,
      @NonNull ButtonWithRedTip tvPlayType) {
    this.rootView = rootView;
    this.hsvNoticeBand = hsvNoticeBand;
    this.redTip = redTip;
    this.tvFurion = tvFurion;
    this.tvOwnerBoard = tvOwnerBoard;
    this.tvPlayType = tvPlayType;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyTopBtnContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyTopBtnContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; the view is added to parent below, and
    // only when asked.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_top_btn_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyTopBtnContainerBinding bind(@NonNull View rootView) {
    int id;
    // A root that is not a HorizontalScrollView fails at the first statement in this block with a
    // ClassCastException, before any ID is checked.
    missingId: {
      // The root view itself is the notice band scroll view.
      HorizontalScrollView hsvNoticeBand = (HorizontalScrollView) rootView;

      id = R.id.redTip;
      LinearLayout redTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (redTip == null) {
        break missingId;
      }

      id = R.id.tvFurion;
      ImageView tvFurion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvFurion == null) {
        break missingId;
      }

      id = R.id.tvOwnerBoard;
      // VpButtonWithRedTip and ButtonWithRedTip are distinct types, and each cast must match the
      // view declared for its ID.
      VpButtonWithRedTip tvOwnerBoard = (VpButtonWithRedTip) ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerBoard == null) {
        break missingId;
      }

      id = R.id.tvPlayType;
      ButtonWithRedTip tvPlayType = (ButtonWithRedTip) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayType == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyTopBtnContainerBinding((HorizontalScrollView) rootView,
          hsvNoticeBand, redTip, tvFurion, tvOwnerBoard, tvPlayType);
    }
    // Only the four looked-up IDs can lead here; the root itself has no ID check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
