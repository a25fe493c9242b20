/*
 * Holds typed references to the chat screen layout's root frame, its pager and its popup name
 * label. Both inflate methods end in bind, which looks up every required view by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.home.user.view.LeftScrollViewPager;
import cn.syvefen.android.platform.view.HandleDispatchFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActChatBinding implements ViewBinding {
  @NonNull
  private final HandleDispatchFrameLayout rootView;

  @NonNull
  public final LeftScrollViewPager cCtViewpager;

  /**
   * Same object as rootView, published under the layout root's own id.
   */
  @NonNull
  public final HandleDispatchFrameLayout flRootView;

  @NonNull
  public final TextView tvPopupName;

  private CCtActChatBinding(@NonNull HandleDispatchFrameLayout rootView,
      @NonNull LeftScrollViewPager cCtViewpager, @NonNull HandleDispatchFrameLayout flRootView,
      @NonNull TextView tvPopupName) {
    this.rootView = rootView;
    this.cCtViewpager = cCtViewpager;
    this.flRootView = flRootView;
    this.tvPopupName = tvPopupName;
  }

  @Override
  @NonNull
  public HandleDispatchFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets matching layout params; it is attached
   * here with addView so that bind always gets the layout root, not the parent. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static CCtActChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_act_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActChatBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, so no binding is
    // built.
    missingId: {
      id = R.id.c_ct_viewpager;
      LeftScrollViewPager cCtViewpager = ViewBindings.findChildViewById(rootView, id);
      if (cCtViewpager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child lookup searches only below the
      // root.
      HandleDispatchFrameLayout flRootView = (HandleDispatchFrameLayout) rootView;

      id = R.id.tv_popup_name;
      TextView tvPopupName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupName == null) {
        break missingId;
      }

      return new CCtActChatBinding((HandleDispatchFrameLayout) rootView, cCtViewpager, flRootView,
          tvPopupName);
    }
    // id still holds the failed lookup, so a layout missing tv_popup_name reports that entry's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
