/*
 * Binds the ringmate-light chat item: a LinearLayout root, which is also exposed as
 * cCtRingmateLightItemRoot, plus a title, a description and an icon found beneath it. The inflate
 * overloads read the layout detached, optionally add it to a parent, and call bind. bind resolves
 * the three children in order and throws, naming the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code c_ct_item_chat_ringmate_light}.
 */
public final class CCtItemChatRingmateLightBinding implements ViewBinding {
  /**
   * Same object as cCtRingmateLightItemRoot, since both are set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cCtRingmateLightItemRoot;

  @NonNull
  public final TextView ringmateLightDesc;

  @NonNull
  public final ImageView ringmateLightIcon;

  @NonNull
  public final TextView ringmateLightTitle;

  private CCtItemChatRingmateLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cCtRingmateLightItemRoot, @NonNull TextView ringmateLightDesc,
      @NonNull ImageView ringmateLightIcon, @NonNull TextView ringmateLightTitle) {
    this.rootView = rootView;
    this.cCtRingmateLightItemRoot = cCtRingmateLightItemRoot;
    this.ringmateLightDesc = ringmateLightDesc;
    this.ringmateLightIcon = ringmateLightIcon;
    this.ringmateLightTitle = ringmateLightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatRingmateLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatRingmateLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_item_chat_ringmate_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatRingmateLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so it can never be reported missing; a root
      // that is not a LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout cCtRingmateLightItemRoot = (LinearLayout) rootView;

      // From here on, a failed lookup breaks out with id naming that view; for example, a missing
      // icon after the description is found yields a message naming ringmate_light_icon.
      id = R.id.ringmate_light_desc;
      TextView ringmateLightDesc = ViewBindings.findChildViewById(rootView, id);
      if (ringmateLightDesc == null) {
        break missingId;
      }

      id = R.id.ringmate_light_icon;
      ImageView ringmateLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ringmateLightIcon == null) {
        break missingId;
      }

      id = R.id.ringmate_light_title;
      TextView ringmateLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringmateLightTitle == null) {
        break missingId;
      }

      return new CCtItemChatRingmateLightBinding((LinearLayout) rootView, cCtRingmateLightItemRoot,
          ringmateLightDesc, ringmateLightIcon, ringmateLightTitle);
    }
    // Only reached by a break, so id always holds an id that was assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
