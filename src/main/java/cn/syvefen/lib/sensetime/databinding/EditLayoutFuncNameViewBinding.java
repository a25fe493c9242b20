/*
 * Binds edit_layout_func_name_view to twelve typed fields: texts, image buttons, containers, an
 * EditTextWithDel and an AppCompatSeekBar. Unlike bindings that create their own root, inflate
 * adds the layout's contents straight into a caller-supplied parent. It then binds that parent, so
 * the parent becomes the root and getRoot returns it. bind checks the twelve ids in a fixed order
 * and throws a NullPointerException naming the first one not found beneath the root.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditTextWithDel;

import androidx.viewbinding.ViewBindings;

public final class EditLayoutFuncNameViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller passed to inflate, or whatever
   * view is handed to bind, so no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout ctlReset;

  @NonNull
  public final EditTextWithDel etContentWithDel;

  @NonNull
  public final FrameLayout flSeekBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReset;

  private EditLayoutFuncNameViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout ctlReset, @NonNull EditTextWithDel etContentWithDel,
      @NonNull FrameLayout flSeekBar, @NonNull ImageView ivClose, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivReset, @NonNull LinearLayout llReset,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvConfirm, @NonNull TextView tvEnd,
      @NonNull TextView tvName, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ctlReset = ctlReset;
    this.etContentWithDel = etContentWithDel;
    this.flSeekBar = flSeekBar;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivReset = ivReset;
    this.llReset = llReset;
    this.seekBar = seekBar;
    this.tvConfirm = tvConfirm;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists: the layout is always placed inside an existing
   * container, and no detached tree is ever produced.
   */
  @NonNull
  public static EditLayoutFuncNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent before anything is inflated, since the annotation alone
    // does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the new children are
    // findable from parent in the bind call that follows.
    inflater.inflate(R.layout.edit_layout_func_name_view, parent);
    // bind searches below parent, so the twelve ids are resolved among parent's children, which
    // now include the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static EditLayoutFuncNameViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctlReset;
      ConstraintLayout ctlReset = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlReset == null) {
        break missingId;
      }

      id = R.id.etContentWithDel;
      EditTextWithDel etContentWithDel = (EditTextWithDel) ViewBindings.findChildViewById(rootView, id);
      if (etContentWithDel == null) {
        break missingId;
      }

      id = R.id.flSeekBar;
      FrameLayout flSeekBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSeekBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.llReset;
      LinearLayout llReset = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // rootView is passed uncast; if it is not a ViewGroup, findChildViewById returns null for
      // the first lookup and the call fails on ctlReset instead of reaching here.
      return new EditLayoutFuncNameViewBinding(rootView, ctlReset, etContentWithDel, flSeekBar,
          ivClose, ivConfirm, ivReset, llReset, seekBar, tvConfirm, tvEnd, tvName, tvReset);
    }
    // getResourceName turns the failing int id back into its full resource name, e.g. the entry
    // for R.id.seekBar if only the seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
