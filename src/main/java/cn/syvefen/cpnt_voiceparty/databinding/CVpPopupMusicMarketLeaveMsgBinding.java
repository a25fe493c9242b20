/*
 * Holds typed references to the c_vp_popup_music_market_leave_msg layout: two images, a title
 * text, a content text and a content view under a ConstraintLayout root. A caller inflates it
 * through either inflate method or binds an existing root. bind checks five children by ID in a
 * fixed order, so a successful return means all five exist, and any absent one stops construction
 * with a NullPointerException naming it.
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

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPopupMusicMarketLeaveMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vContent;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private CVpPopupMusicMarketLeaveMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull ImageView imgMore, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View vContent) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgMore = imgMore;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPopupMusicMarketLeaveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPopupMusicMarketLeaveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from adding the view, so the method adds it itself
    // only when asked; either way bind receives the layout's own root, not parent.
    View root = inflater.inflate(R.layout.c_vp_popup_music_market_leave_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPopupMusicMarketLeaveMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vContent;
      // vContent stays an untyped View, so no cast can fail for it and only its presence is
      // checked.
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      return new CVpPopupMusicMarketLeaveMsgBinding((ConstraintLayout) rootView, imgArrow, imgMore,
          tvContent, tvTitle, vContent);
    }
    // Only reached after a break, when id holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
