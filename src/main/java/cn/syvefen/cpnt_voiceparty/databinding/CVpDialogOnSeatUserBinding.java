/*
 * Binds the on-seat-user dialog layout, holding the list rvUser and the title tvTitle as typed
 * fields after checking that both exist under a ConstraintLayout root. inflate creates the tree
 * and then runs bind, which resolves and validates it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogOnSeatUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are left for callers to
   * set.
   */
  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvTitle;

  private CVpDialogOnSeatUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUser, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvUser = rvUser;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the top view's layout_ attributes produce no layout parameters.
   */
  @NonNull
  public static CVpDialogOnSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogOnSeatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment is done below so that bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.c_vp_dialog_on_seat_user, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogOnSeatUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // rvUser is checked before tvTitle, so if both are absent the exception names R.id.rvUser.
    missingId: {
      id = R.id.rvUser;
      RecyclerView rvUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException once both
      // children are found.
      return new CVpDialogOnSeatUserBinding((ConstraintLayout) rootView, rvUser, tvTitle);
    }
    // The NullPointerException message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
