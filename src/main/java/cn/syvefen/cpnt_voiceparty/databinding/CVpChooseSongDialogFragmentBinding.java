/*
 * Gives typed access to the seven ID-bearing children of a ConstraintLayout inflated from
 * R.layout.c_vp_choose_song_dialog_fragment: a tab layout, a ViewPager, an image, a text view, a
 * Space and two plain Views. inflate creates the hierarchy without attaching it, adds it to the
 * parent only on request, and hands it to bind. bind resolves each child in a fixed order and
 * constructs the binding only after all seven are found, so every public field is non-null once an
 * instance exists.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CVpChooseSongDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider and slideBar are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final View slideBar;

  @NonNull
  public final Space space;

  @NonNull
  public final IndicatorTabLayout tabLayout;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final ViewPager viewPager;

  private CVpChooseSongDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView imgQuestion, @NonNull View slideBar,
      @NonNull Space space, @NonNull IndicatorTabLayout tabLayout, @NonNull TextView tvSplit,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgQuestion = imgQuestion;
    this.slideBar = slideBar;
    this.space = space;
    this.tabLayout = tabLayout;
    this.tvSplit = tvSplit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpChooseSongDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpChooseSongDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // parent's type while the view stays detached until the addView below.
    View root = inflater.inflate(R.layout.c_vp_choose_song_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpChooseSongDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so on a break id still holds the ID that failed.
    // For example, if divider and imgQuestion are found but slide_bar is not, the block exits at
    // the third check and the message names slide_bar. The remaining four views are never looked
    // up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgQuestion;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSplit;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CVpChooseSongDialogFragmentBinding((ConstraintLayout) rootView, divider,
          imgQuestion, slideBar, space, tabLayout, tvSplit, viewPager);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message, and it
    // is called only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
