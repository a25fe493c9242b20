/*
 * Binds the video-party avatar item layout to typed fields, using the caller's parent as the root.
 * inflate adds the layout's views into parent and binds parent, and getRoot returns it. bind finds
 * six child views by ID in order, casting each to its declared type. It throws a
 * NullPointerException naming the first missing one, so a binding exists only when all six are
 * present.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyAvatarItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgAvatar;

  @NonNull
  public final MateImageView ivItemCover;

  @NonNull
  public final View ivItemDownload;

  @NonNull
  public final View ivItemTag;

  @NonNull
  public final LottieAnimationView pbItemLoading;

  @NonNull
  public final TextView tvItemTitle;

  private CVpLayoutVideoPartyAvatarItemViewBinding(@NonNull View rootView,
      @NonNull ImageView bgAvatar, @NonNull MateImageView ivItemCover,
      @NonNull View ivItemDownload, @NonNull View ivItemTag,
      @NonNull LottieAnimationView pbItemLoading, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.bgAvatar = bgAvatar;
    this.ivItemCover = ivItemCover;
    this.ivItemDownload = ivItemDownload;
    this.ivItemTag = ivItemTag;
    this.pbItemLoading = pbItemLoading;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyAvatarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit runtime check, since @NonNull alone does not stop a null parent. The exception
    // message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the views into parent. bind
    // therefore receives parent, and the new views are found among its children.
    inflater.inflate(R.layout.c_vp_layout_video_party_avatar_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyAvatarItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: for example, if bgAvatar and ivItemCover are found but ivItemDownload is not,
    // the break leaves id at R.id.ivItemDownload and the throw below names it.
    missingId: {
      id = R.id.bg_avatar;
      ImageView bgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      id = R.id.ivItemCover;
      MateImageView ivItemCover = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemDownload;
      View ivItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDownload == null) {
        break missingId;
      }

      id = R.id.ivItemTag;
      View ivItemTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTag == null) {
        break missingId;
      }

      id = R.id.pbItemLoading;
      // If the view with this ID exists but is not a LottieAnimationView, the cast throws
      // ClassCastException before the null check can run.
      LottieAnimationView pbItemLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (pbItemLoading == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyAvatarItemViewBinding(rootView, bgAvatar, ivItemCover,
          ivItemDownload, ivItemTag, pbItemLoading, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
