/*
 * Gives typed access to the root and two child views of one inflated item layout. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks up each child by id and
 * throws if one is absent. bind also works on a view that was inflated elsewhere.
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

import androidx.viewbinding.ViewBindings;

public final class CVpItemGiftAvatarNoticeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView imgAvatar;

  @NonNull
  public final TextView tvContent;

  private CVpItemGiftAvatarNoticeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView imgAvatar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemGiftAvatarNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemGiftAvatarNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.c_vp_item_gift_avatar_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemGiftAvatarNoticeViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is set before each lookup, so after a break it names the missing view. If both children
    // are missing, only imgAvatar is reported.
    missingId: {
      id = R.id.imgAvatar;
      RingAvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CVpItemGiftAvatarNoticeViewBinding((ConstraintLayout) rootView, imgAvatar,
          tvContent);
    }
    // The thrown message carries the id's resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
