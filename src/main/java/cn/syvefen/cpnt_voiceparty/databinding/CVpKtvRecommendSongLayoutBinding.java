/*
 * Binds the KTV recommend song layout: an empty-state group, a switch-song control group, title
 * text and a ViewPager2 for the songs, all under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind, which checks eight ids in the order the fields are declared. A binding is
 * returned only if every lookup succeeds. The first failure stops the search and throws a
 * NullPointerException that names that id. The binding keeps the views found at bind time, so a
 * rebuilt tree needs a new binding.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvRecommendSongLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyView, ivEmpty and tvEmptyDesc are required by bind whatever their visibility, since the
   * lookup goes by id only; a layout without them makes bind throw.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSwitchSong;

  @NonNull
  public final ConstraintLayout switchSongContainer;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSwitchSong;

  /**
   * Typed as ViewPager2; a view of another class under this id makes the assignment in bind fail
   * with ClassCastException.
   */
  @NonNull
  public final ViewPager2 vpRecommendSong;

  private CVpKtvRecommendSongLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull ImageView ivEmpty, @NonNull ImageView ivSwitchSong,
      @NonNull ConstraintLayout switchSongContainer, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvSwitchSong,
      @NonNull ViewPager2 vpRecommendSong) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.ivSwitchSong = ivSwitchSong;
    this.switchSongContainer = switchSongContainer;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSwitchSong = tvSwitchSong;
    this.vpRecommendSong = vpRecommendSong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvRecommendSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvRecommendSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the optional addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_ktv_recommend_song_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvRecommendSongLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivSwitchSong;
      ImageView ivSwitchSong = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSong == null) {
        break missingId;
      }

      // Found on its own, like ivSwitchSong and tvSwitchSong; bind does not check that those views
      // sit inside this container, only that each exists under the root.
      id = R.id.switchSongContainer;
      ConstraintLayout switchSongContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchSongContainer == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tvSwitchSong;
      TextView tvSwitchSong = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSong == null) {
        break missingId;
      }

      id = R.id.vpRecommendSong;
      ViewPager2 vpRecommendSong = ViewBindings.findChildViewById(rootView, id);
      if (vpRecommendSong == null) {
        break missingId;
      }

      return new CVpKtvRecommendSongLayoutBinding((ConstraintLayout) rootView, emptyView, ivEmpty,
          ivSwitchSong, switchSongContainer, tvEmptyDesc, tvRecommendTitle, tvSwitchSong,
          vpRecommendSong);
    }
    // With every id present except vpRecommendSong, the seven earlier lookups succeed and this
    // line reports vpRecommendSong.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
