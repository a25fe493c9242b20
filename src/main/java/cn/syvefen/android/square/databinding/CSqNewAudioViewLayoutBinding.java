/*
 * Gives typed access to the fifteen children of the c_sq_new_audio_view_layout layout under a
 * ConstraintLayout root: two Lottie animation views, six ImageViews, five TextViews, a
 * RelativeLayout and a LinearLayout. inflate creates the tree and passes its root to bind, which
 * resolves every child by id in a fixed order before the private constructor stores them in final
 * fields. One absent child makes bind throw, so no instance ever holds a null view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqNewAudioViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout audioControlLayout;

  @NonNull
  public final TextView audioDuration;

  @NonNull
  public final LottieAnimationView audioLottieView;

  @NonNull
  public final ImageView audioMusicBg;

  @NonNull
  public final ImageView audioMusicBgShadow;

  @NonNull
  public final TextView audioMusicCategory;

  @NonNull
  public final ImageView audioMusicEarphone;

  @NonNull
  public final TextView audioMusicName;

  @NonNull
  public final LottieAnimationView audioMusicNameIcon;

  @NonNull
  public final ImageView audioMusicPlay;

  @NonNull
  public final TextView audioMusicViews;

  @NonNull
  public final ImageView audioMusicVoiceIcon;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final TextView audioSingSpeak;

  @NonNull
  public final LinearLayout audioStyleLayout;

  /**
   * Arguments are positional and many share a type, six ImageViews and five TextViews, so swapping
   * two of them still compiles; the call at the end of bind must follow this parameter order
   * exactly.
   */
  private CSqNewAudioViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout audioControlLayout, @NonNull TextView audioDuration,
      @NonNull LottieAnimationView audioLottieView, @NonNull ImageView audioMusicBg,
      @NonNull ImageView audioMusicBgShadow, @NonNull TextView audioMusicCategory,
      @NonNull ImageView audioMusicEarphone, @NonNull TextView audioMusicName,
      @NonNull LottieAnimationView audioMusicNameIcon, @NonNull ImageView audioMusicPlay,
      @NonNull TextView audioMusicViews, @NonNull ImageView audioMusicVoiceIcon,
      @NonNull ImageView audioPlay, @NonNull TextView audioSingSpeak,
      @NonNull LinearLayout audioStyleLayout) {
    this.rootView = rootView;
    this.audioControlLayout = audioControlLayout;
    this.audioDuration = audioDuration;
    this.audioLottieView = audioLottieView;
    this.audioMusicBg = audioMusicBg;
    this.audioMusicBgShadow = audioMusicBgShadow;
    this.audioMusicCategory = audioMusicCategory;
    this.audioMusicEarphone = audioMusicEarphone;
    this.audioMusicName = audioMusicName;
    this.audioMusicNameIcon = audioMusicNameIcon;
    this.audioMusicPlay = audioMusicPlay;
    this.audioMusicViews = audioMusicViews;
    this.audioMusicVoiceIcon = audioMusicVoiceIcon;
    this.audioPlay = audioPlay;
    this.audioSingSpeak = audioSingSpeak;
    this.audioStyleLayout = audioStyleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqNewAudioViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqNewAudioViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.c_sq_new_audio_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqNewAudioViewLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      // Each cast checks the class found under the id: a different widget class there throws
      // ClassCastException, while an absent id breaks out to the NullPointerException below.
      id = R.id.audio_control_layout;
      RelativeLayout audioControlLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioControlLayout == null) {
        break missingId;
      }

      id = R.id.audio_duration;
      TextView audioDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioDuration == null) {
        break missingId;
      }

      id = R.id.audio_lottie_view;
      // The lookup itself ignores view type; only the cast requires the view under
      // audio_lottie_view to be a LottieAnimationView.
      LottieAnimationView audioLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (audioLottieView == null) {
        break missingId;
      }

      id = R.id.audio_music_bg;
      ImageView audioMusicBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicBg == null) {
        break missingId;
      }

      id = R.id.audio_music_bg_shadow;
      ImageView audioMusicBgShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicBgShadow == null) {
        break missingId;
      }

      id = R.id.audio_music_category;
      TextView audioMusicCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicCategory == null) {
        break missingId;
      }

      id = R.id.audio_music_earphone;
      ImageView audioMusicEarphone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicEarphone == null) {
        break missingId;
      }

      id = R.id.audio_music_name;
      TextView audioMusicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicName == null) {
        break missingId;
      }

      id = R.id.audio_music_name_icon;
      LottieAnimationView audioMusicNameIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicNameIcon == null) {
        break missingId;
      }

      id = R.id.audio_music_play;
      ImageView audioMusicPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicPlay == null) {
        break missingId;
      }

      id = R.id.audio_music_views;
      TextView audioMusicViews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicViews == null) {
        break missingId;
      }

      id = R.id.audio_music_voice_icon;
      ImageView audioMusicVoiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioMusicVoiceIcon == null) {
        break missingId;
      }

      // audio_play and audio_music_play are separate ids resolved to separate ImageViews, so both
      // must exist in the layout.
      id = R.id.audio_play;
      ImageView audioPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.audio_sing_speak;
      TextView audioSingSpeak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioSingSpeak == null) {
        break missingId;
      }

      id = R.id.audio_style_layout;
      LinearLayout audioStyleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioStyleLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor: swapping audioMusicPlay and audioPlay here
      // would bind each field to the other view with no error at run time.
      return new CSqNewAudioViewLayoutBinding((ConstraintLayout) rootView, audioControlLayout,
          audioDuration, audioLottieView, audioMusicBg, audioMusicBgShadow, audioMusicCategory,
          audioMusicEarphone, audioMusicName, audioMusicNameIcon, audioMusicPlay, audioMusicViews,
          audioMusicVoiceIcon, audioPlay, audioSingSpeak, audioStyleLayout);
    }
    // The id left by the failed step is turned into its resource name, for example
    // package:id/audio_style_layout when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
