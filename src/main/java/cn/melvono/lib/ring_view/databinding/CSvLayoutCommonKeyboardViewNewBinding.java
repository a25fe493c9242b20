/*
 * Holds typed references to the input views of a keyboard layout that is inflated straight into a
 * caller-supplied parent, and the parent itself becomes the binding root. inflate adds the
 * layout's views to the parent and then hands the parent to bind. bind resolves ten required
 * descendants by id in a fixed order and throws with the resource name of the first one absent.
 * The constructor is private and is called only from bind after every lookup succeeds, so every
 * instance has all ten view references non-null.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.MyEditText;
import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CSvLayoutCommonKeyboardViewNewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever view it is given unchanged, and inflate
   * passes the caller's parent rather than a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView RingAvatarView;

  @NonNull
  public final ConstraintLayout commentContent;

  @NonNull
  public final LinearLayout ctlEdit;

  @NonNull
  public final MyEditText etContent;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout layoutRecEmoji;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSend;

  private CSvLayoutCommonKeyboardViewNewBinding(@NonNull View rootView,
      @NonNull RingAvatarView RingAvatarView, @NonNull ConstraintLayout commentContent,
      @NonNull LinearLayout ctlEdit, @NonNull MyEditText etContent, @NonNull ImageView ivAt,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivImage,
      @NonNull FrameLayout layoutRecEmoji, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.RingAvatarView = RingAvatarView;
    this.commentContent = commentContent;
    this.ctlEdit = ctlEdit;
    this.etContent = etContent;
    this.ivAt = ivAt;
    this.ivEmoji = ivEmoji;
    this.ivImage = ivImage;
    this.layoutRecEmoji = layoutRecEmoji;
    this.recyclerView = recyclerView;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CSvLayoutCommonKeyboardViewNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Any missing view breaks out of this labelled block while id still holds that view's id, so
    // the code after the block knows which lookup failed; the success path returns from inside and
    // never reaches it.
    missingId: {
      id = R.id.RingAvatarView;
      // The lookups run in this order and stop at the first null, so if both iv_at and tvSend were
      // absent, only iv_at would be reported.
      RingAvatarView RingAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (RingAvatarView == null) {
        break missingId;
      }

      id = R.id.comment_content;
      ConstraintLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.ctlEdit;
      LinearLayout ctlEdit = ViewBindings.findChildViewById(rootView, id);
      if (ctlEdit == null) {
        break missingId;
      }

      id = R.id.etContent;
      MyEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_at;
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_rec_emoji;
      FrameLayout layoutRecEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecEmoji == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new CSvLayoutCommonKeyboardViewNewBinding(rootView, RingAvatarView, commentContent,
          ctlEdit, etContent, ivAt, ivEmoji, ivImage, layoutRecEmoji, recyclerView, tvSend);
    }
    // getResourceName turns the failed int id back into its full package:type/entry name; a
    // missing etContent, for example, is reported by its etContent entry rather than by a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CSvLayoutCommonKeyboardViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, by name, before any
    // inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent whenever parent is non-null,
    // so no addView step is needed and the return value can be ignored.
    inflater.inflate(R.layout.c_sv_layout_common_keyboard_view_new, parent);
    // Binds against parent, so getRoot returns the caller's own parent and the lookups search
    // everything under it.
    return bind(parent);
  }
}
