/*
 * Binds the c_ct_layout_common_msg_area layout to typed fields for its refresh layout, its message
 * RecyclerView and the two history-news bubble TextViews. Unlike the other fields, msgArea is not
 * looked up by id: bind takes it from the root view itself, so msgArea and getRoot() return the
 * same ConstraintLayout. Both inflate overloads route through bind, which builds the binding only
 * when all four children are found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutCommonMsgAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout msgArea;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvBubbleHistoryNewsBottom;

  @NonNull
  public final TextView tvBubbleHistoryNewsTop;

  private CCtLayoutCommonMsgAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout msgArea, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMessage, @NonNull TextView tvBubbleHistoryNewsBottom,
      @NonNull TextView tvBubbleHistoryNewsTop) {
    this.rootView = rootView;
    this.msgArea = msgArea;
    this.refreshLayout = refreshLayout;
    this.rvMessage = rvMessage;
    this.tvBubbleHistoryNewsBottom = tvBubbleHistoryNewsBottom;
    this.tvBubbleHistoryNewsTop = tvBubbleHistoryNewsTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutCommonMsgAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutCommonMsgAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent,
    // while keeping the returned view as the layout's own root for bind.
    View root = inflater.inflate(R.layout.c_ct_layout_common_msg_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutCommonMsgAreaBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when no child is missing.
      ConstraintLayout msgArea = (ConstraintLayout) rootView;

      // From here id tracks the current lookup. If refreshLayout is present but rvMessage is not,
      // the break leaves id at rvMessage and the two bubble views are never searched.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_bubble_history_news_bottom;
      TextView tvBubbleHistoryNewsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleHistoryNewsBottom == null) {
        break missingId;
      }

      id = R.id.tv_bubble_history_news_top;
      TextView tvBubbleHistoryNewsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleHistoryNewsTop == null) {
        break missingId;
      }

      return new CCtLayoutCommonMsgAreaBinding((ConstraintLayout) rootView, msgArea, refreshLayout,
          rvMessage, tvBubbleHistoryNewsBottom, tvBubbleHistoryNewsTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
