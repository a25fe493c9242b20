/*
 * Inflates or wraps a seat layout whose root is a ConstraintLayout, and keeps that root plus five
 * required children in final fields so callers can reach them without further lookups. Both
 * inflate overloads pass the new tree to bind. bind resolves each child by ID under the root and
 * calls the private constructor only after every lookup has succeeded. If a child is absent,
 * construction stops with an exception that names its ID.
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

public final class CVpViewRectangleSeatBinding implements ViewBinding {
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

  private CVpViewRectangleSeatBinding(@NonNull ConstraintLayout rootView,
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
  public static CVpViewRectangleSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params for the root from a parent, and
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewRectangleSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when the caller asked to attach, so the parent here only
    // supplies layout params and the explicit addView below does the attaching; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.c_vp_view_rectangle_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewRectangleSeatBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing ID is reported.
    int id;
    // id is assigned before each lookup, so when the block is left early it holds exactly the ID
    // whose lookup returned null, and no later child is checked.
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

      // This point is reached only when all five lookups returned non-null; the cast throws
      // ClassCastException if the bound root is not a ConstraintLayout.
      return new CVpViewRectangleSeatBinding((ConstraintLayout) rootView, avatarHead, ivCard,
          tvName, tvOrderNum, tvPredicted);
    }
    // getResourceName turns the raw integer into its qualified package:type/entry name, so the
    // message identifies the failing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
