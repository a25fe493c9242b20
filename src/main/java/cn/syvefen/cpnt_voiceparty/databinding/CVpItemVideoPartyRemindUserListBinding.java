/*
 * Binds the remind user list item layout, a ConstraintLayout root with three required children: an
 * avatar, an image and a signature text view. inflate inflates the layout and passes it to bind.
 * bind looks up the three children in order and throws, naming the first one it does not find.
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

public final class CVpItemVideoPartyRemindUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView itemAvatarView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView itemSignature;

  /**
   * Only bind calls this, after all three lookups have returned non-null.
   */
  private CVpItemVideoPartyRemindUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView itemAvatarView, @NonNull ImageView itemMore,
      @NonNull TextView itemSignature) {
    this.rootView = rootView;
    this.itemAvatarView = itemAvatarView;
    this.itemMore = itemMore;
    this.itemSignature = itemSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemVideoPartyRemindUserListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemVideoPartyRemindUserListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and attachToParent is applied by hand below, so the inflater never
    // attaches the root itself.
    View root = inflater.inflate(R.layout.c_vp_item_video_party_remind_user_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemVideoPartyRemindUserListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failing lookup: if itemAvatarView and itemMore resolve but
    // itemSignature does not, id is R.id.itemSignature.
    missingId: {
      id = R.id.itemAvatarView;
      RingAvatarView itemAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarView == null) {
        break missingId;
      }

      id = R.id.itemMore;
      ImageView itemMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.itemSignature;
      TextView itemSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSignature == null) {
        break missingId;
      }

      return new CVpItemVideoPartyRemindUserListBinding((ConstraintLayout) rootView, itemAvatarView,
          itemMore, itemSignature);
    }
    // The resource name, not the integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
