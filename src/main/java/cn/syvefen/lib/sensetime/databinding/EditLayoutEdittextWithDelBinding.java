/*
 * Binds edit_layout_edittext_with_del, a FrameLayout holding an EditText and an ImageView, to
 * typed fields. inflate creates the tree and bind resolves both children by id. bind throws a
 * NullPointerException naming the first missing id, so callers get either a fully populated
 * binding or an exception.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class EditLayoutEdittextWithDelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivContentDel;

  private EditLayoutEdittextWithDelBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivContentDel) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivContentDel = ivContentDel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutEdittextWithDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutEdittextWithDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_layout_edittext_with_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, even when attached, so its lookups start from
    // this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static EditLayoutEdittextWithDelBinding bind(@NonNull View rootView) {
    // If etContent is missing, id still holds R.id.etContent at the break and the message reports
    // that name; ivContentDel is then never searched.
    int id;
    missingId: {
      id = R.id.etContent;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivContentDel;
      ImageView ivContentDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentDel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a FrameLayout or a
      // ClassCastException follows.
      return new EditLayoutEdittextWithDelBinding((FrameLayout) rootView, etContent, ivContentDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
