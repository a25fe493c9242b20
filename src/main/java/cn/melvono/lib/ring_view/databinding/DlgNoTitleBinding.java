/*
 * Exposes three TextViews, dlgWithTitleLeft, dlgWithTitleMsg and dlgWithTitleRight, from a dialog
 * layout rooted in a LinearLayout. inflate creates the tree and passes it to bind. bind resolves
 * the three ids in order, throws with the resource name of the first one absent, and casts the
 * root. Its ids match three of the four that DlgWithTitleBinding checks, and bind here does not
 * look up dlg_with_title_title.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class DlgNoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgWithTitleLeft;

  @NonNull
  public final TextView dlgWithTitleMsg;

  @NonNull
  public final TextView dlgWithTitleRight;

  private DlgNoTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgWithTitleLeft,
      @NonNull TextView dlgWithTitleMsg, @NonNull TextView dlgWithTitleRight) {
    this.rootView = rootView;
    this.dlgWithTitleLeft = dlgWithTitleLeft;
    this.dlgWithTitleMsg = dlgWithTitleMsg;
    this.dlgWithTitleRight = dlgWithTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the dialog's root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dlg_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNoTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // On leaving this block, id holds the id whose lookup returned null.
    missingId: {
      // The order is left, message, right, so a layout lacking both dlg_with_title_left and
      // dlg_with_title_right is reported on dlg_with_title_left.
      id = R.id.dlg_with_title_left;
      TextView dlgWithTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (dlgWithTitleLeft == null) {
        break missingId;
      }

      id = R.id.dlg_with_title_msg;
      TextView dlgWithTitleMsg = ViewBindings.findChildViewById(rootView, id);
      if (dlgWithTitleMsg == null) {
        break missingId;
      }

      id = R.id.dlg_with_title_right;
      TextView dlgWithTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (dlgWithTitleRight == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views are found, and it throws
      // ClassCastException for any other root type.
      return new DlgNoTitleBinding((LinearLayout) rootView, dlgWithTitleLeft, dlgWithTitleMsg,
          dlgWithTitleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
