/*
 * Builds a typed holder for the views of one ConstraintLayout-rooted layout, so callers need no id
 * lookups. Both inflate overloads end in bind. bind resolves seven descendants in a fixed order.
 * It then either builds the holder through the private constructor or throws on the first id it
 * cannot find. Each field is final, so one instance always belongs to the single view tree it was
 * bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemKtvRecommendSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivRecommendIcon;

  @NonNull
  public final TextView ivRecommendIconPendant;

  /**
   * A ConstraintLayout Group, so changing its visibility also changes the views it references in
   * the layout.
   */
  @NonNull
  public final Group songPendantView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvTitle;

  private CVpItemKtvRecommendSongBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivRecommendIcon,
      @NonNull TextView ivRecommendIconPendant, @NonNull ConstraintLayout rootView,
      @NonNull Group songPendantView, @NonNull TextView tvAdd, @NonNull TextView tvSingerName,
      @NonNull TextView tvTitle) {
    // Stores references only and touches no view. The constructor is private, so bind is its only
    // caller.
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.ivRecommendIcon = ivRecommendIcon;
    this.ivRecommendIconPendant = ivRecommendIconPendant;
    this.rootView = rootView;
    this.songPendantView = songPendantView;
    this.tvAdd = tvAdd;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CVpItemKtvRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the new root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemKtvRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, but the root only becomes its child through addView below.
    View root = inflater.inflate(R.layout.c_vp_item_ktv_recommend_song, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemKtvRecommendSongBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // Each lookup searches the descendants of rootView and casts to the declared type. A view
      // with the right id but the wrong class throws ClassCastException instead of taking the
      // missing-id path.
      RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRecommendIcon;
      ImageView ivRecommendIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendIcon == null) {
        break missingId;
      }

      id = R.id.ivRecommendIconPendant;
      TextView ivRecommendIconPendant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendIconPendant == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.songPendantView;
      Group songPendantView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (songPendantView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpItemKtvRecommendSongBinding((ConstraintLayout) rootView, ivAvatar,
          ivRecommendIcon, ivRecommendIconPendant, rootView_, songPendantView, tvAdd, tvSingerName,
          tvTitle);
    }
    // Reached only through a break, so id holds the first absent view. If ivAvatar and
    // ivRecommendIcon resolve but ivRecommendIconPendant does not, the message names that id, and
    // songPendantView through tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
