/*
 * Binds the online-item layout and exposes its download view, icon, item container and title as
 * typed fields. Either inflate overload inflates the layout and hands the result to bind. bind
 * resolves the four children by id and throws with the resource name of the first one it cannot
 * find. The root LinearLayout serves both as getRoot's result and as llContent.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.item.DownloadView;
import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ViewHolderOnlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadView dpv;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the root view itself, cast rather than found by id, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvTitle;

  private ViewHolderOnlineItemBinding(@NonNull LinearLayout rootView, @NonNull DownloadView dpv,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llContent, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dpv = dpv;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.rlItem = rlItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderOnlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, never by the inflater. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ViewHolderOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_online_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderOnlineItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, reporting its id.
    int id;
    // The download view is checked first. So if it and the title are both absent, the error names
    // R.id.dpv, because id is left at that value when the block is exited.
    missingId: {
      id = R.id.dpv;
      DownloadView dpv = (DownloadView) ViewBindings.findChildViewById(rootView, id);
      if (dpv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Placed between lookups but uses no id, so a wrong root type throws ClassCastException
      // regardless of which children exist.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rl_item;
      RelativeLayout rlItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewHolderOnlineItemBinding((LinearLayout) rootView, dpv, ivIcon, llContent,
          rlItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
