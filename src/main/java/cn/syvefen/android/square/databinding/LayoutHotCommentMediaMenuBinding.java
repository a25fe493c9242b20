/*
 * Binds the views of the hot-comment media menu layout to typed fields. An inflate overload builds
 * the view tree and hands its root to bind, which looks up eight required descendants by ID, casts
 * each to its widget type and builds the holder. Any absent view stops construction with a
 * NullPointerException naming that view's resource, so callers get either every field filled or no
 * object at all. getRoot exposes the outer LinearLayout, which bind gets by casting the view it
 * was given.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;

import androidx.viewbinding.ViewBindings;

public final class LayoutHotCommentMediaMenuBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it and it is never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final MyEditText editText;

  @NonNull
  public final SizeChangeLayout editTextLayout;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final ImageView tabEmoji;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutHotCommentMediaMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boardContainer, @NonNull ImageView btnSend,
      @NonNull MyEditText editText, @NonNull SizeChangeLayout editTextLayout,
      @NonNull LinearLayout inputBar, @NonNull LinearLayout llInput,
      @NonNull RelativeLayout pagerLayout, @NonNull ImageView tabEmoji) {
    this.rootView = rootView;
    this.boardContainer = boardContainer;
    this.btnSend = btnSend;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.inputBar = inputBar;
    this.llInput = llInput;
    this.pagerLayout = pagerLayout;
    this.tabEmoji = tabEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached, and its layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build fitting layout params, and attaching is done below with
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_comment_media_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotCommentMediaMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first view not found; e.g.
      // with board_container present and btn_send absent, id holds R.id.btn_send at the break and
      // the later lookups never run.
      id = R.id.board_container;
      FrameLayout boardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editText;
      MyEditText editText = (MyEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      SizeChangeLayout editTextLayout = (SizeChangeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.input_bar;
      LinearLayout inputBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      RelativeLayout pagerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.tab_emoji;
      ImageView tabEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabEmoji == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutHotCommentMediaMenuBinding((LinearLayout) rootView, boardContainer, btnSend,
          editText, editTextLayout, inputBar, llInput, pagerLayout, tabEmoji);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
