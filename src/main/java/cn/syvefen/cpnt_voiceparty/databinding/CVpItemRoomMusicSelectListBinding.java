/*
 * Binds the views of a list item layout to typed fields: two image views, a Lottie animation view
 * and a title under a FrameLayout root. The inflate overloads create the view tree and pass its
 * root to bind. bind finds the four children by ID in order and throws on the first missing one.
 * Unlike the other fields, itemLayout is not a child found by ID but the root itself.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemRoomMusicSelectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgCd;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same FrameLayout object as rootView, which gives callers public access to the
   * root through a field.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  private CVpItemRoomMusicSelectListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgCd, @NonNull ImageView imageView, @NonNull FrameLayout itemLayout,
      @NonNull LottieAnimationView lottieView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgCd = bgCd;
    this.imageView = imageView;
    this.itemLayout = itemLayout;
    this.lottieView = lottieView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemRoomMusicSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomMusicSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.c_vp_item_room_music_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemRoomMusicSelectListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bg_cd;
      ImageView bgCd = ViewBindings.findChildViewById(rootView, id);
      if (bgCd == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step cannot fail and leaves id
      // unchanged. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CVpItemRoomMusicSelectListBinding((FrameLayout) rootView, bgCd, imageView,
          itemLayout, lottieView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
