/*
 * Binds the head item layout into a container the caller supplies. inflate adds the layout's views
 * into parent and then binds parent itself, so getRoot returns that container rather than a new
 * view. bind finds the frame, arrow, image and name views by id in order, and throws naming the
 * first one that is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyHeadItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final MateImageView ivBand;

  @NonNull
  public final TextView tvBandName;

  /**
   * Only bind calls this, after checking each view, so all four fields are non-null for the life
   * of the binding.
   */
  private CVpLayoutVideoPartyHeadItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivArrow, @NonNull MateImageView ivBand,
      @NonNull TextView tvBandName) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivArrow = ivArrow;
    this.ivBand = ivBand;
    this.tvBandName = tvBandName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyHeadItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because a null parent cannot hold the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views join parent's hierarchy
    // and no separate addView is needed.
    inflater.inflate(R.layout.c_vp_layout_video_party_head_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyHeadItemViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBand;
      MateImageView ivBand = ViewBindings.findChildViewById(rootView, id);
      if (ivBand == null) {
        break missingId;
      }

      id = R.id.tvBandName;
      TextView tvBandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBandName == null) {
        break missingId;
      }

      // rootView is kept as given and needs no cast, because the root field is typed as a plain
      // View.
      return new CVpLayoutVideoPartyHeadItemViewBinding(rootView, flContent, ivArrow, ivBand,
          tvBandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
