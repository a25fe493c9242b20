/*
 * Binds the title_layout tree, a RelativeLayout root with image, text and nested layout children,
 * to final typed fields. Either inflate overload creates the tree and hands its root to bind;
 * callers holding an already inflated root can call bind directly. Seven children are looked up by
 * id one after another. The first absent one ends binding with a NullPointerException carrying its
 * resource name, so a returned instance never holds a null view.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

/**
 * Both rootView and settingTitleBar refer to the same root object, so changes made through either
 * act on one view.
 */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout inviteGuideLayout;

  @NonNull
  public final RelativeLayout settingTitleBar;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvInviteAll;

  @NonNull
  public final TextView tvInviteAllCancle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView windowArrow;

  private TitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout inviteGuideLayout, @NonNull RelativeLayout settingTitleBar,
      @NonNull ImageView titleImage, @NonNull TextView titleText, @NonNull TextView tvBack,
      @NonNull TextView tvInviteAll, @NonNull TextView tvInviteAllCancle,
      @NonNull TextView tvRight, @NonNull ImageView windowArrow) {
    this.rootView = rootView;
    this.inviteGuideLayout = inviteGuideLayout;
    this.settingTitleBar = settingTitleBar;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.tvBack = tvBack;
    this.tvInviteAll = tvInviteAll;
    this.tvInviteAllCancle = tvInviteAllCancle;
    this.tvRight = tvRight;
    this.windowArrow = windowArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off resolves layout parameters against parent without adding
    // the root yet. A true attachToParent then requires parent to be non-null, or addView throws.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.inviteGuideLayout;
      RelativeLayout inviteGuideLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inviteGuideLayout == null) {
        break missingId;
      }

      // settingTitleBar is taken from the root instead of searched for, so it needs no
      // missing-view check. A root of another type throws ClassCastException.
      RelativeLayout settingTitleBar = (RelativeLayout) rootView;

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_invite_all;
      TextView tvInviteAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAll == null) {
        break missingId;
      }

      id = R.id.tv_invite_all_cancle;
      TextView tvInviteAllCancle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAllCancle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // windowArrow is the last lookup. Reaching the return means all seven searched children were
      // found.
      id = R.id.windowArrow;
      ImageView windowArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (windowArrow == null) {
        break missingId;
      }

      return new TitleLayoutBinding((RelativeLayout) rootView, inviteGuideLayout, settingTitleBar,
          titleImage, titleText, tvBack, tvInviteAll, tvInviteAllCancle, tvRight, windowArrow);
    }
    // The reported name is that of the first missing id in lookup order. For example, if tv_back
    // and tv_right are both absent, only tv_back is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
