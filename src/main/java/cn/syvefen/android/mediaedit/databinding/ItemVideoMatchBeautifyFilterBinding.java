/*
 * Binds the item_video_match_beautify_filter layout, a LinearLayout root holding an ImageView
 * icon, a RelativeLayout rl_avatar and a TextView text. These are the same child ids and types as
 * the title style item, minus the download icon and progress bar. inflate builds the view tree and
 * passes it to bind, while bind alone can wrap a view inflated elsewhere.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;

public final class ItemVideoMatchBeautifyFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView text;

  private ItemVideoMatchBeautifyFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull RelativeLayout rlAvatar, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.rlAvatar = rlAvatar;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_match_beautify_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMatchBeautifyFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, and a null result breaks to the code after this block, which
    // reports that id. So when icon is present but rl_avatar is missing, the message names
    // rl_avatar and text is never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemVideoMatchBeautifyFilterBinding((LinearLayout) rootView, icon, rlAvatar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
