/*
 * Holds typed references to the ten child views of the c_ct_layout_chat_video_float layout, whose
 * root is a FrameLayout. Both inflate overloads end in bind, and callers with an already inflated
 * root can call bind directly. bind looks up every child by id and only then calls the private
 * constructor, so an instance never exists with a missing view. The fields are final and set once,
 * so a binding stays tied to the view tree it was built from.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.VideoRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutChatVideoFloatBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object as the view passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout audioLayout;

  @NonNull
  public final ImageView imgBgFloat;

  @NonNull
  public final LottieAnimationView lotPoint;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final RelativeLayout videoConnecting;

  @NonNull
  public final VideoRelativeLayout videoContainer;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final TextView waitConnect;

  /**
   * Only bind calls this, after all ten lookups have succeeded, so every argument is non-null
   * here.
   */
  private CCtLayoutChatVideoFloatBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout audioLayout, @NonNull ImageView imgBgFloat,
      @NonNull LottieAnimationView lotPoint, @NonNull LottieAnimationView lottie,
      @NonNull ImageView statusIv, @NonNull TextView statusTv,
      @NonNull RelativeLayout videoConnecting, @NonNull VideoRelativeLayout videoContainer,
      @NonNull FrameLayout videoLayout, @NonNull TextView waitConnect) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.imgBgFloat = imgBgFloat;
    this.lotPoint = lotPoint;
    this.lottie = lottie;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
    this.videoConnecting = videoConnecting;
    this.videoContainer = videoContainer;
    this.videoLayout = videoLayout;
    this.waitConnect = waitConnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutChatVideoFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutChatVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding the root to it. Adding is done on the next lines, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.c_ct_layout_chat_video_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutChatVideoFloatBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // first missing view in this order. For example, if audio_layout is found but img_bg_float is
    // not, the exception names img_bg_float and the later views are never looked up.
    missingId: {
      id = R.id.audio_layout;
      RelativeLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.img_bg_float;
      ImageView imgBgFloat = ViewBindings.findChildViewById(rootView, id);
      if (imgBgFloat == null) {
        break missingId;
      }

      id = R.id.lot_point;
      LottieAnimationView lotPoint = ViewBindings.findChildViewById(rootView, id);
      if (lotPoint == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.statusIv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.video_connecting;
      RelativeLayout videoConnecting = ViewBindings.findChildViewById(rootView, id);
      if (videoConnecting == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoRelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.wait_connect;
      TextView waitConnect = ViewBindings.findChildViewById(rootView, id);
      if (waitConnect == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view message.
      return new CCtLayoutChatVideoFloatBinding((FrameLayout) rootView, audioLayout, imgBgFloat,
          lotPoint, lottie, statusIv, statusTv, videoConnecting, videoContainer, videoLayout,
          waitConnect);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
