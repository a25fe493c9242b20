/*
 * Binds the c_vp_room_prop_horn layout, rooted at a ConstraintLayout, to two button-like
 * TextViews, one EditText and two more TextViews. The inflate overloads build the view tree and
 * hand it to bind, which looks up all five children by id and throws on the first missing one
 * instead of returning a partial binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRoomPropHornBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSure;

    /**
     * Held as EditText, so callers can read and change the typed text through this field without
     * casting.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, where all five children have already been
     * found.
     */
    private CVpRoomPropHornBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
                                   @NonNull TextView btnSure, @NonNull EditText etContent, @NonNull TextView tvTip,
                                   @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.etContent = etContent;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpRoomPropHornBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpRoomPropHornBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent with false resolves the root's layout params against it without
        // attaching; addView runs only when attachToParent is true, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.c_vp_room_prop_horn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpRoomPropHornBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break out of the block, it names the
            // view that was missing.
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSure;
            TextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Example: a root that is some other view group but contains all five ids passes every
            // lookup and then throws ClassCastException at this cast.
            return new CVpRoomPropHornBinding((ConstraintLayout) rootView, btnCancel, btnSure, etContent, tvTip,
                    tvTitle);
        }
        // The message uses the resource name, so a missing etContent is reported as
        // package:id/etContent, and any views checked after it are not examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
