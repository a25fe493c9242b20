/*
 * Binds the music media menu text-entry layout, whose root is a SizeChangeLayout that doubles as
 * the editTextLayout field. bind looks up the send TextView, the MyEditText and the gift ImageView
 * by ID and reuses the root for the layout field. It throws a NullPointerException naming the
 * first ID it cannot find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;

import androidx.viewbinding.ViewBindings;

public final class LayoutMusicMediaMenuEdittextBinding implements ViewBinding {
  @NonNull
  private final SizeChangeLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final MyEditText editText;

  /**
   * Same object as rootView and never looked up by ID, so it can never cause a missing-view error.
   */
  @NonNull
  public final SizeChangeLayout editTextLayout;

  @NonNull
  public final ImageView ivSendGift;

  private LayoutMusicMediaMenuEdittextBinding(@NonNull SizeChangeLayout rootView,
      @NonNull TextView btnSend, @NonNull MyEditText editText,
      @NonNull SizeChangeLayout editTextLayout, @NonNull ImageView ivSendGift) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.ivSendGift = ivSendGift;
  }

  @Override
  @NonNull
  public SizeChangeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_music_media_menu_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicMediaMenuEdittextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the absent view's ID; e.g. with
      // btn_send missing, the message names btn_send and editText is never searched.
      id = R.id.btn_send;
      TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editText;
      MyEditText editText = (MyEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Taken from the root itself rather than by ID, so it sits between lookups without changing
      // id; a root that is not a SizeChangeLayout throws ClassCastException here.
      SizeChangeLayout editTextLayout = (SizeChangeLayout) rootView;

      id = R.id.ivSendGift;
      ImageView ivSendGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      return new LayoutMusicMediaMenuEdittextBinding((SizeChangeLayout) rootView, btnSend, editText,
          editTextLayout, ivSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
