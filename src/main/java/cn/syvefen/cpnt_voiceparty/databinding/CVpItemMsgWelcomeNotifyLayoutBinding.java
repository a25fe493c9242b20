/*
 * Binds the welcome-notification item, which has an emoji-capable content text and a welcome text
 * view under a ConstraintLayout root. inflate loads the layout and then calls bind. bind looks up
 * content first, then mBtnWelcome, and throws a NullPointerException naming the first one it
 * cannot find. The only result is a binding whose final fields reference views inside the root
 * that getRoot returns.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgWelcomeNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView content;

  @NonNull
  public final TextView mBtnWelcome;

  private CVpItemMsgWelcomeNotifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView content, @NonNull TextView mBtnWelcome) {
    this.rootView = rootView;
    this.content = content;
    this.mBtnWelcome = mBtnWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgWelcomeNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgWelcomeNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent used only for layout parameters. It is
    // added to the parent afterwards only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_msg_welcome_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgWelcomeNotifyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If content is missing, id still holds R.id.content when the block is left, so the error
    // names content even when mBtnWelcome is missing too.
    missingId: {
      id = R.id.content;
      EmojiTextView content = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mBtnWelcome;
      TextView mBtnWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mBtnWelcome == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new CVpItemMsgWelcomeNotifyLayoutBinding((ConstraintLayout) rootView, content,
          mBtnWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
