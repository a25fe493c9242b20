/*
 * Binds the synthetic contracts dialog layout, whose root is a FrameLayout. inflate builds the
 * view tree and passes its root to bind. bind resolves six required children by id (two image
 * views, one of them a RoundImageView, three TextViews and a LottieAnimationView) into final
 * fields. It checks them in declaration order and throws on the first one not found, so a layout
 * that drops or renames one of these ids fails when it is first bound, not later on a null field.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpSyntheticContractsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final RoundImageView imageContent;

  @NonNull
  public final TextView lookBtn;

  @NonNull
  public final LottieAnimationView lottieImage;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private CVpSyntheticContractsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView desc, @NonNull TextView expireTime,
      @NonNull RoundImageView imageContent, @NonNull TextView lookBtn,
      @NonNull LottieAnimationView lottieImage) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.desc = desc;
    this.expireTime = expireTime;
    this.imageContent = imageContent;
    this.lookBtn = lookBtn;
    this.lottieImage = lottieImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpSyntheticContractsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpSyntheticContractsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent; the parent, if given,
    // only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.c_vp_synthetic_contracts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpSyntheticContractsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.close_btn;
      // findChildViewById searches the root's children and their subtrees, so an id placed on the
      // root itself would not match here.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.expire_time;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.image_content;
      RoundImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.look_btn;
      TextView lookBtn = ViewBindings.findChildViewById(rootView, id);
      if (lookBtn == null) {
        break missingId;
      }

      id = R.id.lottieImage;
      LottieAnimationView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new CVpSyntheticContractsDialogBinding((FrameLayout) rootView, closeBtn, desc,
          expireTime, imageContent, lookBtn, lottieImage);
    }
    // Example: with close_btn and desc present but expire_time absent, id still holds
    // R.id.expire_time here, so the message ends with id/expire_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
