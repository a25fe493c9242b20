/*
 * Wraps the c_ct_view_tab_textview_chat layout in a holder of its RelativeLayout root, a
 * RingRedDotView, a TextView and a plain View. inflate builds the tree and hands the root to bind.
 * bind requires redPointView, tv_tab and viewLine, and throws NullPointerException naming the
 * first one that is absent.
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

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewTabTextviewChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingRedDotView redPointView;

  @NonNull
  public final TextView tvTab;

  /**
   * Typed as a plain View, so bind accepts any view class carrying the viewLine id without a cast.
   */
  @NonNull
  public final View viewLine;

  private CCtViewTabTextviewChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RingRedDotView redPointView, @NonNull TextView tvTab, @NonNull View viewLine) {
    this.rootView = rootView;
    this.redPointView = redPointView;
    this.tvTab = tvTab;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewTabTextviewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTabTextviewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_view_tab_textview_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewTabTextviewChatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.redPointView;
      // A view with this id that is not a RingRedDotView makes the cast throw ClassCastException
      // instead of the missing-view message.
      RingRedDotView redPointView = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new CCtViewTabTextviewChatBinding((RelativeLayout) rootView, redPointView, tvTab,
          viewLine);
    }
    // id names whichever lookup broke out; with redPointView present but tv_tab absent, the
    // message ends in id/tv_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
