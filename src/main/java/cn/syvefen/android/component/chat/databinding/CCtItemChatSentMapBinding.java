/*
 * Wraps the c_ct_item_chat_sent_map layout, whose root is a CardView, exposing a RelativeLayout,
 * an ImageView, a LinearLayout, a ProgressBar and three TextViews as typed fields. Callers use
 * inflate, which passes the new tree to bind. bind checks each required child id in turn and
 * either constructs the binding or throws, naming the missing id. The cardview field is the root
 * itself rather than a looked-up child.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatSentMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bubble;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by an id search.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView mTexturemap;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView positionAddress;

  @NonNull
  public final TextView positionTitle;

  @NonNull
  public final ProgressBar progressBar;

  private CCtItemChatSentMapBinding(@NonNull CardView rootView, @NonNull RelativeLayout bubble,
      @NonNull CardView cardview, @NonNull LinearLayout llLoading, @NonNull ImageView mTexturemap,
      @NonNull TextView percentage, @NonNull TextView positionAddress,
      @NonNull TextView positionTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.cardview = cardview;
    this.llLoading = llLoading;
    this.mTexturemap = mTexturemap;
    this.percentage = percentage;
    this.positionAddress = positionAddress;
    this.positionTitle = positionTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatSentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatSentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching separately keeps root as the
    // CardView, so the cast in bind holds. When attachToParent is true, a non-null parent is
    // required.
    View root = inflater.inflate(R.layout.c_ct_item_chat_sent_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatSentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // bubble is checked before the root cast, so a layout missing bubble reports that id even if
      // its root is not a CardView.
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own field comes from this cast.
      // A wrong root type throws ClassCastException here rather than the missing-id exception.
      CardView cardview = (CardView) rootView;

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.mTexturemap;
      ImageView mTexturemap = ViewBindings.findChildViewById(rootView, id);
      if (mTexturemap == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.position_address;
      TextView positionAddress = ViewBindings.findChildViewById(rootView, id);
      if (positionAddress == null) {
        break missingId;
      }

      id = R.id.position_title;
      TextView positionTitle = ViewBindings.findChildViewById(rootView, id);
      if (positionTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CCtItemChatSentMapBinding((CardView) rootView, bubble, cardview, llLoading,
          mTexturemap, percentage, positionAddress, positionTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
