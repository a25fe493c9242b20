/*
 * Binds the top section of the room user list: two avatar layouts held directly and four included
 * layouts, each wrapped in its own binding class. bind finds each included root by id and passes
 * it to that binding's static bind, so the nested bindings are built in the same pass and exposed
 * as fields. Lookups run in a fixed order and stop at the first missing id, which is reported in a
 * NullPointerException. The root must be a LinearLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.avatar.RoomUserListAvatarLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRoomUserListAvatarTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoomUserListAvatarLayout dignitaryPositionOne;

  @NonNull
  public final RoomUserListAvatarLayout dignitaryPositionTwo;

  /**
   * This is a nested binding, not a view; the views inside the included layout are reached through
   * its own fields.
   */
  @NonNull
  public final CVpItemRoomUserListOwnerCpBinding ownerCp;

  @NonNull
  public final CVpItemRoomUserListHosterBinding ownerHoster;

  @NonNull
  public final CVpItemRoomUserListPusherBinding ownerPusher;

  @NonNull
  public final CVpItemRoomUserListOwnerBinding ownerRoot;

  private CVpLayoutRoomUserListAvatarTopBinding(@NonNull LinearLayout rootView,
      @NonNull RoomUserListAvatarLayout dignitaryPositionOne,
      @NonNull RoomUserListAvatarLayout dignitaryPositionTwo,
      @NonNull CVpItemRoomUserListOwnerCpBinding ownerCp,
      @NonNull CVpItemRoomUserListHosterBinding ownerHoster,
      @NonNull CVpItemRoomUserListPusherBinding ownerPusher,
      @NonNull CVpItemRoomUserListOwnerBinding ownerRoot) {
    this.rootView = rootView;
    this.dignitaryPositionOne = dignitaryPositionOne;
    this.dignitaryPositionTwo = dignitaryPositionTwo;
    this.ownerCp = ownerCp;
    this.ownerHoster = ownerHoster;
    this.ownerPusher = ownerPusher;
    this.ownerRoot = ownerRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutRoomUserListAvatarTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutRoomUserListAvatarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.c_vp_layout_room_user_list_avatar_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutRoomUserListAvatarTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.dignitaryPositionOne;
      RoomUserListAvatarLayout dignitaryPositionOne = ViewBindings.findChildViewById(rootView, id);
      if (dignitaryPositionOne == null) {
        break missingId;
      }

      id = R.id.dignitaryPositionTwo;
      RoomUserListAvatarLayout dignitaryPositionTwo = ViewBindings.findChildViewById(rootView, id);
      if (dignitaryPositionTwo == null) {
        break missingId;
      }

      id = R.id.ownerCp;
      // Found as a plain View because only its id is checked here; its typed children are resolved
      // by the nested bind call below.
      View ownerCp = ViewBindings.findChildViewById(rootView, id);
      if (ownerCp == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null. Anything it
      // throws propagates from this call rather than through the missingId path.
      CVpItemRoomUserListOwnerCpBinding binding_ownerCp = CVpItemRoomUserListOwnerCpBinding.bind(ownerCp);

      id = R.id.ownerHoster;
      View ownerHoster = ViewBindings.findChildViewById(rootView, id);
      if (ownerHoster == null) {
        break missingId;
      }
      CVpItemRoomUserListHosterBinding binding_ownerHoster = CVpItemRoomUserListHosterBinding.bind(ownerHoster);

      id = R.id.ownerPusher;
      View ownerPusher = ViewBindings.findChildViewById(rootView, id);
      if (ownerPusher == null) {
        break missingId;
      }
      CVpItemRoomUserListPusherBinding binding_ownerPusher = CVpItemRoomUserListPusherBinding.bind(ownerPusher);

      id = R.id.ownerRoot;
      View ownerRoot = ViewBindings.findChildViewById(rootView, id);
      if (ownerRoot == null) {
        break missingId;
      }
      // ownerRoot is bound last, so if it is missing, the three nested bindings already built are
      // discarded when the exception is thrown.
      CVpItemRoomUserListOwnerBinding binding_ownerRoot = CVpItemRoomUserListOwnerBinding.bind(ownerRoot);

      // The cast requires the root to be a LinearLayout; any other class fails with
      // ClassCastException.
      return new CVpLayoutRoomUserListAvatarTopBinding((LinearLayout) rootView, dignitaryPositionOne,
          dignitaryPositionTwo, binding_ownerCp, binding_ownerHoster, binding_ownerPusher,
          binding_ownerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
