/*
 * Binds the level sub card fragment layout to typed fields: nested containers, a close icon, a
 * mask view, a RingAvatarView and two text views. inflate creates the tree from
 * R.layout.c_vp_layout_level_sub_card_fragment and hands it to bind. bind treats the root as the
 * card container and then looks up six children by id in a fixed order, throwing on the first one
 * that is missing.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutLevelSubCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind stores the root itself here, so this field and getRoot() refer to the same
   * view.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Plain View, so any view class under R.id.maskClickView is accepted.
   */
  @NonNull
  public final View maskClickView;

  @NonNull
  public final RingAvatarView receiverAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReceiverName;

  private CVpLayoutLevelSubCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull ConstraintLayout cardContent,
      @NonNull ImageView ivClose, @NonNull View maskClickView,
      @NonNull RingAvatarView receiverAvatar, @NonNull TextView tvContent,
      @NonNull TextView tvReceiverName) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardContent = cardContent;
    this.ivClose = ivClose;
    this.maskClickView = maskClickView;
    this.receiverAvatar = receiverAvatar;
    this.tvContent = tvContent;
    this.tvReceiverName = tvReceiverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLevelSubCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLevelSubCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the layout root, not parent. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_level_sub_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLevelSubCardFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even when every child id exists.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      // cardContent is searched for below the root, so it has to be a descendant of the root, not
      // the root itself.
      id = R.id.cardContent;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.maskClickView;
      View maskClickView = ViewBindings.findChildViewById(rootView, id);
      if (maskClickView == null) {
        break missingId;
      }

      id = R.id.receiverAvatar;
      // The result is cast to RingAvatarView, so the view under R.id.receiverAvatar must be of
      // that class.
      RingAvatarView receiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (receiverAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root appears twice, as rootView and as
      // cardContainer.
      return new CVpLayoutLevelSubCardFragmentBinding((ConstraintLayout) rootView, cardContainer,
          cardContent, ivClose, maskClickView, receiverAvatar, tvContent, tvReceiverName);
    }
    // id holds the failing lookup. If cardContent, ivClose and maskClickView are found but
    // receiverAvatar is not, the message names R.id.receiverAvatar and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
