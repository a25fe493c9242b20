/*
 * Binds the emoji container fragment layout, which holds a tab icon and a pager, to typed fields.
 * inflate builds the tree from the layout resource and defers to bind, which checks both children
 * by id and either returns the binding or throws with the missing view's resource name.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager;
import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentEmojiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabEmoji;

  @NonNull
  public final NoAnimViewPager viewpager;

  private CVpFragmentEmojiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tabEmoji, @NonNull NoAnimViewPager viewpager) {
    this.rootView = rootView;
    this.tabEmoji = tabEmoji;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentEmojiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; layout parameters on the layout's root element are not resolved
    // because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentEmojiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is attached below on request, and then
    // must be non-null.
    View root = inflater.inflate(R.layout.c_vp_fragment_emoji_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentEmojiContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // If tabEmoji is missing, id still holds its id when the block is left, so the viewpager
    // lookup never runs and the error names tabEmoji.
    missingId: {
      id = R.id.tabEmoji;
      ImageView tabEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabEmoji == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoAnimViewPager viewpager = (NoAnimViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new CVpFragmentEmojiContainerBinding((ConstraintLayout) rootView, tabEmoji, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
