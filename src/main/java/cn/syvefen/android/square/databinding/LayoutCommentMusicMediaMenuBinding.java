/*
 * Holds typed references to the nine views of the layout_comment_music_media_menu tree under a
 * LinearLayout root: a board container, inputBar, llInput, the ivAt, ivImage, ivTips and tabEmoji
 * images, pagerLayout and tvTips. Callers inflate through either overload, which delegates to
 * bind. bind requires all nine ids to resolve and otherwise throws naming the first absent id.
 * None of these views is the root itself, so every field comes from a descendant lookup.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCommentMusicMediaMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final RelativeLayout inputBar;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final ImageView tabEmoji;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this private constructor, after all nine lookups have returned non-null views.
   */
  private LayoutCommentMusicMediaMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boardContainer, @NonNull RelativeLayout inputBar,
      @NonNull ImageView ivAt, @NonNull ImageView ivImage, @NonNull ImageView ivTips,
      @NonNull LinearLayout llInput, @NonNull RelativeLayout pagerLayout,
      @NonNull ImageView tabEmoji, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.boardContainer = boardContainer;
    this.inputBar = inputBar;
    this.ivAt = ivAt;
    this.ivImage = ivImage;
    this.ivTips = ivTips;
    this.llInput = llInput;
    this.pagerLayout = pagerLayout;
    this.tabEmoji = tabEmoji;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived
    // LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; when parent is non-null it still
    // generates the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_comment_music_media_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentMusicMediaMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, so this order decides which id a failure reports.
      id = R.id.board_container;
      FrameLayout boardContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.input_bar;
      RelativeLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.ivAt;
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      RelativeLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.tab_emoji;
      ImageView tabEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tabEmoji == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new LayoutCommentMusicMediaMenuBinding((LinearLayout) rootView, boardContainer,
          inputBar, ivAt, ivImage, ivTips, llInput, pagerLayout, tabEmoji, tvTips);
    }
    // id holds the lookup that broke out; e.g. with input_bar present but ivAt absent, the message
    // ends with id/ivAt, and ivImage and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
