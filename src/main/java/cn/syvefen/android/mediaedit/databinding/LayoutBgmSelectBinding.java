/*
 * Holds the two views of layout_bgm_select, a TextView and a RecyclerView under a ConstraintLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * bgmCutting and then bgmHistoryView, and throws a NullPointerException naming the first id not
 * found.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBgmSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bgmCutting;

  @NonNull
  public final RecyclerView bgmHistoryView;

  private LayoutBgmSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bgmCutting,
      @NonNull RecyclerView bgmHistoryView) {
    this.rootView = rootView;
    this.bgmCutting = bgmCutting;
    this.bgmHistoryView = bgmHistoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgmSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgmSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching is
    // done in the next step instead.
    View root = inflater.inflate(R.layout.layout_bgm_select, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgmSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgmCutting;
      TextView bgmCutting = ViewBindings.findChildViewById(rootView, id);
      if (bgmCutting == null) {
        break missingId;
      }

      id = R.id.bgmHistoryView;
      RecyclerView bgmHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (bgmHistoryView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups passed.
      return new LayoutBgmSelectBinding((ConstraintLayout) rootView, bgmCutting, bgmHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
