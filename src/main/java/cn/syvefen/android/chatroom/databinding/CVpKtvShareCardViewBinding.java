/*
 * Holds typed references to the views of the c_vp_ktv_share_card_view layout, whose root is a
 * RoundLayout. Callers can get an instance in two ways: inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves all thirteen child views by id in a fixed order and only then calls the private
 * constructor. So every public field of a returned instance is set and final, and no other path
 * creates one.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.cpnt_voiceparty.widget.lrc.LyricView;
import cn.syvefen.lib.widget.view.RoundLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvShareCardViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the same object as the public roundLayout field.
   */
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView duringTime;

  @NonNull
  public final ImageView logoSingToo;

  @NonNull
  public final LyricView lrcView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ProgressBar progress;

  /**
   * Not looked up by id: bind casts the root view to RoundLayout and stores it here, so it is
   * identical to rootView.
   */
  @NonNull
  public final RoundLayout roundLayout;

  @NonNull
  public final TextView scoreLevel;

  @NonNull
  public final ImageView scoreLevelImage;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoreTextTitle;

  @NonNull
  public final TextView singer;

  @NonNull
  public final TextView songName;

  @NonNull
  public final ImageView songThumb;

  /**
   * Private, so bind is the only place an instance is built; each argument is stored as given.
   */
  private CVpKtvShareCardViewBinding(@NonNull RoundLayout rootView, @NonNull ImageView background,
      @NonNull TextView duringTime, @NonNull ImageView logoSingToo, @NonNull LyricView lrcView,
      @NonNull ImageView playBtn, @NonNull ProgressBar progress, @NonNull RoundLayout roundLayout,
      @NonNull TextView scoreLevel, @NonNull ImageView scoreLevelImage,
      @NonNull TextView scoreText, @NonNull TextView scoreTextTitle, @NonNull TextView singer,
      @NonNull TextView songName, @NonNull ImageView songThumb) {
    this.rootView = rootView;
    this.background = background;
    this.duringTime = duringTime;
    this.logoSingToo = logoSingToo;
    this.lrcView = lrcView;
    this.playBtn = playBtn;
    this.progress = progress;
    this.roundLayout = roundLayout;
    this.scoreLevel = scoreLevel;
    this.scoreLevelImage = scoreLevelImage;
    this.scoreText = scoreText;
    this.scoreTextTitle = scoreTextTitle;
    this.singer = singer;
    this.songName = songName;
    this.songThumb = songThumb;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static CVpKtvShareCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are resolved against it;
   * attaching is done separately with addView. When attachToParent is true the parent must be
   * non-null, or parent.addView throws a NullPointerException. Either way the root passes through
   * bind, so a layout lacking a required child fails here.
   */
  @NonNull
  public static CVpKtvShareCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_ktv_share_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RoundLayout containing every id below. A root of another type fails
   * with ClassCastException, but only at the cast after the first six lookups have succeeded.
   */
  @NonNull
  public static CVpKtvShareCardViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Example: if background exists but duringTime does not, id is left as R.id.duringTime when
    // the block is exited, and no later view is looked up. Reaching the return inside the block
    // means all thirteen lookups succeeded.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.duringTime;
      TextView duringTime = ViewBindings.findChildViewById(rootView, id);
      if (duringTime == null) {
        break missingId;
      }

      id = R.id.logo_sing_too;
      ImageView logoSingToo = ViewBindings.findChildViewById(rootView, id);
      if (logoSingToo == null) {
        break missingId;
      }

      id = R.id.lrcView;
      LyricView lrcView = ViewBindings.findChildViewById(rootView, id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      RoundLayout roundLayout = (RoundLayout) rootView;

      id = R.id.score_level;
      TextView scoreLevel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLevel == null) {
        break missingId;
      }

      id = R.id.score_level_Image;
      ImageView scoreLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreLevelImage == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.score_text_title;
      TextView scoreTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextTitle == null) {
        break missingId;
      }

      id = R.id.singer;
      TextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.songThumb;
      ImageView songThumb = ViewBindings.findChildViewById(rootView, id);
      if (songThumb == null) {
        break missingId;
      }

      // The root is cast again here rather than reusing roundLayout; both refer to the same
      // object.
      return new CVpKtvShareCardViewBinding((RoundLayout) rootView, background, duringTime,
          logoSingToo, lrcView, playBtn, progress, roundLayout, scoreLevel, scoreLevelImage,
          scoreText, scoreTextTitle, singer, songName, songThumb);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view instead
    // of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
