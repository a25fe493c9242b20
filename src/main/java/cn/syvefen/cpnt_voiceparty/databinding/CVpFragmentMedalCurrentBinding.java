/*
 * Maps the c_vp_fragment_medal_current layout, a ConstraintLayout root holding one RecyclerView,
 * onto a binding object. inflate builds the tree and passes it to bind, which looks up
 * rvCurrentRoomUser. bind either constructs the binding or throws a NullPointerException naming
 * that ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentMedalCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCurrentRoomUser;

  private CVpFragmentMedalCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCurrentRoomUser) {
    this.rootView = rootView;
    this.rvCurrentRoomUser = rvCurrentRoomUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentMedalCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is unattached and carries no layout params from
    // its XML root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentMedalCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_medal_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentMedalCurrentBinding bind(@NonNull View rootView) {
    // With a single lookup, the thrown message can only name rvCurrentRoomUser.
    int id;
    missingId: {
      id = R.id.rvCurrentRoomUser;
      RecyclerView rvCurrentRoomUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCurrentRoomUser == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-ConstraintLayout root fails with a
      // ClassCastException.
      return new CVpFragmentMedalCurrentBinding((ConstraintLayout) rootView, rvCurrentRoomUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
