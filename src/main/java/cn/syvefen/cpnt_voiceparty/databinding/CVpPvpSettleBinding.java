/*
 * Holds eight child views of c_vp_pvp_settle under a ConstraintLayout root, ranging from an avatar
 * view and icons to text fields and two reward containers. inflate builds the layout, optionally
 * adds it to a parent itself, and hands the root to bind. bind looks up every view by id in a
 * fixed order. It builds the holder only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSeatUserAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CVpPvpSettleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's PvpSeatUserAvatarView, so the view in the layout under R.id.header must
   * be that class or a subclass.
   */
  @NonNull
  public final PvpSeatUserAvatarView header;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivShopLabel;

  @NonNull
  public final ImageView ivWinIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final LinearLayout vgRewardInfoList;

  @NonNull
  public final FrameLayout vgRewardUserList;

  private CVpPvpSettleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PvpSeatUserAvatarView header, @NonNull ImageView ivCard,
      @NonNull ImageView ivShopLabel, @NonNull ImageView ivWinIcon, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull LinearLayout vgRewardInfoList,
      @NonNull FrameLayout vgRewardUserList) {
    this.rootView = rootView;
    this.header = header;
    this.ivCard = ivCard;
    this.ivShopLabel = ivShopLabel;
    this.ivWinIcon = ivWinIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.vgRewardInfoList = vgRewardInfoList;
    this.vgRewardUserList = vgRewardUserList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpSettleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPvpSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater size the root for that parent
    // without adding it. The explicit addView below then attaches it only on request, and a null
    // parent with true would fail there.
    View root = inflater.inflate(R.layout.c_vp_pvp_settle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPvpSettleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run header, ivCard, ivShopLabel, ivWinIcon, tvName, tvNum, vgRewardInfoList,
      // vgRewardUserList. If both tvName and vgRewardUserList are absent, the break happens with
      // id at R.id.tvName, and only that name is reported.
      id = R.id.header;
      PvpSeatUserAvatarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivShopLabel;
      ImageView ivShopLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivShopLabel == null) {
        break missingId;
      }

      id = R.id.ivWinIcon;
      ImageView ivWinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWinIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vgRewardInfoList;
      // findChildViewById returns a generic type, so a view under this id of a different class
      // would show up as a ClassCastException at this assignment, not as a null.
      LinearLayout vgRewardInfoList = ViewBindings.findChildViewById(rootView, id);
      if (vgRewardInfoList == null) {
        break missingId;
      }

      id = R.id.vgRewardUserList;
      FrameLayout vgRewardUserList = ViewBindings.findChildViewById(rootView, id);
      if (vgRewardUserList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException
      // before the holder exists.
      return new CVpPvpSettleBinding((ConstraintLayout) rootView, header, ivCard, ivShopLabel,
          ivWinIcon, tvName, tvNum, vgRewardInfoList, vgRewardUserList);
    }
    // Only the first missing id is named, so after fixing it another missing view may surface on
    // the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
