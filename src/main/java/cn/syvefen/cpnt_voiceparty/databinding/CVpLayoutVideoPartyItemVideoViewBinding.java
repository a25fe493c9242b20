/*
 * Binds the video item layout into a container the caller supplies. It holds a custom bottom view,
 * a custom offline view, a click view, a TextureView, a media SDK video view and a tag text view.
 * inflate adds the layout into parent and binds parent, so parent is the root. bind looks up the
 * six ids in order and returns a binding only if all are present; otherwise it throws with the
 * resource name of the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemBottomView;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemOfflineView;

import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyItemVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The lookup result is assigned to this custom type, so the view with this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RingVideoPartyItemBottomView bottomView;

  @NonNull
  public final View clickView;

  @NonNull
  public final TextureView interactVideo;

  @NonNull
  public final RingVideoPartyItemOfflineView offlineView;

  @NonNull
  public final SLMediaVideoView previewVideo;

  @NonNull
  public final TextView tvVideoTag;

  /**
   * Reached only from bind, which has checked all six views, so every public field is non-null.
   */
  private CVpLayoutVideoPartyItemVideoViewBinding(@NonNull View rootView,
      @NonNull RingVideoPartyItemBottomView bottomView, @NonNull View clickView,
      @NonNull TextureView interactVideo, @NonNull RingVideoPartyItemOfflineView offlineView,
      @NonNull SLMediaVideoView previewVideo, @NonNull TextView tvVideoTag) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clickView = clickView;
    this.interactVideo = interactVideo;
    this.offlineView = offlineView;
    this.previewVideo = previewVideo;
    this.tvVideoTag = tvVideoTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go into parent, and bind then searches under parent, so views that parent already
    // held with the same ids could be matched as well.
    inflater.inflate(R.layout.c_vp_layout_video_party_item_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyItemVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomView;
      RingVideoPartyItemBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.interactVideo;
      TextureView interactVideo = ViewBindings.findChildViewById(rootView, id);
      if (interactVideo == null) {
        break missingId;
      }

      id = R.id.offlineView;
      RingVideoPartyItemOfflineView offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }

      id = R.id.previewVideo;
      SLMediaVideoView previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      id = R.id.tvVideoTag;
      TextView tvVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTag == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyItemVideoViewBinding(rootView, bottomView, clickView,
          interactVideo, offlineView, previewVideo, tvVideoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
