/*
 * Binds the view_post_gift layout, rooted at a RelativeLayout, to typed fields: three
 * RingAvatarView avatars and four text views. bind looks up the seven children in declaration
 * order, stops at the first one not found and throws with its resource name. Only when all seven
 * resolve does it construct the binding. The inflate overloads inflate the layout, optionally add
 * it to a parent and then delegate to bind, so every instance passes the same checks.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPostGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingAvatarView ivGiftUser1;

  @NonNull
  public final RingAvatarView ivGiftUser2;

  @NonNull
  public final RingAvatarView ivGiftUser3;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerCount;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendCount;

  private ViewPostGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView ivGiftUser1, @NonNull RingAvatarView ivGiftUser2,
      @NonNull RingAvatarView ivGiftUser3, @NonNull TextView tvPower,
      @NonNull TextView tvPowerCount, @NonNull TextView tvSend, @NonNull TextView tvSendCount) {
    this.rootView = rootView;
    this.ivGiftUser1 = ivGiftUser1;
    this.ivGiftUser2 = ivGiftUser2;
    this.ivGiftUser3 = ivGiftUser3;
    this.tvPower = tvPower;
    this.tvPowerCount = tvPowerCount;
    this.tvSend = tvSend;
    this.tvSendCount = tvSendCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostGiftBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup skip the constructor with a single break; for
    // example, if tvPower is absent the sequence stops there, and tvPowerCount, tvSend and
    // tvSendCount are never searched.
    int id;
    missingId: {
      id = R.id.ivGiftUser1;
      RingAvatarView ivGiftUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftUser1 == null) {
        break missingId;
      }

      id = R.id.ivGiftUser2;
      RingAvatarView ivGiftUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftUser2 == null) {
        break missingId;
      }

      id = R.id.ivGiftUser3;
      RingAvatarView ivGiftUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftUser3 == null) {
        break missingId;
      }

      id = R.id.tvPower;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tvPowerCount;
      TextView tvPowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerCount == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout; calling bind on a view
      // of another type fails with ClassCastException even when all seven children are present.
      return new ViewPostGiftBinding((RelativeLayout) rootView, ivGiftUser1, ivGiftUser2,
          ivGiftUser3, tvPower, tvPowerCount, tvSend, tvSendCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPostGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the real parent with attachment off lets the parent's LayoutParams type be
    // used for the root; adding it afterwards gives the same end result as attaching directly, but
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_post_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
