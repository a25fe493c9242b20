/*
 * Collects nine child views of the c_ct_act_remark_list layout, among them an app bar, a search
 * view, a RecyclerView, an empty-state LinearLayout and several title TextViews, under a
 * CoordinatorLayout root. Callers inflate through either overload, which hands the root to bind.
 * bind looks the children up in a fixed order and stops with an exception at the first absent id,
 * so a returned binding has no null field. The constructor is private, so bind is the only way to
 * build one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActRemarkListBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout to match the cast in bind; getRoot hands back this narrower type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final ImageView fansBack;

  @NonNull
  public final TextView headerEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CommonSearchView searchLayout;

  @NonNull
  public final TextView textMsgTitle;

  private CCtActRemarkListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView btnClick, @NonNull ImageView fansBack,
      @NonNull TextView headerEmpty, @NonNull RecyclerView list, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlTitle, @NonNull CommonSearchView searchLayout,
      @NonNull TextView textMsgTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnClick = btnClick;
    this.fansBack = fansBack;
    this.headerEmpty = headerEmpty;
    this.list = list;
    this.llEmpty = llEmpty;
    this.rlTitle = rlTitle;
    this.searchLayout = searchLayout;
    this.textMsgTitle = textMsgTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActRemarkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller places it, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActRemarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root itself; the flag is
    // handled below instead.
    View root = inflater.inflate(R.layout.c_ct_act_remark_list, parent, false);
    // Adding to the parent needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActRemarkListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id variable is rewritten before each of the nine lookups, so on a break it holds the
      // first failing one; if the first four are found and list is not, it holds R.id.list.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_click;
      TextView btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.fans_back;
      ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
      if (fansBack == null) {
        break missingId;
      }

      id = R.id.header_empty;
      TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (headerEmpty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.text_msg_title;
      TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast throws ClassCastException
      // if the root is not a CoordinatorLayout.
      return new CCtActRemarkListBinding((CoordinatorLayout) rootView, appbarLayout, btnClick,
          fansBack, headerEmpty, list, llEmpty, rlTitle, searchLayout, textMsgTitle);
    }
    // getResourceName yields the package:type/entry name, letting the message name the missing id
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
