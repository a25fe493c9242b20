/*
 * Binds the bubble-privilege dialog layout: a ConstraintLayout root holding a close image, a
 * selection background image, a RecyclerView of bubbles, and four text views. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves seven children in a fixed
 * order and stops at the first one missing. The returned binding keeps final references, so
 * callers configure the dialog through the public fields.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogBubblePrivilegeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivBubbleSelectBg;

    /**
     * The RecyclerView is only referenced here. Its adapter and layout manager must be set by the
     * code using the binding.
     */
    @NonNull
    public final RecyclerView rvBubble;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvImm;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogBubblePrivilegeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgClose, @NonNull ImageView ivBubbleSelectBg,
            @NonNull RecyclerView rvBubble, @NonNull TextView tvDes, @NonNull TextView tvImm,
            @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.ivBubbleSelectBg = ivBubbleSelectBg;
        this.rvBubble = rvBubble;
        this.tvDes = tvDes;
        this.tvImm = tvImm;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogBubblePrivilegeBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing id is reported below.
        int id;
        // Lookups run imgClose, ivBubbleSelectBg, rvBubble, tvDes, tvImm, tvMore, tvTitle. A null
        // result breaks out with id set to the view just searched. If rvBubble is missing, the
        // message names rvBubble and the four text views are skipped.
        missingId: {
          id = R.id.imgClose;
          ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
          if (imgClose == null) {
            break missingId;
          }

          id = R.id.ivBubbleSelectBg;
          ImageView ivBubbleSelectBg = ViewBindings.findChildViewById(rootView, id);
          if (ivBubbleSelectBg == null) {
            break missingId;
          }

          id = R.id.rvBubble;
          RecyclerView rvBubble = ViewBindings.findChildViewById(rootView, id);
          if (rvBubble == null) {
            break missingId;
          }

          id = R.id.tvDes;
          TextView tvDes = ViewBindings.findChildViewById(rootView, id);
          if (tvDes == null) {
            break missingId;
          }

          id = R.id.tvImm;
          TextView tvImm = ViewBindings.findChildViewById(rootView, id);
          if (tvImm == null) {
            break missingId;
          }

          id = R.id.tvMore;
          TextView tvMore = ViewBindings.findChildViewById(rootView, id);
          if (tvMore == null) {
            break missingId;
          }

          id = R.id.tvTitle;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle == null) {
            break missingId;
          }

          // All seven lookups succeeded, so every @NonNull field gets a view. The cast throws
          // ClassCastException if the root is not a ConstraintLayout.
          return new CCtDialogBubblePrivilegeBinding((ConstraintLayout) rootView, imgClose,
              ivBubbleSelectBg, rvBubble, tvDes, tvImm, tvMore, tvTitle);
        }
        // Reached only by a break, so id names exactly one missing view. getResourceName expands
        // it to package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtDialogBubblePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the new root has no parent and no
        // layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogBubblePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The addView below handles attaching and requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_bubble_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
