/*
 * Binds the activity-reminder dialog layout: a ConstraintLayout root with a background view, a
 * click button text, a description, a close image, a title and a top image. Both inflate overloads
 * inflate the layout and finish in bind. bind looks up the six children in declaration order and
 * throws on the first one missing. All fields are final and set once, so each binding is tied to
 * the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogActivityReminderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so only View methods such as visibility or background are available
     * without a cast.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView clickBtn;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView topImg;

    private CCtDialogActivityReminderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgView, @NonNull TextView clickBtn, @NonNull TextView desc,
            @NonNull ImageView imgClose, @NonNull TextView title, @NonNull ImageView topImg) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.clickBtn = clickBtn;
        this.desc = desc;
        this.imgClose = imgClose;
        this.title = title;
        this.topImg = topImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogActivityReminderBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing id is reported below.
        int id;
        // The six lookups run bgView, clickBtn, desc, img_close, title, topImg, with id reassigned
        // before each. If desc is missing, the break happens after id became R.id.desc, so the
        // message names desc and the last three views are never searched.
        missingId: {
          id = R.id.bgView;
          View bgView = ViewBindings.findChildViewById(rootView, id);
          if (bgView == null) {
            break missingId;
          }

          id = R.id.clickBtn;
          TextView clickBtn = ViewBindings.findChildViewById(rootView, id);
          if (clickBtn == null) {
            break missingId;
          }

          id = R.id.desc;
          TextView desc = ViewBindings.findChildViewById(rootView, id);
          if (desc == null) {
            break missingId;
          }

          id = R.id.img_close;
          ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
          if (imgClose == null) {
            break missingId;
          }

          id = R.id.title;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title == null) {
            break missingId;
          }

          id = R.id.topImg;
          ImageView topImg = ViewBindings.findChildViewById(rootView, id);
          if (topImg == null) {
            break missingId;
          }

          // Every lookup succeeded here, so all @NonNull fields receive real views. A root that is
          // not a ConstraintLayout throws ClassCastException.
          return new CCtDialogActivityReminderBinding((ConstraintLayout) rootView, bgView, clickBtn,
              desc, imgClose, title, topImg);
        }
        // This line is reached only through a break, so id always holds a value from one of the
        // six lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtDialogActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation so a non-null parent only supplies layout parameters.
        // The manual addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_activity_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
