/*
 * Binds the music story pop-up layout, whose LinearLayout root is also exposed as llMusicGuide,
 * plus one looked-up LottieAnimationView. bind needs only a single ID search, and a missing
 * lot_music ends in a NullPointerException naming it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutMusicStoryPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout llMusicGuide;

  @NonNull
  public final LottieAnimationView lotMusic;

  private LayoutMusicStoryPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMusicGuide, @NonNull LottieAnimationView lotMusic) {
    this.rootView = rootView;
    this.llMusicGuide = llMusicGuide;
    this.lotMusic = lotMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicStoryPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicStoryPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_music_story_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicStoryPopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // This is not an ID lookup, so id is still unassigned here. The compiler accepts its later
      // use because every path that reaches the break first sets id to R.id.lot_music.
      LinearLayout llMusicGuide = (LinearLayout) rootView;

      id = R.id.lot_music;
      LottieAnimationView lotMusic = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotMusic == null) {
        break missingId;
      }

      return new LayoutMusicStoryPopBinding((LinearLayout) rootView, llMusicGuide, lotMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
