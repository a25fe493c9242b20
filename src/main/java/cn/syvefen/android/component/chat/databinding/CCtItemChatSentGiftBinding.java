/*
 * Holds typed references to the thirteen public view fields of the c_ct_item_chat_sent_gift
 * layout, plus its ConstraintLayout root. inflate builds the view tree and hands it to bind. bind
 * resolves each child id in a fixed order and either returns a complete binding or throws for the
 * first missing id. The bubble field is not looked up: bind reuses the root for it, so bubble and
 * getRoot() return the same view, while bubble2 and bubble3 are separate children.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatSentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by a cast of the root rather than by an id search, so
   * any change made through bubble changes the root.
   */
  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout bubble2;

  @NonNull
  public final ConstraintLayout bubble3;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final RoundImageView image3;

  @NonNull
  public final RoundImageView image3Cover;

  @NonNull
  public final ImageView ivCharm3;

  @NonNull
  public final LinearLayout llCharm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvCharm3;

  private CCtItemChatSentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout bubble2,
      @NonNull ConstraintLayout bubble3, @NonNull TextView desc, @NonNull RoundImageView image,
      @NonNull RoundImageView image3, @NonNull RoundImageView image3Cover,
      @NonNull ImageView ivCharm3, @NonNull LinearLayout llCharm, @NonNull TextView title,
      @NonNull TextView title3, @NonNull TextView tvCharm, @NonNull TextView tvCharm3) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.desc = desc;
    this.image = image;
    this.image3 = image3;
    this.image3Cover = image3Cover;
    this.ivCharm3 = ivCharm3;
    this.llCharm = llCharm;
    this.title = title;
    this.title3 = title3;
    this.tvCharm = tvCharm;
    this.tvCharm3 = tvCharm3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatSentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatSentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. The parent is used only to resolve layout
    // params, and the manual addView below keeps root pointing at the inflated layout instead of
    // the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.c_ct_item_chat_sent_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatSentGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so the root's own field is taken
      // by cast. A root that is not a ConstraintLayout fails here with ClassCastException before
      // any id is checked.
      ConstraintLayout bubble = (ConstraintLayout) rootView;

      // From here on, every lookup records its id before searching, so after a break id names the
      // first view that was not found. For example, a layout lacking both image3 and title reports
      // image3, because image3 is checked first.
      id = R.id.bubble2;
      ConstraintLayout bubble2 = ViewBindings.findChildViewById(rootView, id);
      if (bubble2 == null) {
        break missingId;
      }

      id = R.id.bubble3;
      ConstraintLayout bubble3 = ViewBindings.findChildViewById(rootView, id);
      if (bubble3 == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image3;
      RoundImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image3_cover;
      RoundImageView image3Cover = ViewBindings.findChildViewById(rootView, id);
      if (image3Cover == null) {
        break missingId;
      }

      id = R.id.iv_charm3;
      ImageView ivCharm3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCharm3 == null) {
        break missingId;
      }

      id = R.id.ll_charm;
      LinearLayout llCharm = ViewBindings.findChildViewById(rootView, id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_charm3;
      TextView tvCharm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm3 == null) {
        break missingId;
      }

      return new CCtItemChatSentGiftBinding((ConstraintLayout) rootView, bubble, bubble2, bubble3,
          desc, image, image3, image3Cover, ivCharm3, llCharm, title, title3, tvCharm, tvCharm3);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // NullPointerException signals a layout that does not match this binding, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
