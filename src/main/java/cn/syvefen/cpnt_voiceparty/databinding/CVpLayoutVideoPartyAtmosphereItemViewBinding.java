/*
 * Binds the atmosphere list item layout to typed fields without owning a root of its own. inflate
 * inflates the layout straight into the given parent and then binds parent, so getRoot returns
 * that parent. bind looks up five child views by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. bgColor, ivItemSelect and ivItemTag are kept
 * as plain View, so their concrete type is never checked.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyAtmosphereItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgColor;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final View ivItemSelect;

  @NonNull
  public final View ivItemTag;

  @NonNull
  public final RingLoadingView pbItemLoading;

  private CVpLayoutVideoPartyAtmosphereItemViewBinding(@NonNull View rootView,
      @NonNull View bgColor, @NonNull ImageView ivItemCover, @NonNull View ivItemSelect,
      @NonNull View ivItemTag, @NonNull RingLoadingView pbItemLoading) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.ivItemCover = ivItemCover;
    this.ivItemSelect = ivItemSelect;
    this.ivItemTag = ivItemTag;
    this.pbItemLoading = pbItemLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyAtmosphereItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the inflated views to
    // parent. bind then searches parent, so the binding's root is the parent passed in, not a
    // newly created view.
    inflater.inflate(R.layout.c_vp_layout_video_party_atmosphere_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyAtmosphereItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id naming the missing view. For example,
    // if only bgColor and ivItemCover are found, the message names R.id.ivItemSelect.
    missingId: {
      id = R.id.bg_color;
      View bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.ivItemCover;
      ImageView ivItemCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemSelect;
      View ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      id = R.id.ivItemTag;
      View ivItemTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTag == null) {
        break missingId;
      }

      id = R.id.pbItemLoading;
      RingLoadingView pbItemLoading = (RingLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (pbItemLoading == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyAtmosphereItemViewBinding(rootView, bgColor, ivItemCover,
          ivItemSelect, ivItemTag, pbItemLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
