/*
 * Binds the c_ct_layout_chat_room_banner resource by inflating it straight into a required parent,
 * then looks up the banner, close icon and container under that parent. The binding does not
 * create its own root: its root is the parent passed to inflate, which is why rootView is typed as
 * a plain View. bind throws on the first of the three views it cannot find.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutChatRoomBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScaleConvenientBanner bannerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContain;

  private CCtLayoutChatRoomBannerBinding(@NonNull View rootView,
      @NonNull ScaleConvenientBanner bannerView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContain) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ivClose = ivClose;
    this.llContain = llContain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutChatRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the layout is inflated into it; a null parent is rejected with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent and no attach flag, the inflater adds the content to parent, so the
    // views live under parent and bind is given parent rather than the inflated result.
    inflater.inflate(R.layout.c_ct_layout_chat_room_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static CCtLayoutChatRoomBannerBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was being looked up.
    int id;
    missingId: {
      id = R.id.bannerView;
      ScaleConvenientBanner bannerView = (ScaleConvenientBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContain;
      LinearLayout llContain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContain == null) {
        break missingId;
      }

      // rootView is passed without a cast, since it may be any View that contains the three
      // children.
      return new CCtLayoutChatRoomBannerBinding(rootView, bannerView, ivClose, llContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
