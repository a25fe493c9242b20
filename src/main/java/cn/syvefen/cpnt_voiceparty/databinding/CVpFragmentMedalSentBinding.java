/*
 * Maps the c_vp_fragment_medal_sent layout, a ConstraintLayout root with one RecyclerView, onto a
 * binding object. inflate builds the tree and hands it to bind, which looks up rvSentRoomUser.
 * bind constructs the binding only if that view is found; otherwise it throws a
 * NullPointerException naming that ID.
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

public final class CVpFragmentMedalSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction: the constructor is private, and bind calls it only after the lookup
   * succeeded.
   */
  @NonNull
  public final RecyclerView rvSentRoomUser;

  private CVpFragmentMedalSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSentRoomUser) {
    this.rootView = rootView;
    this.rvSentRoomUser = rvSentRoomUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentMedalSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentMedalSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because the addView below does
    // the attaching; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_fragment_medal_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentMedalSentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvSentRoomUser;
      RecyclerView rvSentRoomUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSentRoomUser == null) {
        break missingId;
      }

      return new CVpFragmentMedalSentBinding((ConstraintLayout) rootView, rvSentRoomUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
