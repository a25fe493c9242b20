/*
 * Binds the c_st_item_emoticon_bg layout, a LinearLayout root holding a RoundSquaredImageView, two
 * text views and two image views, and keeps them as public final fields. Callers inflate through
 * either inflate method, which forwards the new root to bind. bind looks up five ids in order and
 * either constructs the binding or throws, naming the first id it could not find. The fields are
 * fixed at construction, so a binding stays tied to the one view tree it was built from.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.platform.view.RoundSquaredImageView;

import androidx.viewbinding.ViewBindings;

public final class CStItemEmoticonBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundSquaredImageView bagImg;

  @NonNull
  public final TextView bagName;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView title;

  private CStItemEmoticonBgBinding(@NonNull LinearLayout rootView,
      @NonNull RoundSquaredImageView bagImg, @NonNull TextView bagName,
      @NonNull ImageView checkbox, @NonNull ImageView deleteIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bagImg = bagImg;
    this.bagName = bagName;
    this.checkbox = checkbox;
    this.deleteIv = deleteIv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStItemEmoticonBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStItemEmoticonBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams that match parent without attaching
    // it. It also makes inflate return the item root instead of parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.c_st_item_emoticon_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStItemEmoticonBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bag_img;
      // The cast assumes the bag_img view is a RoundSquaredImageView; a view of another type under
      // that id throws ClassCastException rather than taking the missing-view path.
      RoundSquaredImageView bagImg = (RoundSquaredImageView) ViewBindings.findChildViewById(rootView, id);
      if (bagImg == null) {
        break missingId;
      }

      id = R.id.bag_name;
      TextView bagName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bagName == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CStItemEmoticonBgBinding((LinearLayout) rootView, bagImg, bagName, checkbox, deleteIv, title);
    }
    // Reached only via break, with id set to the view that was absent; getResourceName turns that
    // id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
