/*
 * Binds the keyboard layout, which is inflated straight into a container given by the caller
 * instead of producing a standalone root. inflate adds the layout's views to parent and then binds
 * parent itself, so getRoot returns that container typed as a plain View. bind looks up twelve
 * required descendants, including a MyEditText, a RecyclerView and a RingAvatarView, in a fixed
 * order and throws on the first absent one. There is no inflate overload without a parent.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.MyEditText;
import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCommonKeyboardViewBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind rather than a view created by this layout; kept as
   * View because bind performs no cast on it.
   */
  @NonNull
  private final View rootView;

  /**
   * The field has the same simple name as its type, so inside this class a bare RingAvatarView in
   * an expression means the field.
   */
  @NonNull
  public final RingAvatarView RingAvatarView;

  @NonNull
  public final ConstraintLayout commentContent;

  @NonNull
  public final ConstraintLayout ctlBusiness;

  @NonNull
  public final ConstraintLayout ctlEdit;

  @NonNull
  public final MyEditText etContent;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSend;

  private LayoutCommonKeyboardViewBinding(@NonNull View rootView,
      @NonNull RingAvatarView RingAvatarView, @NonNull ConstraintLayout commentContent,
      @NonNull ConstraintLayout ctlBusiness, @NonNull ConstraintLayout ctlEdit,
      @NonNull MyEditText etContent, @NonNull ImageView ivAt, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivGift, @NonNull ImageView ivPhoto, @NonNull ImageView ivSwitch,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.RingAvatarView = RingAvatarView;
    this.commentContent = commentContent;
    this.ctlBusiness = ctlBusiness;
    this.ctlEdit = ctlEdit;
    this.etContent = etContent;
    this.ivAt = ivAt;
    this.ivEmoji = ivEmoji;
    this.ivGift = ivGift;
    this.ivPhoto = ivPhoto;
    this.ivSwitch = ivSwitch;
    this.recyclerView = recyclerView;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the views go and the root that bind searches, so null is rejected with
    // the parameter name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, and its
    // return value is not used; each call adds another set of the layout's views to parent.
    inflater.inflate(R.layout.layout_common_keyboard_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonKeyboardViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress in field order, RingAvatarView through tvSend; if ivGift
    // and tvSend are both absent, the block breaks at ivGift with id equal to R.id.ivGift.
    missingId: {
      id = R.id.RingAvatarView;
      RingAvatarView RingAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (RingAvatarView == null) {
        break missingId;
      }

      id = R.id.comment_content;
      ConstraintLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.ctlBusiness;
      ConstraintLayout ctlBusiness = ViewBindings.findChildViewById(rootView, id);
      if (ctlBusiness == null) {
        break missingId;
      }

      id = R.id.ctlEdit;
      ConstraintLayout ctlEdit = ViewBindings.findChildViewById(rootView, id);
      if (ctlEdit == null) {
        break missingId;
      }

      id = R.id.etContent;
      // A view at etContent that is not a MyEditText makes this assignment throw
      // ClassCastException rather than taking the missing-id path.
      MyEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAt;
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is bound as is; no adapter or layout manager is set here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View holding all twelve children is accepted.
      return new LayoutCommonKeyboardViewBinding(rootView, RingAvatarView, commentContent,
          ctlBusiness, ctlEdit, etContent, ivAt, ivEmoji, ivGift, ivPhoto, ivSwitch, recyclerView,
          tvSend);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
