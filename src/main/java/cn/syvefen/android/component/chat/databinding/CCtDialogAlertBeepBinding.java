/*
 * Binds the alert-beep dialog layout, a RelativeLayout root with a RecyclerView of styles and a
 * complete button text. rlMusic is the root itself, not a looked-up child. bind therefore searches
 * for only two ids before building the binding. Both inflate overloads delegate to bind after
 * inflation.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogAlertBeepBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView and getRoot(), because bind assigns the root here.
     */
    @NonNull
    public final RelativeLayout rlMusic;

    @NonNull
    public final RecyclerView rvStyle;

    @NonNull
    public final TextView tvComplete;

    private CCtDialogAlertBeepBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlMusic, @NonNull RecyclerView rvStyle,
            @NonNull TextView tvComplete) {
        this.rootView = rootView;
        this.rlMusic = rlMusic;
        this.rvStyle = rvStyle;
        this.tvComplete = tvComplete;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogAlertBeepBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing id is reported below.
        int id;
        // The first statement cannot break out, so id is always assigned by a lookup before any
        // break. With rv_style missing, the message names rv_style, and tv_complete is never
        // looked up.
        missingId: {
          // Throws ClassCastException if the root is not a RelativeLayout, before any lookup runs.
          RelativeLayout rlMusic = (RelativeLayout) rootView;

          id = R.id.rv_style;
          RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
          if (rvStyle == null) {
            break missingId;
          }

          id = R.id.tv_complete;
          TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
          if (tvComplete == null) {
            break missingId;
          }

          // Reached only when rv_style and tv_complete were both found. The root is passed twice,
          // once as the root and once as rlMusic.
          return new CCtDialogAlertBeepBinding((RelativeLayout) rootView, rlMusic, rvStyle,
              tvComplete);
        }
        // The failure is reported as a NullPointerException carrying the full resource name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtDialogAlertBeepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogAlertBeepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the view unattached during inflation. The parent is attached by hand
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_alert_beep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
