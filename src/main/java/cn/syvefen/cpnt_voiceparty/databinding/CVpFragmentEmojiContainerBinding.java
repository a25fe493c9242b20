/*
 * Binds the emoji container fragment layout, exposing a tab image and a NoAnimViewPager under a
 * ConstraintLayout root. Inflating hands the root to bind, which requires both children before
 * building the instance, and throws with the first missing id otherwise.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager;
import cn.syvefen.cpnt_voiceparty.R;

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
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so root is the layout itself, not parent, while parent still shapes
   * its layout params. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static CVpFragmentEmojiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_emoji_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentEmojiContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tabEmoji;
      ImageView tabEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tabEmoji == null) {
        break missingId;
      }

      // Checked after tabEmoji, so if both are absent the message names tabEmoji.
      id = R.id.viewpager;
      NoAnimViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, even after
      // both lookups succeed.
      return new CVpFragmentEmojiContainerBinding((ConstraintLayout) rootView, tabEmoji, viewpager);
    }
    // id still holds the value from the failed lookup, and getResourceName expands it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
