/*
 * Binds the c_vp_room_lucky_bag_setting layout, whose root is a ConstraintLayout, to typed
 * references for ten children: two ImageViews, two plain Views and six TextViews. Both inflate
 * overloads end in bind, and callers holding an existing view can call bind directly. bind
 * resolves every child by id in a fixed order, then either returns a binding whose fields are all
 * non-null or throws before any instance is built.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRoomLuckyBagSettingBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, so callers can read the container but never
     * replace it; it is the same view object that was handed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public child field is final and set once by the constructor from bind's lookup, so it
     * keeps pointing at the same view instance for the life of the binding.
     */
    @NonNull
    public final ImageView ivCountDownArrow;

    @NonNull
    public final ImageView ivJoinOjbArrow;

    /**
     * Typed as plain View, so bind accepts any view class at this id, but callers get only View
     * methods without a cast.
     */
    @NonNull
    public final View settingCountDown;

    @NonNull
    public final View settingJoinObj;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvCountDownLabel;

    @NonNull
    public final TextView tvJoinObj;

    @NonNull
    public final TextView tvJoinObjLabel;

    @NonNull
    public final TextView tvSettingTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private CVpRoomLuckyBagSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCountDownArrow,
                                          @NonNull ImageView ivJoinOjbArrow, @NonNull View settingCountDown,
                                          @NonNull View settingJoinObj, @NonNull TextView tvConfirm, @NonNull TextView tvCountDown,
                                          @NonNull TextView tvCountDownLabel, @NonNull TextView tvJoinObj, @NonNull TextView tvJoinObjLabel,
                                          @NonNull TextView tvSettingTitle) {
        this.rootView = rootView;
        this.ivCountDownArrow = ivCountDownArrow;
        this.ivJoinOjbArrow = ivJoinOjbArrow;
        this.settingCountDown = settingCountDown;
        this.settingJoinObj = settingJoinObj;
        this.tvConfirm = tvConfirm;
        this.tvCountDown = tvCountDown;
        this.tvCountDownLabel = tvCountDownLabel;
        this.tvJoinObj = tvJoinObj;
        this.tvJoinObjLabel = tvJoinObjLabel;
        this.tvSettingTitle = tvSettingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpRoomLuckyBagSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater so the root's layout attributes are resolved against it,
     * while the false flag stops the inflater from attaching the view. Attaching is done
     * afterwards, and only when attachToParent is true, which needs a non-null parent because
     * addView is called on it directly.
     */
    @NonNull
    public static CVpRoomLuckyBagSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_room_lucky_bag_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated root still passes through bind, so a layout lacking one of the ids
        // fails here rather than at a later field access.
        return bind(root);
    }

    @NonNull
    public static CVpRoomLuckyBagSettingBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it; only
        // a full pass reaches the return inside.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id that
            // could not be found.
            id = R.id.ivCountDownArrow;
            ImageView ivCountDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCountDownArrow == null) {
                break missingId;
            }

            id = R.id.ivJoinOjbArrow;
            ImageView ivJoinOjbArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivJoinOjbArrow == null) {
                break missingId;
            }

            id = R.id.settingCountDown;
            View settingCountDown = ViewBindings.findChildViewById(rootView, id);
            if (settingCountDown == null) {
                break missingId;
            }

            id = R.id.settingJoinObj;
            View settingJoinObj = ViewBindings.findChildViewById(rootView, id);
            if (settingJoinObj == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvCountDownLabel;
            TextView tvCountDownLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownLabel == null) {
                break missingId;
            }

            id = R.id.tvJoinObj;
            TextView tvJoinObj = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinObj == null) {
                break missingId;
            }

            id = R.id.tvJoinObjLabel;
            TextView tvJoinObjLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinObjLabel == null) {
                break missingId;
            }

            id = R.id.tvSettingTitle;
            TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a root of another type throws
            // ClassCastException here even after every child was found.
            return new CVpRoomLuckyBagSettingBinding((ConstraintLayout) rootView, ivCountDownArrow, ivJoinOjbArrow,
                    settingCountDown, settingJoinObj, tvConfirm, tvCountDown, tvCountDownLabel, tvJoinObj, tvJoinObjLabel,
                    tvSettingTitle);
        }
        // Example: if ivCountDownArrow and ivJoinOjbArrow are found but settingCountDown is
        // absent, id still equals R.id.settingCountDown and the message ends in a name of the form
        // package:id/settingCountDown. Later ids are never checked, so a second missing view
        // appears only once the first is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
