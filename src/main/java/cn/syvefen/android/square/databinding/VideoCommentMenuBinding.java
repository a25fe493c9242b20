/*
 * Binds video_comment_menu, whose root is itself a VideoCommentPrimaryMenu. Both rootView and
 * primaryMenu refer to that single view, and bind does no child lookups. bind therefore fails only
 * on a null or wrongly typed root.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.VideoCommentPrimaryMenu;

/**
 * 视频评论菜单
 */
public final class VideoCommentMenuBinding implements ViewBinding {
  @NonNull
  private final VideoCommentPrimaryMenu rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final VideoCommentPrimaryMenu primaryMenu;

  private VideoCommentMenuBinding(@NonNull VideoCommentPrimaryMenu rootView,
      @NonNull VideoCommentPrimaryMenu primaryMenu) {
    this.rootView = rootView;
    this.primaryMenu = primaryMenu;
  }

  @Override
  @NonNull
  public VideoCommentPrimaryMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_comment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentMenuBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null argument is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A ClassCastException is thrown if the root of the view is any other type.
    VideoCommentPrimaryMenu primaryMenu = (VideoCommentPrimaryMenu) rootView;

    return new VideoCommentMenuBinding((VideoCommentPrimaryMenu) rootView, primaryMenu);
  }
}
