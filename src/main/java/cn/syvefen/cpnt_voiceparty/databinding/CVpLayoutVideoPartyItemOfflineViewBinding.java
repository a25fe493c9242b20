/*
 * Binds the offline layout, an image view and a text view, into a container the caller supplies.
 * inflate attaches the layout's views to parent and binds parent, which becomes the root. bind
 * looks up the image first and then the text, and throws naming whichever is missing first.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyItemOfflineViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final TextView tvOffline;

  /**
   * Called only from bind once both views are found, so neither field is ever null.
   */
  private CVpLayoutVideoPartyItemOfflineViewBinding(@NonNull View rootView,
      @NonNull ImageView ivOffline, @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.ivOffline = ivOffline;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyItemOfflineViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the views to parent. The inflater's return
    // value is discarded and parent is bound instead.
    inflater.inflate(R.layout.c_vp_layout_video_party_item_offline_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyItemOfflineViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivOffline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyItemOfflineViewBinding(rootView, ivOffline, tvOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
