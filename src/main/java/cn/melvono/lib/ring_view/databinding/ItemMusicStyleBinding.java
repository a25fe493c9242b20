/*
 * Holds the views of one inflated item_music_style layout: an arrow image, a style text and a line
 * view under a RelativeLayout root. Both inflate overloads end in bind, and callers can also call
 * bind on a view they inflated themselves. bind looks up each child once and throws on the first
 * absent id, so a built instance never holds a null reference.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final View vLine;

  private ItemMusicStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView tvStyle, @NonNull View vLine) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvStyle = tvStyle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // from parent while this method decides on attaching; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_music_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicStyleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed; e.g.
    // if img_arrow is found but tv_style is not, the block exits with id equal to R.id.tv_style
    // and v_line is never searched.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even after all
      // three children were found.
      return new ItemMusicStyleBinding((RelativeLayout) rootView, imgArrow, tvStyle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
