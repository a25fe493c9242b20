/*
 * Wraps a square seat layout that has the same five required children, with the same field types,
 * as the rectangle seat binding, but inflates a different layout resource. The inflate overloads
 * create the view tree and pass it to bind. bind fetches each child under the root, fails fast on
 * the first missing one, and otherwise builds an instance whose fields are fixed for its lifetime.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSeatUserAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewSquareSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PvpSeatUserAvatarView avatarHead;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPredicted;

  private CVpViewSquareSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull PvpSeatUserAvatarView avatarHead, @NonNull ImageView ivCard, @NonNull TextView tvName,
      @NonNull TextView tvOrderNum, @NonNull TextView tvPredicted) {
    this.rootView = rootView;
    this.avatarHead = avatarHead;
    this.ivCard = ivCard;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvPredicted = tvPredicted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpViewSquareSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form delegates with a null parent and no attach, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewSquareSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a parent still shape the root's layout params, while
    // the addView below performs any attachment; passing true with a null parent ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.c_vp_view_square_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewSquareSeatBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing ID is reported.
    int id;
    // Assigning id just ahead of every lookup means that when the labelled block is left early, id
    // always matches the lookup that returned null.
    missingId: {
      id = R.id.avatarHead;
      PvpSeatUserAvatarView avatarHead = ViewBindings.findChildViewById(rootView, id);
      if (avatarHead == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPredicted;
      TextView tvPredicted = ViewBindings.findChildViewById(rootView, id);
      if (tvPredicted == null) {
        break missingId;
      }

      // All lookups have succeeded here; the cast assumes the root is a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new CVpViewSquareSeatBinding((ConstraintLayout) rootView, avatarHead, ivCard, tvName,
          tvOrderNum, tvPredicted);
    }
    // The resource name gives a readable identifier for the failing view in place of its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
