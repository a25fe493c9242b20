/*
 * Wraps the c_vp_frag_pg_room_list layout: a LinearLayout root with an MTabLayout and a
 * ViewPager2. inflate creates the view tree and hands its root to bind. bind looks up the tab
 * layout first and the pager second before building a holder with final fields.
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

import cn.syvefen.android.chatroom.view.MTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragPgRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTabLayout tlClassify;

  @NonNull
  public final ViewPager2 vp2Content;

  private CVpFragPgRoomListBinding(@NonNull LinearLayout rootView, @NonNull MTabLayout tlClassify,
      @NonNull ViewPager2 vp2Content) {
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
  public static CVpFragPgRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragPgRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached until something else adds it. With true
    // it is added to parent immediately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.c_vp_frag_pg_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragPgRoomListBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, the break happens at tl_classify, so the error names that id;
    // vp2_content is reported only when the tab layout was found.
    missingId: {
      id = R.id.tl_classify;
      MTabLayout tlClassify = ViewBindings.findChildViewById(rootView, id);
      if (tlClassify == null) {
        break missingId;
      }

      id = R.id.vp2_content;
      ViewPager2 vp2Content = ViewBindings.findChildViewById(rootView, id);
      if (vp2Content == null) {
        break missingId;
      }

      return new CVpFragPgRoomListBinding((LinearLayout) rootView, tlClassify, vp2Content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
