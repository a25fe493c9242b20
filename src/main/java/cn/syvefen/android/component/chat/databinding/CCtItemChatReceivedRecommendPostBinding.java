/*
 * Binds the single child of the received recommend-post chat item, an ImageView, to a typed field
 * alongside its LinearLayout root. inflate reads the layout and defers to bind, which finds the
 * image by id or throws.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code c_ct_item_chat_received_recommend_post}.
 */
public final class CCtItemChatReceivedRecommendPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecommendPokeIt;

  private CCtItemChatReceivedRecommendPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecommendPokeIt) {
    this.rootView = rootView;
    this.ivRecommendPokeIt = ivRecommendPokeIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedRecommendPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedRecommendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, so bind receives the LinearLayout itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_recommend_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedRecommendPostBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block: the null check throws directly,
    // naming iv_recommend_poke_it.
    int id = R.id.iv_recommend_poke_it;
    ImageView ivRecommendPokeIt = ViewBindings.findChildViewById(rootView, id);
    if (ivRecommendPokeIt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after the image is found; a root that is not a LinearLayout
    // throws ClassCastException.
    return new CCtItemChatReceivedRecommendPostBinding((LinearLayout) rootView, ivRecommendPokeIt);
  }
}
