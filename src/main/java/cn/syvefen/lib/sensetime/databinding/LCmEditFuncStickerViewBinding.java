/*
 * Binds the sticker edit panel, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. That parent therefore becomes the binding's
 * root. inflate adds the layout's views to it and then passes it to bind, which looks up five
 * required ids beneath it.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

import androidx.viewbinding.ViewBindings;

public final class LCmEditFuncStickerViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into, not
   * an element of this layout; bind keeps it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FuncNameView funcNameView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ViewPager stickerViewPager;

  @NonNull
  public final RingTabLayout tabLayout;

  private LCmEditFuncStickerViewBinding(@NonNull View rootView, @NonNull FrameLayout flContent,
      @NonNull FuncNameView funcNameView, @NonNull LinearLayout llContent,
      @NonNull ViewPager stickerViewPager, @NonNull RingTabLayout tabLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.funcNameView = funcNameView;
    this.llContent = llContent;
    this.stickerViewPager = stickerViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmEditFuncStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so that a null parent fails at once with the message "parent"; the annotation
    // alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. So there is no
    // detached tree to bind and no attachToParent choice is offered.
    inflater.inflate(R.layout.l_cm_edit_func_sticker_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LCmEditFuncStickerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id here is fl_content, with an underscore, while the field is flContent. The lookup
      // order fl_content, funcNameView, llContent, stickerViewPager, tabLayout decides which id a
      // failure reports.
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

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.stickerViewPager;
      ViewPager stickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LCmEditFuncStickerViewBinding(rootView, flContent, funcNameView, llContent, stickerViewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
