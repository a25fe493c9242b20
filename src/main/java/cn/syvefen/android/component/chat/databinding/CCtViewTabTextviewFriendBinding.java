/*
 * Wraps the c_ct_view_tab_textview_friend layout in a holder of its RelativeLayout root, a
 * TextView and a plain View. inflate builds the tree and passes its root to bind, which looks up
 * tv_tab and then viewLine and returns the holder once both exist.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewTabTextviewFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final View viewLine;

  /**
   * Private, so holders come only from bind after both lookups have succeeded.
   */
  private CCtViewTabTextviewFriendBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTab,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewTabTextviewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTabTextviewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added on the next lines, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_view_tab_textview_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewTabTextviewFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_tab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // No cast, so any view class with this id is accepted, and only its absence stops the bind.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new CCtViewTabTextviewFriendBinding((RelativeLayout) rootView, tvTab, viewLine);
    }
    // If both children are absent, only tv_tab is named, since the first failed lookup leaves the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
