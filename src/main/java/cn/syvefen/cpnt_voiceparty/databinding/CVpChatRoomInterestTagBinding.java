/*
 * Binds a RelativeLayout root inflated from R.layout.c_vp_chat_room_interest_tag to its two
 * ImageView children. The no-parent inflate delegates to the three-argument one, which inflates
 * the layout detached, optionally adds it to the parent and then calls bind. bind resolves the
 * children by ID and throws if either is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CVpChatRoomInterestTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInterestTag;

  @NonNull
  public final ImageView ivNewTag;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout rlInterestTagEnter;

  private CVpChatRoomInterestTagBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInterestTag, @NonNull ImageView ivNewTag,
      @NonNull RelativeLayout rlInterestTagEnter) {
    this.rootView = rootView;
    this.ivInterestTag = ivInterestTag;
    this.ivNewTag = ivNewTag;
    this.rlInterestTagEnter = rlInterestTagEnter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpChatRoomInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpChatRoomInterestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_chat_room_interest_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpChatRoomInterestTagBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so when both images are absent only iv_interest_tag is
    // reported.
    missingId: {
      id = R.id.iv_interest_tag;
      ImageView ivInterestTag = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestTag == null) {
        break missingId;
      }

      id = R.id.iv_new_tag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is cast directly. A root of another
      // type fails with ClassCastException instead of the missing-view exception.
      RelativeLayout rlInterestTagEnter = (RelativeLayout) rootView;

      return new CVpChatRoomInterestTagBinding((RelativeLayout) rootView, ivInterestTag, ivNewTag,
          rlInterestTagEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
