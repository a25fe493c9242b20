/*
 * Binds the atmosphere background dialog layout, whose root is a TouchSlideLinearLayout, to typed
 * fields. inflate builds the layout and passes its root to bind, which finds the child views by ID
 * and throws a NullPointerException naming the first one missing. The root view is exposed both
 * through getRoot and through the tslLayout field.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding implements ViewBinding {
  @NonNull
  private final TouchSlideLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View touchLine;

  @NonNull
  public final TouchSlideLinearLayout tslLayout;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding(
      @NonNull TouchSlideLinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull View touchLine, @NonNull TouchSlideLinearLayout tslLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.touchLine = touchLine;
    this.tslLayout = tslLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TouchSlideLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root and not parent.
    // Attaching happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_atmosphere_background_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id still set to the view that was not found. For example, a
    // missing touchLine yields a message naming R.id.touchLine.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.touchLine;
      View touchLine = ViewBindings.findChildViewById(rootView, id);
      if (touchLine == null) {
        break missingId;
      }

      // No lookup here: tslLayout is the root view itself, cast directly, so tslLayout and
      // rootView hold the same object. A root of another type fails with ClassCastException.
      TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding((TouchSlideLinearLayout) rootView, recyclerView,
          touchLine, tslLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
