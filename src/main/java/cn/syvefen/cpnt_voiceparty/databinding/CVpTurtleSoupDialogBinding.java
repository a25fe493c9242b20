/*
 * Gives typed access to the six required views of the c_vp_turtle_soup_dialog layout, whose
 * RelativeLayout root contains a header row, a RecyclerView, a tag container with an arrow view, a
 * bottom background and a choose text. Either inflate overload creates the tree and passes it to
 * bind, which resolves the ids in a fixed order and stops at the first absent one. The header is
 * exposed as a nested CVpTurtleSoupTopLayoutBinding, so its own three views must exist too. The
 * constructor is private and called only from bind, so every instance has all fields set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpTurtleSoupDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final CVpTurtleSoupTopLayoutBinding rrTop;

  @NonNull
  public final RecyclerView rvSoup;

  @NonNull
  public final View tagArrow;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tvChoose;

  private CVpTurtleSoupDialogBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBg,
      @NonNull CVpTurtleSoupTopLayoutBinding rrTop, @NonNull RecyclerView rvSoup,
      @NonNull View tagArrow, @NonNull LinearLayout tagContainer, @NonNull TextView tvChoose) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.rrTop = rrTop;
    this.rvSoup = rvSoup;
    this.tagArrow = tagArrow;
    this.tagContainer = tagContainer;
    this.tvChoose = tvChoose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTurtleSoupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTurtleSoupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_turtle_soup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTurtleSoupDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest:
      // with both bottom_bg and tv_choose gone, the message names bottom_bg.
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.rr_top;
      View rrTop = ViewBindings.findChildViewById(rootView, id);
      if (rrTop == null) {
        break missingId;
      }
      // The header's own views are checked here, before rv_soup, so a header missing iv_close
      // fails with iv_close even if later views are also absent.
      CVpTurtleSoupTopLayoutBinding binding_rrTop = CVpTurtleSoupTopLayoutBinding.bind(rrTop);

      id = R.id.rv_soup;
      // The cast assumes the view with id rv_soup is a RecyclerView; another view type there
      // throws ClassCastException instead of the missing-view error.
      RecyclerView rvSoup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSoup == null) {
        break missingId;
      }

      id = R.id.tag_arrow;
      View tagArrow = ViewBindings.findChildViewById(rootView, id);
      if (tagArrow == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new CVpTurtleSoupDialogBinding((RelativeLayout) rootView, bottomBg, binding_rrTop,
          rvSoup, tagArrow, tagContainer, tvChoose);
    }
    // getResourceName turns the id left by the break into its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
