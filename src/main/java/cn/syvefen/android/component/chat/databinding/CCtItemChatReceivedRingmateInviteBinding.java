/*
 * Gives typed access to three TextViews of the received ringmate-invite chat item, held under a
 * RelativeLayout root. The inflate overloads read the layout and pass its root to bind. bind
 * resolves tv_agree, tv_refuse and tvSignature in that order and throws, naming the first one that
 * is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code c_ct_item_chat_received_ringmate_invite}.
 */
public final class CCtItemChatReceivedRingmateInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSignature;

  private CCtItemChatReceivedRingmateInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAgree, @NonNull TextView tvRefuse, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedRingmateInviteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedRingmateInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the item root; when attachToParent is true it is
    // then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_ringmate_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedRingmateInviteBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup; for example, with tv_agree present and
    // tv_refuse absent, the message names tv_refuse and tvSignature is never searched.
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new CCtItemChatReceivedRingmateInviteBinding((RelativeLayout) rootView, tvAgree,
          tvRefuse, tvSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
