/*
 * Binds the avatar list layout by inflating its content straight into a parent the caller
 * supplies, which then serves as the root. inflate adds the views to parent and passes parent to
 * bind, so bind searches the parent's children for the avatar list and the add button, in that
 * order, and throws if either is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutAvatarListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingVideoPartyAvatarRecyclerView avatarView;

  @NonNull
  public final ImageView ivAdd;

  private CVpLayoutAvatarListViewBinding(@NonNull View rootView,
      @NonNull RingVideoPartyAvatarRecyclerView avatarView, @NonNull ImageView ivAdd) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutAvatarListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, because Java callers can still pass null, and
    // parent is both the attach target and the view handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this overload attaches the inflated views to parent, so the returned
    // view is ignored and parent stands in as root.
    inflater.inflate(R.layout.c_vp_layout_avatar_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutAvatarListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarView;
      RingVideoPartyAvatarRecyclerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Reached only once avatarView was found, so a layout lacking both views reports avatarView,
      // not ivAdd.
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      return new CVpLayoutAvatarListViewBinding(rootView, avatarView, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
