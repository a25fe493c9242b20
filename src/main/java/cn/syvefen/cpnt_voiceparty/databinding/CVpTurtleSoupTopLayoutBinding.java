/*
 * Gives typed access to the c_vp_turtle_soup_top_layout header: a RelativeLayout root with a close
 * image and two text views. Besides its own inflate path, bind is also called by the dialog
 * bindings in this package on their rr_top view, so any layout that includes this header must keep
 * all three ids or those bindings fail too. bind resolves ids in order and throws on the first
 * absent one.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpTurtleSoupTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private CVpTurtleSoupTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTurtleSoupTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTurtleSoupTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.c_vp_turtle_soup_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTurtleSoupTopLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // Lookups run close, right, title, so a header lacking both iv_close and tv_title reports
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the header's top element, including one reached through an include,
      // to be a RelativeLayout.
      return new CVpTurtleSoupTopLayoutBinding((RelativeLayout) rootView, ivClose, tvRight, tvTitle);
    }
    // The id left by the break becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
