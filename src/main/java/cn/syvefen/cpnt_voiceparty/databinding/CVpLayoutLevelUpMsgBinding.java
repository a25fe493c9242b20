/*
 * Binds the views of the level-up message layout to typed fields. Both inflate overloads end in
 * bind, which looks up each required child by id. It builds the binding only when every child is
 * present, and otherwise throws a NullPointerException naming the first id it could not find. The
 * fields are final and set once in the private constructor, so one binding points at one view
 * tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutLevelUpMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final RelativeLayout levelMsg;

  @NonNull
  public final TextView userName;

  private CVpLayoutLevelUpMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLevel, @NonNull RelativeLayout levelMsg,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLevel = ivLevel;
    this.levelMsg = levelMsg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLevelUpMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLevelUpMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Adding the
    // view happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_level_up_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLevelUpMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before testing the result. When a break leaves the block, id still
    // holds the id of the view that was missing.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      // levelMsg is the root itself, cast with no lookup, so it and getRoot() return the same
      // RelativeLayout.
      RelativeLayout levelMsg = (RelativeLayout) rootView;

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new CVpLayoutLevelUpMsgBinding((RelativeLayout) rootView, ivBg, ivLevel, levelMsg,
          userName);
    }
    // getResourceName returns the full package:type/entry form. If only ivLevel is absent, the
    // message ends in id/ivLevel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
