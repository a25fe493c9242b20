/*
 * Turns the push-people image item layout into typed view references. inflate builds the tree from
 * the layout resource and passes its root to bind, which finds the image, label and bottom view by
 * id and keeps them in final fields. bind can also be called directly on a tree inflated
 * elsewhere.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutPushPeopleImageviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemPushBg;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final View viewBottomBg;

  private CCtLayoutPushPeopleImageviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemPushBg, @NonNull TextView tvLabelName,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.ivItemPushBg = ivItemPushBg;
    this.tvLabelName = tvLabelName;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutPushPeopleImageviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutPushPeopleImageviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching stays false
    // and is done below on request, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.c_ct_layout_push_people_imageview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutPushPeopleImageviewItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently tried. Breaking out therefore leaves it on the first
    // missing view in lookup order: if tvLabelName is absent, viewBottomBg is never searched.
    missingId: {
      id = R.id.ivItemPushBg;
      ImageView ivItemPushBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPushBg == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.viewBottomBg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type fails here with a
      // ClassCastException.
      return new CCtLayoutPushPeopleImageviewItemBinding(
    (RelativeLayout) rootView,
    ivItemPushBg,
    tvLabelName,
    viewBottomBg
      );
    }
    // getResourceName yields the full package:id/entry form, so the message ends with, for
    // example, id/tvLabelName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
