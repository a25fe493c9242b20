/*
 * Binds the music banner play views (a Lottie loading animation, an overTime TextView and a
 * RingVideoView) into an existing parent. Unlike the parent-optional bindings, inflate has a
 * single overload that requires a parent. It inflates the layout into that parent and then binds
 * against the parent, so getRoot() returns the caller's view rather than one created here.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slplayer.extra.RingVideoView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutMusicBannerPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView overTime;

  @NonNull
  public final RingVideoView videoPlayer;

  private CVpLayoutMusicBannerPlayBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieLoading, @NonNull TextView overTime,
      @NonNull RingVideoView videoPlayer) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.overTime = overTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutMusicBannerPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before inflation. The NonNull annotation alone is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why bind receives
    // parent and not the returned view.
    inflater.inflate(R.layout.c_vp_layout_music_banner_play, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutMusicBannerPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run lottieLoading, overTime, videoPlayer. With overTime and videoPlayer both absent,
    // the message names overTime.
    missingId: {
      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.overTime;
      TextView overTime = ViewBindings.findChildViewById(rootView, id);
      if (overTime == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      RingVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is stored without a cast because it is the caller's parent, and its type is
      // whatever ViewGroup was supplied.
      return new CVpLayoutMusicBannerPlayBinding(rootView, lottieLoading, overTime, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
