/*
 * Binds a layout whose root is itself a TextView. The root and the text field therefore refer to
 * the same object, and no child lookup takes place.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpItemMusicAssociationWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private CVpItemMusicAssociationWordBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicAssociationWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicAssociationWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_music_association_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicAssociationWordBinding bind(@NonNull View rootView) {
    // No ID lookup happens that could fail on a null root, and casting null would succeed. This
    // explicit check is what makes a null argument throw, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text field. A root that is not a TextView throws ClassCastException
    // at this cast.
    TextView text = (TextView) rootView;

    return new CVpItemMusicAssociationWordBinding((TextView) rootView, text);
  }
}
