/*
 * Exposes four TextViews, dlgWithTitleLeft, dlgWithTitleMsg, dlgWithTitleRight and
 * dlgWithTitleTitle, from a dialog layout rooted in a LinearLayout. inflate creates the tree and
 * hands it to bind. bind resolves the four ids in order, throws with the resource name of the
 * first one absent, and casts the root. It checks the same three ids as DlgNoTitleBinding plus
 * dlg_with_title_title, so a layout that satisfies this binding also passes DlgNoTitleBinding's
 * lookups.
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

public final class DlgWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgWithTitleLeft;

  @NonNull
  public final TextView dlgWithTitleMsg;

  @NonNull
  public final TextView dlgWithTitleRight;

  @NonNull
  public final TextView dlgWithTitleTitle;

  private DlgWithTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgWithTitleLeft,
      @NonNull TextView dlgWithTitleMsg, @NonNull TextView dlgWithTitleRight,
      @NonNull TextView dlgWithTitleTitle) {
    this.rootView = rootView;
    this.dlgWithTitleLeft = dlgWithTitleLeft;
    this.dlgWithTitleMsg = dlgWithTitleMsg;
    this.dlgWithTitleRight = dlgWithTitleRight;
    this.dlgWithTitleTitle = dlgWithTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's root rather than parent; attaching, if
    // requested, is done by addView.
    View root = inflater.inflate(R.layout.dlg_with_title, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWithTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // On leaving this block, id holds the id whose lookup returned null.
    missingId: {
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

      // The title is looked up last, so a layout missing both dlg_with_title_left and
      // dlg_with_title_title is reported on dlg_with_title_left, and a layout lacking only the
      // title fails here after the other three succeed.
      id = R.id.dlg_with_title_title;
      TextView dlgWithTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgWithTitleTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups and throws ClassCastException for any
      // other root type.
      return new DlgWithTitleBinding((LinearLayout) rootView, dlgWithTitleLeft, dlgWithTitleMsg,
          dlgWithTitleRight, dlgWithTitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
