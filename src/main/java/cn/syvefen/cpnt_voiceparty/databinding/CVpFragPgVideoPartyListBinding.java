/*
 * Wraps the c_vp_frag_pg_video_party_list layout: a LinearLayout root holding a RingTabLayout and
 * a ViewPager2. It has the same shape and ids as CVpFragPgRoomListBinding but a different tab view
 * type. inflate creates the tree and passes its root to bind, which resolves the two children in
 * order.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragPgVideoPartyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RingTabLayout tlClassify;

  @NonNull
  public final ViewPager2 vp2Content;

  private CVpFragPgVideoPartyListBinding(@NonNull LinearLayout rootView,
      @NonNull RingTabLayout tlClassify, @NonNull ViewPager2 vp2Content) {
    this.rootView = rootView;
    this.tlClassify = tlClassify;
    this.vp2Content = vp2Content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragPgVideoPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragPgVideoPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached to it, so the returned root is the
    // layout's own LinearLayout, which bind then casts.
    View root = inflater.inflate(R.layout.c_vp_frag_pg_video_party_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragPgVideoPartyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl_classify;
      // The result is cast to the declared variable type, so a view with this id that is not a
      // RingTabLayout fails with ClassCastException rather than with the missing-view exception.
      RingTabLayout tlClassify = ViewBindings.findChildViewById(rootView, id);
      if (tlClassify == null) {
        break missingId;
      }

      id = R.id.vp2_content;
      ViewPager2 vp2Content = ViewBindings.findChildViewById(rootView, id);
      if (vp2Content == null) {
        break missingId;
      }

      return new CVpFragPgVideoPartyListBinding((LinearLayout) rootView, tlClassify, vp2Content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
