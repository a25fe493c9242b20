/*
 * Binds the abandon-warning dialog layout: a RelativeLayout root holding cancel, confirm and title
 * text views. Both inflate overloads inflate the layout and pass the root to bind. bind resolves
 * the three children by id and throws if any is absent. The result holds fixed references, so
 * listeners and text are set through the public fields after construction.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogAbandonWarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogAbandonWarnBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogAbandonWarnBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing id is reported below.
        int id;
        // Lookups run tv_cancel, tv_confirm, tv_title. A null result breaks out with id still
        // holding the id just searched. If tv_confirm is absent, the message names tv_confirm and
        // tv_title is never looked up.
        missingId: {
          id = R.id.tv_cancel;
          TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
          if (tvCancel == null) {
            break missingId;
          }

          id = R.id.tv_confirm;
          TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
          if (tvConfirm == null) {
            break missingId;
          }

          id = R.id.tv_title;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle == null) {
            break missingId;
          }

          // Only reached when all three views were found. The cast throws ClassCastException if
          // the root is not a RelativeLayout.
          return new CCtDialogAbandonWarnBinding((RelativeLayout) rootView, tvCancel, tvConfirm,
              tvTitle);
        }
        // Converts the numeric id to its package:type/entry name so the exception identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtDialogAbandonWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogAbandonWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is created unattached and added manually. bind runs after addView, so a
        // missing-view failure leaves the root already inside the parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_abandon_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
