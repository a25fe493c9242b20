/*
 * Gives typed access to the c_vp_turtle_soup_finish_dialog layout: a RelativeLayout root with a
 * NestedScrollView and four text views for a title, a confirm action and two soup texts. inflate
 * builds the tree and bind resolves the five ids in order, failing on the first absent one. Fields
 * are final and set once by the private constructor, which only bind calls.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpTurtleSoupFinishDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSoupBase;

  @NonNull
  public final TextView tvSoupContent;

  @NonNull
  public final TextView tvTitle;

  private CVpTurtleSoupFinishDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvConfirm,
      @NonNull TextView tvSoupBase, @NonNull TextView tvSoupContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvConfirm = tvConfirm;
    this.tvSoupBase = tvSoupBase;
    this.tvSoupContent = tvSoupContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTurtleSoupFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTurtleSoupFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape layout params; the explicit
    // addView below attaches it, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.c_vp_turtle_soup_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTurtleSoupFinishDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // The scroll view is looked up first, so if both it and tv_title are absent the exception
      // names scroll_view.
      id = R.id.scroll_view;
      // The cast expects a NestedScrollView under that id; a plain ScrollView or other type there
      // throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // tv_soup_base is also an id in the base dialog layout; each lookup only searches under this
      // binding's own root, so the two bindings do not mix views.
      id = R.id.tv_soup_base;
      TextView tvSoupBase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoupBase == null) {
        break missingId;
      }

      id = R.id.tv_soup_content;
      TextView tvSoupContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoupContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new CVpTurtleSoupFinishDialogBinding((RelativeLayout) rootView, scrollView, tvConfirm,
          tvSoupBase, tvSoupContent, tvTitle);
    }
    // The id left by the break becomes its full resource name, so the message reads e.g.
    // package:id/tv_confirm rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
