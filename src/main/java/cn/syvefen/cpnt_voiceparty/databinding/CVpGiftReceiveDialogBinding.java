/*
 * Wraps the c_vp_gift_receive_dialog layout in a holder exposing its receive button, failure icon
 * and text, gift RecyclerView, description and title. bind looks the six children up in a fixed
 * order and stops at the first one absent, throwing with its resource name. inflate only creates
 * the tree and defers to bind. The fields are final, so one holder stays tied to the views it was
 * bound with.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no state besides the views found by bind and offers no way to rebind, so a new tree needs
 * a new instance.
 */
public final class CVpGiftReceiveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final ImageView failIcon;

  @NonNull
  public final TextView failText;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView titleText;

  private CVpGiftReceiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReceive, @NonNull ImageView failIcon, @NonNull TextView failText,
      @NonNull RecyclerView giftList, @NonNull TextView textDesc, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.failIcon = failIcon;
    this.failText = failText;
    this.giftList = giftList;
    this.textDesc = textDesc;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpGiftReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpGiftReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root is added to the parent only
    // through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_gift_receive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpGiftReceiveDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both btn_receive and title_text are absent,
      // btn_receive is named.
      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.fail_icon;
      ImageView failIcon = ViewBindings.findChildViewById(rootView, id);
      if (failIcon == null) {
        break missingId;
      }

      id = R.id.fail_text;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This return is the only place an instance is created, reached once all six lookups
      // succeed. A root that is not a ConstraintLayout throws ClassCastException.
      return new CVpGiftReceiveDialogBinding((ConstraintLayout) rootView, btnReceive, failIcon,
          failText, giftList, textDesc, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
