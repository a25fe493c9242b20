/*
 * Gives typed access to the five required views of the daub edit panel, whose root is a
 * LinearLayout. Instances are made only by bind, either called directly on an existing tree or
 * reached through the inflate methods. bind fails with a NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

import androidx.viewbinding.ViewBindings;

public final class LCmEditFuncDaubViewBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's top element must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuncNameView funcNameView;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final TextView tvClassic;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final NoScrollViewPager wordViewPager;

  /**
   * Stores the views that bind has already found; it adds no checks of its own.
   */
  private LCmEditFuncDaubViewBinding(@NonNull LinearLayout rootView,
      @NonNull FuncNameView funcNameView, @NonNull ImageView ivEraser, @NonNull TextView tvClassic,
      @NonNull TextView tvSignature, @NonNull NoScrollViewPager wordViewPager) {
    this.rootView = rootView;
    this.funcNameView = funcNameView;
    this.ivEraser = ivEraser;
    this.tvClassic = tvClassic;
    this.tvSignature = tvSignature;
    this.wordViewPager = wordViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmEditFuncDaubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmEditFuncDaubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Attaching to it happens by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.l_cm_edit_func_daub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmEditFuncDaubViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order funcNameView, ivEraser, tvClassic, tvSignature, wordViewPager; the
    // first null breaks out with id set to that view's id.
    missingId: {
      id = R.id.funcNameView;
      FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
      if (funcNameView == null) {
        break missingId;
      }

      id = R.id.ivEraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.tvClassic;
      TextView tvClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvClassic == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.wordViewPager;
      NoScrollViewPager wordViewPager = ViewBindings.findChildViewById(rootView, id);
      if (wordViewPager == null) {
        break missingId;
      }

      return new LCmEditFuncDaubViewBinding((LinearLayout) rootView, funcNameView, ivEraser,
          tvClassic, tvSignature, wordViewPager);
    }
    // Turns the missing id into its full resource name for the exception message instead of
    // printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
