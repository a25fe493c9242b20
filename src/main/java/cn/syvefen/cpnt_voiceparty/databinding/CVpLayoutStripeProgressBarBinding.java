/*
 * Binds the three image views of the stripe progress bar layout, under a RelativeLayout root, to
 * typed fields. inflate creates the tree and optionally attaches it to a parent. bind resolves
 * p_bg_iv, p_bot_iv and p_cover_iv in that order and throws a NullPointerException naming the
 * first one that is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.view.RoundCornerImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutStripeProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared types must match the layout's view classes; a mismatch fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RoundCornerImageView pBgIv;

  @NonNull
  public final ImageView pBotIv;

  @NonNull
  public final RoundCornerImageView pCoverIv;

  private CVpLayoutStripeProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView pBgIv, @NonNull ImageView pBotIv,
      @NonNull RoundCornerImageView pCoverIv) {
    this.rootView = rootView;
    this.pBgIv = pBgIv;
    this.pBotIv = pBotIv;
    this.pCoverIv = pCoverIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutStripeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutStripeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.c_vp_layout_stripe_progress_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutStripeProgressBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.p_bg_iv;
      RoundCornerImageView pBgIv = ViewBindings.findChildViewById(rootView, id);
      if (pBgIv == null) {
        break missingId;
      }

      // Example: if p_bg_iv is found but p_bot_iv is not, the break leaves id at R.id.p_bot_iv and
      // p_cover_iv is never looked up.
      id = R.id.p_bot_iv;
      ImageView pBotIv = ViewBindings.findChildViewById(rootView, id);
      if (pBotIv == null) {
        break missingId;
      }

      id = R.id.p_cover_iv;
      RoundCornerImageView pCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (pCoverIv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new CVpLayoutStripeProgressBarBinding((RelativeLayout) rootView, pBgIv, pBotIv,
          pCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
