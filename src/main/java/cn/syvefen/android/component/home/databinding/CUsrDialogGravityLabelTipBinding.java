/*
 * Binds the c_usr_dialog_gravity_label_tip layout: a LinearLayout root holding two image views and
 * three text views. bind looks up the five children by id and throws a NullPointerException naming
 * the first one that is missing, so returned instances have no null fields. The inflate overloads
 * inflate the layout and finish through bind.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogGravityLabelTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgPlanet;

    @NonNull
    public final TextView tvExplosure;

    @NonNull
    public final TextView tvRaise;

    @NonNull
    public final TextView tvTitle1;

    /**
     * Only bind calls this, after every child has been found.
     */
    private CUsrDialogGravityLabelTipBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgClose, @NonNull ImageView imgPlanet, @NonNull TextView tvExplosure,
            @NonNull TextView tvRaise, @NonNull TextView tvTitle1) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgPlanet = imgPlanet;
        this.tvExplosure = tvExplosure;
        this.tvRaise = tvRaise;
        this.tvTitle1 = tvTitle1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogGravityLabelTipBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block and falls through to the throw below.
        missingId: {
            id = R.id.img_close;
            // Returns null when no descendant of the root has the id; the root itself is not
            // checked.
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_planet;
            ImageView imgPlanet = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPlanet == null) {
                break missingId;
            }

            id = R.id.tv_explosure;
            TextView tvExplosure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExplosure == null) {
                break missingId;
            }

            id = R.id.tv_raise;
            TextView tvRaise = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRaise == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new CUsrDialogGravityLabelTipBinding((LinearLayout) rootView, imgClose, imgPlanet,
                    tvExplosure, tvRaise, tvTitle1);
        }
        // Example: if img_planet is missing, img_close is found first, id holds R.id.img_planet,
        // and the message names it; the three text views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CUsrDialogGravityLabelTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogGravityLabelTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false applies its layout params but returns the inflated root, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.c_usr_dialog_gravity_label_tip, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }
}
