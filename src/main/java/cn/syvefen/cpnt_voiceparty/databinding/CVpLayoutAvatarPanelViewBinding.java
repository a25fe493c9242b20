/*
 * Binds the avatar panel layout, which holds an avatar list, a retry image, a loading block with
 * its spinner, and two text views. inflate adds the layout's content directly into a required
 * parent and binds that parent as the root. bind then resolves six children in field order and
 * stops at the first gap, throwing with that view's resource name, so a returned instance always
 * has every field set. getRoot hands back the parent itself, not a separate inflated view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarListView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutAvatarPanelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingVideoPartyAvatarListView avatarListView;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RingLoadingView ringLoadingView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutAvatarPanelViewBinding(@NonNull View rootView,
      @NonNull RingVideoPartyAvatarListView avatarListView, @NonNull ImageView ivRetry,
      @NonNull LinearLayout layoutLoading, @NonNull RingLoadingView ringLoadingView,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarListView = avatarListView;
    this.ivRetry = ivRetry;
    this.layoutLoading = layoutLoading;
    this.ringLoadingView = ringLoadingView;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutAvatarPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the parent is both where the views are attached and the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so its return value is not needed.
    inflater.inflate(R.layout.c_vp_layout_avatar_panel_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutAvatarPanelViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if a layout lacks both layoutLoading and tvTitle, the search
      // stops at layoutLoading and the exception names that id.
      id = R.id.avatarListView;
      RingVideoPartyAvatarListView avatarListView = ViewBindings.findChildViewById(rootView, id);
      if (avatarListView == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.ringLoadingView;
      RingLoadingView ringLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ringLoadingView == null) {
        break missingId;
      }

      // The id is tv_des while the field is tvDes, so renaming the field alone leaves the lookup
      // unchanged, and the id in the layout must stay tv_des.
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views are non-null here, which is what lets the fields carry @NonNull.
      return new CVpLayoutAvatarPanelViewBinding(rootView, avatarListView, ivRetry, layoutLoading,
          ringLoadingView, tvDes, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
