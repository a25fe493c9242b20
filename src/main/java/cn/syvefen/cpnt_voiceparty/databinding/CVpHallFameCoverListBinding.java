/*
 * Wraps the c_vp_hall_fame_cover_list layout in a holder exposing a back icon, a RecyclerView, a
 * join text view and the root again as rlCoverTop. inflate builds the tree and defers to bind.
 * bind finds the three children by id, throws naming the first one absent, and otherwise builds
 * the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpHallFameCoverListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView and getRoot(); no separate view with this name is looked up.
   */
  @NonNull
  public final RelativeLayout rlCoverTop;

  @NonNull
  public final RecyclerView rvHallFameCoverList;

  @NonNull
  public final TextView tvJoin;

  private CVpHallFameCoverListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlCoverTop, @NonNull RecyclerView rvHallFameCoverList,
      @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlCoverTop = rlCoverTop;
    this.rvHallFameCoverList = rvHallFameCoverList;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHallFameCoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpHallFameCoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_hall_fame_cover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHallFameCoverListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Cast after ivBack is found, so a missing iv_back is reported before a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rlCoverTop = (RelativeLayout) rootView;

      id = R.id.rv_hall_fame_cover_list;
      RecyclerView rvHallFameCoverList = ViewBindings.findChildViewById(rootView, id);
      if (rvHallFameCoverList == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      return new CVpHallFameCoverListBinding((RelativeLayout) rootView, ivBack, rlCoverTop,
          rvHallFameCoverList, tvJoin);
    }
    // With tv_join the only absent child, the two earlier lookups succeed and the message names
    // tv_join.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
