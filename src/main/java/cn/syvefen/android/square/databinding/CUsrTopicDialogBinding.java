/*
 * Gives typed access to the views of the c_usr_topic_dialog layout, which has more views than the
 * linked-topic dialog binding: two RecyclerViews, several TextViews and icons. The inflate
 * overloads build the tree and pass its root to bind. bind resolves fifteen references in a fixed
 * order and hands them to the private constructor, so an instance exists only once every view has
 * been found. The first id that cannot be found ends the search and is reported by name in a
 * NullPointerException.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrTopicDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind stores the same root object in topicDialogRootlayout.
   */
  @NonNull
  private final TouchSlideLinearLayout rootView;

  @NonNull
  public final ImageView topicChooseEmpty;

  @NonNull
  public final TextView topicComplete;

  @NonNull
  public final TextView topicCurrentNum;

  @NonNull
  public final RelativeLayout topicDialogLayout;

  /**
   * Same object as rootView, taken from the root by cast and not by a child lookup.
   */
  @NonNull
  public final TouchSlideLinearLayout topicDialogRootlayout;

  @NonNull
  public final TextView topicMaxNum;

  @NonNull
  public final RecyclerView topicRecommandLayout;

  @NonNull
  public final TextView topicRecommandRefresh;

  @NonNull
  public final ImageView topicRecommandRefreshIcon;

  @NonNull
  public final TextView topicRecommandTips;

  @NonNull
  public final RecyclerView topicSelectedLayout;

  @NonNull
  public final TextView topicTips;

  @NonNull
  public final TextView topicsExplain;

  @NonNull
  public final ImageView topicsExplainIcon;

  /**
   * Typed only as View, so any kind of view carrying this id is accepted.
   */
  @NonNull
  public final View topicsIndicator;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded; each public field is therefore non-null.
   */
  private CUsrTopicDialogBinding(@NonNull TouchSlideLinearLayout rootView,
      @NonNull ImageView topicChooseEmpty, @NonNull TextView topicComplete,
      @NonNull TextView topicCurrentNum, @NonNull RelativeLayout topicDialogLayout,
      @NonNull TouchSlideLinearLayout topicDialogRootlayout, @NonNull TextView topicMaxNum,
      @NonNull RecyclerView topicRecommandLayout, @NonNull TextView topicRecommandRefresh,
      @NonNull ImageView topicRecommandRefreshIcon, @NonNull TextView topicRecommandTips,
      @NonNull RecyclerView topicSelectedLayout, @NonNull TextView topicTips,
      @NonNull TextView topicsExplain, @NonNull ImageView topicsExplainIcon,
      @NonNull View topicsIndicator) {
    this.rootView = rootView;
    this.topicChooseEmpty = topicChooseEmpty;
    this.topicComplete = topicComplete;
    this.topicCurrentNum = topicCurrentNum;
    this.topicDialogLayout = topicDialogLayout;
    this.topicDialogRootlayout = topicDialogRootlayout;
    this.topicMaxNum = topicMaxNum;
    this.topicRecommandLayout = topicRecommandLayout;
    this.topicRecommandRefresh = topicRecommandRefresh;
    this.topicRecommandRefreshIcon = topicRecommandRefreshIcon;
    this.topicRecommandTips = topicRecommandTips;
    this.topicSelectedLayout = topicSelectedLayout;
    this.topicTips = topicTips;
    this.topicsExplain = topicsExplain;
    this.topicsExplainIcon = topicsExplainIcon;
    this.topicsIndicator = topicsIndicator;
  }

  @Override
  @NonNull
  public TouchSlideLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent serves only to build the root's layout params;
    // attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.c_usr_topic_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrTopicDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which id is reported when several are
      // missing: the first missing one wins.
      id = R.id.topic_choose_empty;
      ImageView topicChooseEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topicChooseEmpty == null) {
        break missingId;
      }

      id = R.id.topic_complete;
      TextView topicComplete = ViewBindings.findChildViewById(rootView, id);
      if (topicComplete == null) {
        break missingId;
      }

      id = R.id.topic_current_num;
      TextView topicCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (topicCurrentNum == null) {
        break missingId;
      }

      id = R.id.topic_dialog_layout;
      // The found view is cast to RelativeLayout on assignment, so a view of another type with
      // this id throws ClassCastException instead of the missing-id error.
      RelativeLayout topicDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDialogLayout == null) {
        break missingId;
      }

      // The root is cast to TouchSlideLinearLayout; a root of another type throws
      // ClassCastException here, after the first four lookups and before the rest.
      TouchSlideLinearLayout topicDialogRootlayout = (TouchSlideLinearLayout) rootView;

      id = R.id.topic_max_num;
      TextView topicMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (topicMaxNum == null) {
        break missingId;
      }

      id = R.id.topic_recommand_layout;
      RecyclerView topicRecommandLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicRecommandLayout == null) {
        break missingId;
      }

      id = R.id.topic_recommand_refresh;
      TextView topicRecommandRefresh = ViewBindings.findChildViewById(rootView, id);
      if (topicRecommandRefresh == null) {
        break missingId;
      }

      id = R.id.topic_recommand_refresh_icon;
      ImageView topicRecommandRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicRecommandRefreshIcon == null) {
        break missingId;
      }

      id = R.id.topic_recommand_tips;
      TextView topicRecommandTips = ViewBindings.findChildViewById(rootView, id);
      if (topicRecommandTips == null) {
        break missingId;
      }

      id = R.id.topic_selected_layout;
      RecyclerView topicSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicSelectedLayout == null) {
        break missingId;
      }

      id = R.id.topic_tips;
      TextView topicTips = ViewBindings.findChildViewById(rootView, id);
      if (topicTips == null) {
        break missingId;
      }

      id = R.id.topics_explain;
      TextView topicsExplain = ViewBindings.findChildViewById(rootView, id);
      if (topicsExplain == null) {
        break missingId;
      }

      id = R.id.topics_explain_icon;
      ImageView topicsExplainIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicsExplainIcon == null) {
        break missingId;
      }

      id = R.id.topics_indicator;
      View topicsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicsIndicator == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and
      // topicDialogRootlayout refer to one view.
      return new CUsrTopicDialogBinding((TouchSlideLinearLayout) rootView, topicChooseEmpty,
          topicComplete, topicCurrentNum, topicDialogLayout, topicDialogRootlayout, topicMaxNum,
          topicRecommandLayout, topicRecommandRefresh, topicRecommandRefreshIcon, topicRecommandTips,
          topicSelectedLayout, topicTips, topicsExplain, topicsExplainIcon, topicsIndicator);
    }
    // Example: if the first ten views are found but topic_tips is missing, id holds topic_tips,
    // its full resource name goes into the message, and topics_explain and the ids after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
