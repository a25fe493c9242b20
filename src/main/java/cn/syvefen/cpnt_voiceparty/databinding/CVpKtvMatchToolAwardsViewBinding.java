/*
 * Wraps the KTV match tool awards layout in a binding that exposes its root and five descendant
 * views as fields. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up alphaLayout, avatarView, lottieGiftView, tvSignature and tvTitle in that order and throws on
 * the first one that is missing. Two fields, root and rootView, end up holding the same
 * ConstraintLayout instance.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvMatchToolAwardsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout alphaLayout;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final LottieAnimationView lottieGiftView;

  /**
   * Public alias of the root view, not a descendant: bind fills it by casting the root instead of
   * looking up an id, so it cannot cause the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  private CVpKtvMatchToolAwardsViewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout alphaLayout, @NonNull RingAvatarView avatarView,
      @NonNull LottieAnimationView lottieGiftView, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvSignature, @NonNull TextView tvTitle) {
    this.root = root;
    this.alphaLayout = alphaLayout;
    this.avatarView = avatarView;
    this.lottieGiftView = lottieGiftView;
    this.rootView = rootView;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CVpKtvMatchToolAwardsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvMatchToolAwardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true, a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.c_vp_ktv_match_tool_awards_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvMatchToolAwardsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.alphaLayout;
      ConstraintLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.lottieGiftView;
      LottieAnimationView lottieGiftView = ViewBindings.findChildViewById(rootView, id);
      if (lottieGiftView == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException before tvSignature is searched for.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpKtvMatchToolAwardsViewBinding((ConstraintLayout) rootView, alphaLayout,
          avatarView, lottieGiftView, rootView1, tvSignature, tvTitle);
    }
    // getResourceName turns the failed id into its full resource name for the message; for
    // example, a missing tvTitle after the other four succeed gives a message ending in
    // id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
