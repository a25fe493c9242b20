/*
 * Gives typed access to a sticker list item with a LinearLayout root and eight children: six image
 * views, one LottieAnimationView and a name label. Both inflate overloads inflate the layout and
 * pass it to bind, and callers holding an existing view call bind directly. bind searches the
 * children one by one in a fixed order and throws with the first missing ID's resource name. So a
 * returned binding has every field set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemSkickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPet;

  /**
   * Held as LottieAnimationView, so the view under rlProgress must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView rlProgress;

  @NonNull
  public final TextView tvName;

  private ItemSkickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconDownload, @NonNull ImageView iconSelect, @NonNull ImageView ivMusic,
      @NonNull ImageView ivNew, @NonNull ImageView ivPet,
      @NonNull LottieAnimationView rlProgress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconDownload = iconDownload;
    this.iconSelect = iconSelect;
    this.ivMusic = ivMusic;
    this.ivNew = ivNew;
    this.ivPet = ivPet;
    this.rlProgress = rlProgress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller places getRoot in a container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_skicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkickerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // The eight lookups run in the order icon, iconDownload, icon_select, iv_music, iv_new,
    // iv_pet, rlProgress, tv_name. A null ends the search at once, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the views beneath rootView, not rootView itself, and the
      // generic result is cast to the local's type when assigned.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconDownload;
      ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_pet;
      ImageView ivPet = ViewBindings.findChildViewById(rootView, id);
      if (ivPet == null) {
        break missingId;
      }

      // The ID name and the field type differ in kind: this lookup expects a LottieAnimationView,
      // not a layout class.
      id = R.id.rlProgress;
      LottieAnimationView rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast then needs the root to be a
      // LinearLayout.
      return new ItemSkickerBinding((LinearLayout) rootView, icon, iconDownload, iconSelect, ivMusic,
          ivNew, ivPet, rlProgress, tvName);
    }
    // Example: if the first five children exist but iv_pet is missing, id is R.id.iv_pet,
    // rlProgress and tv_name are never searched, and the message names only iv_pet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
