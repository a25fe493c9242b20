/*
 * Binds the recommended chat users layout. inflate creates the view tree and hands its root to
 * bind, which resolves the user container, the header row and the load-more row and stores them
 * for callers. Binding either returns an object with all three views set or throws, never a partly
 * filled one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRecommendChatUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerRecommendUser;

  @NonNull
  public final LinearLayout recommendHeader;

  @NonNull
  public final LinearLayout recommendLoadMore;

  private CCtLayoutRecommendChatUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerRecommendUser, @NonNull LinearLayout recommendHeader,
      @NonNull LinearLayout recommendLoadMore) {
    this.rootView = rootView;
    this.containerRecommendUser = containerRecommendUser;
    this.recommendHeader = recommendHeader;
    this.recommendLoadMore = recommendLoadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRecommendChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // somewhere itself before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRecommendChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always receives the layout's
    // own root. It never receives the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.c_ct_layout_recommend_chat_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRecommendChatUsersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. A missing recommend_header leaves id
    // equal to R.id.recommend_header, and recommend_load_more is never checked.
    missingId: {
      id = R.id.container_recommend_user;
      LinearLayout containerRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (containerRecommendUser == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      LinearLayout recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      id = R.id.recommend_load_more;
      LinearLayout recommendLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendLoadMore == null) {
        break missingId;
      }

      // rootView has to be a RelativeLayout; bind on a tree with any other root type throws
      // ClassCastException.
      return new CCtLayoutRecommendChatUsersBinding((RelativeLayout) rootView,
          containerRecommendUser, recommendHeader, recommendLoadMore);
    }
    // The exception names the missing view by its resource name, so the message points at a layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
