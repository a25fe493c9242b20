/*
 * Binds the c_vp_ktv_audio_record_guide_card layout, a FrameLayout root holding one ImageView
 * found by the id backGroundView. The inflate overloads inflate the layout detached, attach it
 * only on request, and then call bind. bind returns the binding or throws a NullPointerException
 * naming the missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvAudioRecordGuideCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backGroundView;

  private CVpKtvAudioRecordGuideCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backGroundView) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvAudioRecordGuideCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView below attaches the
    // view, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_ktv_audio_record_guide_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backGroundView;
      ImageView backGroundView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backGroundView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a non-FrameLayout root throws
      // ClassCastException here.
      return new CVpKtvAudioRecordGuideCardBinding((FrameLayout) rootView, backGroundView);
    }
    // The id still holds backGroundView, the only lookup, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
