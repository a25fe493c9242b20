/*
 * Binds video_comment_menu_lyt: a LinearLayout root with eight typed views. Among them are the
 * PasteEditText etSendmessage, the buttons anonymousIv and btnSend, two face images, and the
 * containers edittextLayout, menuTabEmoji and rlBottom. Callers reach these through public fields
 * after inflate or bind. bind stops at the first absent ID and throws, so the fields of a returned
 * instance are never null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.PasteEditText;

import androidx.viewbinding.ViewBindings;

/**
 * 视频评论输入框
 */
public final class VideoCommentMenuLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anonymousIv;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final RelativeLayout edittextLayout;

  @NonNull
  public final PasteEditText etSendmessage;

  /**
   * Both face images are bound as separate views. This binding does nothing to switch between
   * them.
   */
  @NonNull
  public final ImageView ivFaceChecked;

  @NonNull
  public final ImageView ivFaceNormal;

  @NonNull
  public final RelativeLayout menuTabEmoji;

  @NonNull
  public final LinearLayout rlBottom;

  private VideoCommentMenuLytBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView anonymousIv, @NonNull ImageView btnSend,
      @NonNull RelativeLayout edittextLayout, @NonNull PasteEditText etSendmessage,
      @NonNull ImageView ivFaceChecked, @NonNull ImageView ivFaceNormal,
      @NonNull RelativeLayout menuTabEmoji, @NonNull LinearLayout rlBottom) {
    this.rootView = rootView;
    this.anonymousIv = anonymousIv;
    this.btnSend = btnSend;
    this.edittextLayout = edittextLayout;
    this.etSendmessage = etSendmessage;
    this.ivFaceChecked = ivFaceChecked;
    this.ivFaceNormal = ivFaceNormal;
    this.menuTabEmoji = menuTabEmoji;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentMenuLytBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentMenuLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_comment_menu_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentMenuLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are eight lookups in a fixed order, from anonymousIv to rlBottom, and each sets id
    // first. For example, if only et_sendmessage is missing, the first three succeed, the fourth
    // breaks with id equal to R.id.et_sendmessage, and the last four are never searched.
    missingId: {
      id = R.id.anonymousIv;
      ImageView anonymousIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (anonymousIv == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edittext_layout;
      // Each lookup is typed by a cast. If a view with this ID exists but is not a RelativeLayout,
      // a ClassCastException is thrown instead of the missing-view error.
      RelativeLayout edittextLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (edittextLayout == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      // The view with this ID must be a PasteEditText or a subclass of it. Any other EditText
      // fails this cast.
      PasteEditText etSendmessage = (PasteEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.iv_face_checked;
      ImageView ivFaceChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFaceChecked == null) {
        break missingId;
      }

      id = R.id.iv_face_normal;
      ImageView ivFaceNormal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFaceNormal == null) {
        break missingId;
      }

      id = R.id.menu_tab_emoji;
      RelativeLayout menuTabEmoji = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuTabEmoji == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root must also be a LinearLayout
      // for the cast to pass.
      return new VideoCommentMenuLytBinding((LinearLayout) rootView, anonymousIv, btnSend,
          edittextLayout, etSendmessage, ivFaceChecked, ivFaceNormal, menuTabEmoji, rlBottom);
    }
    // This turns the ID left in id into its resource name, naming the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
