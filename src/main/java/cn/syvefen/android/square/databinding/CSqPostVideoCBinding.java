/*
 * Binds the c_sq_post_video_c layout, whose CardView root is also exposed as layoutCardContainer,
 * to a TextView mark and an SLNVideoView player. bind looks up only the two children, since the
 * container needs no lookup, and throws on the first one missing.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.quarolor.slplayer.slgift.SLNVideoView;

import androidx.viewbinding.ViewBindings;

public final class CSqPostVideoCBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, so getRoot() and this field return one CardView.
   */
  @NonNull
  public final CardView layoutCardContainer;

  @NonNull
  public final TextView videoPlayMark;

  @NonNull
  public final SLNVideoView videoPlayer;

  private CSqPostVideoCBinding(@NonNull CardView rootView, @NonNull CardView layoutCardContainer,
      @NonNull TextView videoPlayMark, @NonNull SLNVideoView videoPlayer) {
    this.rootView = rootView;
    this.layoutCardContainer = layoutCardContainer;
    this.videoPlayMark = videoPlayMark;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqPostVideoCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqPostVideoCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_sq_post_video_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqPostVideoCBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      // The root is cast, not looked up, so this step never takes the missing-id path; a root that
      // is not a CardView throws ClassCastException before either child is checked.
      CardView layoutCardContainer = (CardView) rootView;

      id = R.id.video_play_mark;
      TextView videoPlayMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayMark == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The cast requires the view under this id to be an SLNVideoView.
      SLNVideoView videoPlayer = (SLNVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new CSqPostVideoCBinding((CardView) rootView, layoutCardContainer, videoPlayMark,
          videoPlayer);
    }
    // If only the player is absent, the id here is R.id.videoPlayer and the message ends in
    // id/videoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
