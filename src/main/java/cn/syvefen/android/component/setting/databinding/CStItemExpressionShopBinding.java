/*
 * Collects the seven child views of the c_st_item_expression_shop layout, including a
 * RingAvatarView and a FrameLayout, into public final fields. Either inflate overload builds the
 * tree and hands it to bind. bind resolves the ids one by one and constructs the binding only if
 * all seven are found; otherwise it throws, naming the first absent one. The root must be a
 * LinearLayout, and getRoot returns that same view.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

/**
 * 表情市场的 item
 */
public final class CStItemExpressionShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadCount;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final FrameLayout meLogo;

  @NonNull
  public final TextView packName;

  @NonNull
  public final ImageView statusBtn;

  @NonNull
  public final RingAvatarView uploaderAvatar;

  @NonNull
  public final TextView uploaderName;

  private CStItemExpressionShopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadCount, @NonNull LinearLayout iconContainer,
      @NonNull FrameLayout meLogo, @NonNull TextView packName, @NonNull ImageView statusBtn,
      @NonNull RingAvatarView uploaderAvatar, @NonNull TextView uploaderName) {
    this.rootView = rootView;
    this.downloadCount = downloadCount;
    this.iconContainer = iconContainer;
    this.meLogo = meLogo;
    this.packName = packName;
    this.statusBtn = statusBtn;
    this.uploaderAvatar = uploaderAvatar;
    this.uploaderName = uploaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStItemExpressionShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStItemExpressionShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams, while false keeps the inflater from attaching and ensures the
    // item root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.c_st_item_expression_shop, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so the
    // two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStItemExpressionShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the view currently being searched. For example, if downloadCount, iconContainer
      // and me_logo are found but packName is not, the break leaves id at R.id.packName, and
      // statusBtn, uploaderAvatar and uploaderName are never looked up.
      id = R.id.downloadCount;
      TextView downloadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadCount == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.me_logo;
      FrameLayout meLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (meLogo == null) {
        break missingId;
      }

      id = R.id.packName;
      TextView packName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.statusBtn;
      ImageView statusBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.uploaderAvatar;
      // A view under uploaderAvatar that is not a RingAvatarView throws ClassCastException here
      // rather than reaching the missing-view message.
      RingAvatarView uploaderAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (uploaderAvatar == null) {
        break missingId;
      }

      id = R.id.uploaderName;
      TextView uploaderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploaderName == null) {
        break missingId;
      }

      return new CStItemExpressionShopBinding((LinearLayout) rootView, downloadCount,
          iconContainer, meLogo, packName, statusBtn, uploaderAvatar, uploaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
