/*
 * Binds a layout that holds one SLMediaVideoView under the id previewVideo, with the caller's
 * parent acting as the root. inflate places the layout in the parent and then binds the parent.
 * bind alone works on any view containing that child and throws, naming the id, when the child is
 * absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SLMediaVideoView previewVideo;

  private CVpLayoutVideoPartyVideoViewBinding(@NonNull View rootView,
      @NonNull SLMediaVideoView previewVideo) {
    this.rootView = rootView;
    this.previewVideo = previewVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break keeps id at R.id.previewVideo, which the exception below turns
    // into a resource name.
    missingId: {
      id = R.id.previewVideo;
      SLMediaVideoView previewVideo = (SLMediaVideoView) ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyVideoViewBinding(rootView, previewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpLayoutVideoPartyVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the parent itself, not a new view, becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_layout_video_party_video_view, parent);
    return CVpLayoutVideoPartyVideoViewBinding.bind(parent);
  }
}
