/*
 * Gives typed access to one entry of the c_vp_turtle_soup_item layout: a ConstraintLayout root
 * with title and content texts and a TurtleSoupTagLayout. inflate builds the tree and bind
 * resolves three child ids in order. The root itself fills the soupContainer field, so that field
 * and getRoot() return the same view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleSoupTagLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpTurtleSoupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout soupContainer;

  @NonNull
  public final TextView soupContent;

  @NonNull
  public final TurtleSoupTagLayout soupTagLayout;

  @NonNull
  public final TextView soupTitle;

  private CVpTurtleSoupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout soupContainer, @NonNull TextView soupContent,
      @NonNull TurtleSoupTagLayout soupTagLayout, @NonNull TextView soupTitle) {
    this.rootView = rootView;
    this.soupContainer = soupContainer;
    this.soupContent = soupContent;
    this.soupTagLayout = soupTagLayout;
    this.soupTitle = soupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTurtleSoupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTurtleSoupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; passing attachToParent true needs a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.c_vp_turtle_soup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTurtleSoupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // soupContainer is the root cast, not a looked-up child, so it needs no missing-view check;
      // a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout soupContainer = (ConstraintLayout) rootView;

      id = R.id.soup_content;
      TextView soupContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soupContent == null) {
        break missingId;
      }

      id = R.id.soup_tag_layout;
      // The cast requires the soup_tag_layout id to belong to a TurtleSoupTagLayout in the layout
      // file.
      TurtleSoupTagLayout soupTagLayout = (TurtleSoupTagLayout) ViewBindings.findChildViewById(rootView, id);
      if (soupTagLayout == null) {
        break missingId;
      }

      id = R.id.soup_title;
      TextView soupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soupTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as soupContainer, since both name the
      // same top element.
      return new CVpTurtleSoupItemBinding((ConstraintLayout) rootView, soupContainer, soupContent,
          soupTagLayout, soupTitle);
    }
    // Reached only on a break, so id is the first absent of soup_content, soup_tag_layout and
    // soup_title, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
