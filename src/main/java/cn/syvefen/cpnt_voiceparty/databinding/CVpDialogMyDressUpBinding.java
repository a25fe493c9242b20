/*
 * Exposes the eight children of the my-dress-up dialog layout as typed final fields, among them a
 * Material Components TabLayout, a ViewPager2 and the project's KtvDressUpPreView. inflate builds
 * the view tree and passes it to bind. bind resolves the children in order and, on the first
 * absent one, throws with that id's resource name. Nothing in this class links the tabs to the
 * pager or fills the preview; callers do that through the returned fields.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvDressUpPreView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogMyDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Cast to KtvDressUpPreView, so the view under R.id.preView must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final KtvDressUpPreView preView;

  /**
   * Plain View with no cast, as are splitView and viewBg; its resource id is slide_bar, not the
   * field name.
   */
  @NonNull
  public final View slideBar;

  @NonNull
  public final View splitView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind with all eight children checked non-null.
   */
  private CVpDialogMyDressUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull KtvDressUpPreView preView, @NonNull View slideBar, @NonNull View splitView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull View viewBg,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.preView = preView;
    this.slideBar = slideBar;
    this.splitView = splitView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the top view's layout_ attributes for layout
   * parameters.
   */
  @NonNull
  public static CVpDialogMyDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMyDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment is done below so that bind sees the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.c_vp_dialog_my_dress_up, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMyDressUpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // id always holds the lookup in progress. For example, if only viewPager is absent, the seven
    // earlier lookups succeed and the exception names R.id.viewPager, the last id checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.preView;
      KtvDressUpPreView preView = (KtvDressUpPreView) ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from Material Components; a view of another class under this id fails the
      // cast rather than the null check.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children resolve, so a missing child
      // is reported ahead of a wrong root type.
      return new CVpDialogMyDressUpBinding((ConstraintLayout) rootView, ivBack, preView, slideBar,
          splitView, tabLayout, tvTitle, viewBg, viewPager);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
