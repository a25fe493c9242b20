/*
 * Wraps the c_vp_fragment_background_list layout: a ConstraintLayout root holding a Material
 * TabLayout and a ViewPager2. inflate produces the root, and bind resolves tbClassify and then
 * vpBackgroundImage. Once construction succeeds, every field of the returned holder is final and
 * non-null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentBackgroundListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tbClassify;

  @NonNull
  public final ViewPager2 vpBackgroundImage;

  private CVpFragmentBackgroundListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tbClassify, @NonNull ViewPager2 vpBackgroundImage) {
    this.rootView = rootView;
    this.tbClassify = tbClassify;
    this.vpBackgroundImage = vpBackgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentBackgroundListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root takes no layout parameters from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentBackgroundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_background_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentBackgroundListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when the block is left by break, id is the
    // exact view that was missing. The normal path returns from inside the block and never reaches
    // the throw.
    missingId: {
      id = R.id.tbClassify;
      TabLayout tbClassify = ViewBindings.findChildViewById(rootView, id);
      if (tbClassify == null) {
        break missingId;
      }

      id = R.id.vpBackgroundImage;
      ViewPager2 vpBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (vpBackgroundImage == null) {
        break missingId;
      }

      return new CVpFragmentBackgroundListBinding((ConstraintLayout) rootView, tbClassify,
          vpBackgroundImage);
    }
    // Throwing NullPointerException signals that a view the holder requires is absent from the
    // inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
