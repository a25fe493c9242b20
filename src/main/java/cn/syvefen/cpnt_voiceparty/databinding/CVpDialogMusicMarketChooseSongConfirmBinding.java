/*
 * Holds typed references to the views of the choose-song confirm dialog layout, so callers can
 * reach them without their own lookups. Callers get an instance through inflate, which builds the
 * view tree from the layout and hands it to bind, or by passing an already inflated tree straight
 * to bind. bind resolves all twelve child views by id, and any single missing id stops
 * construction with an exception, so a returned instance has every field set. All fields are final
 * and are assigned only in the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogMusicMarketChooseSongConfirmBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts the given root to ConstraintLayout, so a root
   * of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout rgType;

  /**
   * Typed as plain View, so bind applies no cast and any view class under the slide_bar id is
   * accepted; the field name differs from that resource id.
   */
  @NonNull
  public final View slideBar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Also plain View with no cast in bind, so any view class under R.id.vSongMsg satisfies it.
   */
  @NonNull
  public final View vSongMsg;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private CVpDialogMusicMarketChooseSongConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView ivIcon, @NonNull LinearLayout rgType,
      @NonNull View slideBar, @NonNull ScrollView svContent, @NonNull TextView tvConfirm,
      @NonNull TextView tvEquity, @NonNull TextView tvEquityTitle, @NonNull TextView tvSongName,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle, @NonNull View vSongMsg) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivIcon = ivIcon;
    this.rgType = rgType;
    this.slideBar = slideBar;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvEquity = tvEquity;
    this.tvEquityTitle = tvEquityTitle;
    this.tvSongName = tvSongName;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.vSongMsg = vSongMsg;
  }

  /**
   * Returns the view that bind was given, narrowed to ConstraintLayout as the ViewBinding contract
   * allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not build layout parameters for the top view from its
   * layout_ attributes.
   */
  @NonNull
  public static CVpDialogMusicMarketChooseSongConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout parameters; attachment
    // is done by hand below, because an attaching inflate would return the parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.c_vp_dialog_music_market_choose_song_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Every failed lookup breaks to the throw below, with id still holding the id that failed. For
    // example, if tvEquity is absent, the six earlier lookups succeed, id stays R.id.tvEquity, and
    // the five later lookups are never tried.
    missingId: {
      id = R.id.imgBack;
      // A view found under this id but of another class fails the cast with ClassCastException
      // instead of the missing-view exception.
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rgType;
      LinearLayout rgType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      TextView tvEquity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvEquityTitle;
      TextView tvEquityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.vSongMsg;
      View vSongMsg = ViewBindings.findChildViewById(rootView, id);
      if (vSongMsg == null) {
        break missingId;
      }

      // The root is cast only after all children resolve, so a missing child is reported before a
      // wrong root type.
      return new CVpDialogMusicMarketChooseSongConfirmBinding((ConstraintLayout) rootView, imgBack,
          ivIcon, rgType, slideBar, svContent, tvConfirm, tvEquity, tvEquityTitle, tvSongName,
          tvTitle, tvTypeTitle, vSongMsg);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
