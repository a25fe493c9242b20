/*
 * Binding for the chat theme-day float layout, a ConstraintLayout root with a left and a right
 * icon, LinearLayout and progress text each. The root is also exposed as opLeviBgLayout. inflate
 * creates the view detached, attaches it when asked, and calls bind. bind looks up the six
 * children in a fixed order, casts the root partway through that order, and throws with the first
 * missing ID's name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutChatThemeDayFloatBinding implements ViewBinding {
    /**
     * Same instance as opLeviBgLayout; both come from the single view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view under R.id.iv_theme_day_icon_left must be a MateImageView or subclass for the typed
     * lookup to succeed.
     */
    @NonNull
    public final MateImageView ivThemeDayIconLeft;

    @NonNull
    public final MateImageView ivThemeDayIconRight;

    @NonNull
    public final LinearLayout llThemeDayLeftView;

    @NonNull
    public final LinearLayout llThemeDayRightView;

    /**
     * Not a child: bind assigns the root itself here, so changes to this field's view affect the
     * whole layout.
     */
    @NonNull
    public final ConstraintLayout opLeviBgLayout;

    @NonNull
    public final TextView tvThemeDayTaskProgressLeft;

    @NonNull
    public final TextView tvThemeDayTaskProgressRight;

    /**
     * Arguments follow field order, with opLeviBgLayout between the right container and the left
     * progress text; bind passes them in exactly this order.
     */
    private CCtLayoutChatThemeDayFloatBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView ivThemeDayIconLeft, @NonNull MateImageView ivThemeDayIconRight,
            @NonNull LinearLayout llThemeDayLeftView, @NonNull LinearLayout llThemeDayRightView,
            @NonNull ConstraintLayout opLeviBgLayout, @NonNull TextView tvThemeDayTaskProgressLeft,
            @NonNull TextView tvThemeDayTaskProgressRight) {
        this.rootView = rootView;
        this.ivThemeDayIconLeft = ivThemeDayIconLeft;
        this.ivThemeDayIconRight = ivThemeDayIconRight;
        this.llThemeDayLeftView = llThemeDayLeftView;
        this.llThemeDayRightView = llThemeDayRightView;
        this.opLeviBgLayout = opLeviBgLayout;
        this.tvThemeDayTaskProgressLeft = tvThemeDayTaskProgressLeft;
        this.tvThemeDayTaskProgressRight = tvThemeDayTaskProgressRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatThemeDayFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutChatThemeDayFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps parent's layout params; with attachToParent true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_layout_chat_theme_day_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutChatThemeDayFloatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_theme_day_icon_left;
            MateImageView ivThemeDayIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivThemeDayIconLeft == null) {
                break missingId;
            }

            id = R.id.iv_theme_day_icon_right;
            MateImageView ivThemeDayIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivThemeDayIconRight == null) {
                break missingId;
            }

            id = R.id.ll_theme_day_left_view;
            LinearLayout llThemeDayLeftView = ViewBindings.findChildViewById(rootView, id);
            if (llThemeDayLeftView == null) {
                break missingId;
            }

            id = R.id.ll_theme_day_right_view;
            LinearLayout llThemeDayRightView = ViewBindings.findChildViewById(rootView, id);
            if (llThemeDayRightView == null) {
                break missingId;
            }

            // Cast rather than looked up, since findChildViewById searches only below the root. A
            // root that is not a ConstraintLayout throws ClassCastException here, before the two
            // progress texts are searched.
            ConstraintLayout opLeviBgLayout = (ConstraintLayout) rootView;

            // Example: if both progress texts are missing, the block breaks here with id set to
            // R.id.tv_theme_day_task_progress_left, and the right one is never checked.
            id = R.id.tv_theme_day_task_progress_left;
            TextView tvThemeDayTaskProgressLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeDayTaskProgressLeft == null) {
                break missingId;
            }

            id = R.id.tv_theme_day_task_progress_right;
            TextView tvThemeDayTaskProgressRight = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeDayTaskProgressRight == null) {
                break missingId;
            }

            return new CCtLayoutChatThemeDayFloatBinding((ConstraintLayout) rootView, ivThemeDayIconLeft,
                    ivThemeDayIconRight, llThemeDayLeftView, llThemeDayRightView, opLeviBgLayout,
                    tvThemeDayTaskProgressLeft, tvThemeDayTaskProgressRight);
        }
        // Converts the stored id to its resource name for the message; the success path returned
        // inside the block and never gets here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
