/*
 * Binds the c_st_item_my_emoticon layout, whose LinearLayout root holds four text views and a
 * LinearLayout container, and exposes them as non-null fields. The inflate methods create the tree
 * and route it into bind, which checks each of the five ids in order before constructing the
 * binding through the private constructor. Because lookup stops at the first missing id, a layout
 * missing several views reports only one per attempt.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStItemMyEmoticonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allDownloadCount;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView packName;

  @NonNull
  public final TextView todayDownLoadCount;

  private CStItemMyEmoticonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allDownloadCount, @NonNull TextView deleteTv,
      @NonNull LinearLayout iconContainer, @NonNull TextView packName,
      @NonNull TextView todayDownLoadCount) {
    this.rootView = rootView;
    this.allDownloadCount = allDownloadCount;
    this.deleteTv = deleteTv;
    this.iconContainer = iconContainer;
    this.packName = packName;
    this.todayDownLoadCount = todayDownLoadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStItemMyEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStItemMyEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the item root for bind.
    // parent is used only for LayoutParams and, when attachToParent is true, must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.c_st_item_my_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStItemMyEmoticonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.allDownloadCount;
      TextView allDownloadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allDownloadCount == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      // iconContainer is typed as LinearLayout; a different container type under this id throws
      // ClassCastException instead of reaching the missing-view path.
      LinearLayout iconContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.packName;
      TextView packName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.todayDownLoadCount;
      TextView todayDownLoadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayDownLoadCount == null) {
        break missingId;
      }

      return new CStItemMyEmoticonBinding((LinearLayout) rootView, allDownloadCount, deleteTv,
          iconContainer, packName, todayDownLoadCount);
    }
    // Only reached by break. id is whichever lookup returned null, for example
    // R.id.todayDownLoadCount when the first four were found, and its resource name completes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
