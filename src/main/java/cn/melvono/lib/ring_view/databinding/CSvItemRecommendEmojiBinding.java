/*
 * Binds a recommended-emoji list item whose layout root is itself the TextView, so rootView and
 * tvEmoji are the same object. Callers inflate through inflate, which may attach the view to a
 * parent, or hand an existing view to bind.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

public final class CSvItemRecommendEmojiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEmoji;

  private CSvItemRecommendEmojiBinding(@NonNull TextView rootView, @NonNull TextView tvEmoji) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CSvItemRecommendEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSvItemRecommendEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching needs a non-null parent, since addView is called on it; inflating against parent
    // still lets it supply layout params.
    View root = inflater.inflate(R.layout.c_sv_item_recommend_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSvItemRecommendEmojiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null rootView throws with the message rootView; a view that is not a TextView fails here
    // with ClassCastException.
    TextView tvEmoji = (TextView) rootView;

    return new CSvItemRecommendEmojiBinding((TextView) rootView, tvEmoji);
  }
}
