/*
 * Binds the emoji page layout, whose only required child is an UnNestedScrollRecyclerView under a
 * ConstraintLayout root. Inflating passes the root to bind, which finds that list or throws a
 * NullPointerException naming its id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.view.UnNestedScrollRecyclerView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentEmojiPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnNestedScrollRecyclerView rvEmoji;

  private CVpFragmentEmojiPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnNestedScrollRecyclerView rvEmoji) {
    this.rootView = rootView;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentEmojiPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so root is the inflated page that bind expects. When attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static CVpFragmentEmojiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_emoji_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup searches below rootView, so the list must be a descendant, not the root itself.
   */
  @NonNull
  public static CVpFragmentEmojiPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.rvEmoji;
      UnNestedScrollRecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // If the top view of the layout is not a ConstraintLayout, this cast throws
      // ClassCastException even though the list was found.
      return new CVpFragmentEmojiPageBinding((ConstraintLayout) rootView, rvEmoji);
    }
    // Reached only when the rvEmoji lookup returns null. getResourceName turns that id into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
