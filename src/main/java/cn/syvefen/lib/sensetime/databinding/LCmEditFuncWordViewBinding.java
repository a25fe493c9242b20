/*
 * Binds the word edit panel, whose views are inflated directly into a parent the caller supplies,
 * so that parent serves as the binding's root. inflate rejects a null parent, adds the layout's
 * views to it and hands it to bind. bind looks up eight required ids below it in a fixed order. A
 * missing id ends bind with a NullPointerException naming that id; otherwise the private
 * constructor stores the views in final fields.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

import androidx.viewbinding.ViewBindings;

public final class LCmEditFuncWordViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FuncNameView funcNameView;

  /**
   * ivAlign and ivTextBg are typed only as View, so callers get no ImageView or TextView methods
   * on them without a cast of their own.
   */
  @NonNull
  public final View ivAlign;

  @NonNull
  public final View ivTextBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvClassic;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final NoScrollViewPager wordViewPager;

  private LCmEditFuncWordViewBinding(@NonNull View rootView, @NonNull FrameLayout flContent,
      @NonNull FuncNameView funcNameView, @NonNull View ivAlign, @NonNull View ivTextBg,
      @NonNull LinearLayout llContent, @NonNull TextView tvClassic, @NonNull TextView tvSignature,
      @NonNull NoScrollViewPager wordViewPager) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.funcNameView = funcNameView;
    this.ivAlign = ivAlign;
    this.ivTextBg = ivTextBg;
    this.llContent = llContent;
    this.tvClassic = tvClassic;
    this.tvSignature = tvSignature;
    this.wordViewPager = wordViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view given to bind, not a view created from
    // this layout.
    return rootView;
  }

  @NonNull
  public static LCmEditFuncWordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the @NonNull annotation does not stop a null at run time; a null
    // parent fails here at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it. The
    // result is ignored because bind works from parent itself.
    inflater.inflate(R.layout.l_cm_edit_func_word_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LCmEditFuncWordViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is fl_content while the field is flContent. A failure anywhere in this
      // block is reported for the first absent id in the order written.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.funcNameView;
      FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
      if (funcNameView == null) {
        break missingId;
      }

      id = R.id.ivAlign;
      View ivAlign = ViewBindings.findChildViewById(rootView, id);
      if (ivAlign == null) {
        break missingId;
      }

      id = R.id.ivTextBg;
      View ivTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBg == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      return new LCmEditFuncWordViewBinding(rootView, flContent, funcNameView, ivAlign, ivTextBg,
          llContent, tvClassic, tvSignature, wordViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
