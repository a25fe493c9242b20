/*
 * Binds the views of the c_ct_row_game_invite row layout under a ConstraintLayout root: three
 * buttons, a CountDownView, a cover image and three text views. inflate builds the tree and passes
 * it to bind, which resolves all eight children by id in the order the fields are declared and
 * only then calls the private constructor. If children are missing, the lookup order decides which
 * id the exception reports, since bind stops at the first absent one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.CountDownView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtRowGameInviteBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnInviteAgain;
    @NonNull
    public final Button btnSure;
    /**
     * Typed as CountDownView, so bind's cast requires the view with id cdv_time to be that class
     * or a subclass.
     */
    @NonNull
    public final CountDownView cdvTime;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvInviteExpired;
    @NonNull
    public final TextView tvInviteWait;
    @NonNull
    public final TextView tvPromt;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; bind passes the root and eight children after checking each is non-null.
     */
    private CCtRowGameInviteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnInviteAgain, @NonNull Button btnSure,
            @NonNull CountDownView cdvTime, @NonNull ImageView ivCover,
            @NonNull TextView tvInviteExpired, @NonNull TextView tvInviteWait,
            @NonNull TextView tvPromt) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnInviteAgain = btnInviteAgain;
        this.btnSure = btnSure;
        this.cdvTime = cdvTime;
        this.ivCover = ivCover;
        this.tvInviteExpired = tvInviteExpired;
        this.tvInviteWait = tvInviteWait;
        this.tvPromt = tvPromt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowGameInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to inflate as false; the explicit addView below does the
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_row_game_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowGameInviteBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, and break leaves the block with that id, skipping
        // the return.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_invite_again;
            Button btnInviteAgain = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnInviteAgain == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button btnSure = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.cdv_time;
            // A view of the wrong type here throws ClassCastException rather than the missing-view
            // exception.
            CountDownView cdvTime = (CountDownView) ViewBindings.findChildViewById(rootView, id);
            if (cdvTime == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_invite_expired;
            TextView tvInviteExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteExpired == null) {
                break missingId;
            }

            id = R.id.tv_invite_wait;
            TextView tvInviteWait = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteWait == null) {
                break missingId;
            }

            id = R.id.tv_promt;
            TextView tvPromt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPromt == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException.
            return new CCtRowGameInviteBinding((ConstraintLayout) rootView, btnCancel, btnInviteAgain,
                    btnSure, cdvTime, ivCover, tvInviteExpired, tvInviteWait, tvPromt);
        }
        // Example: if btn_cancel, btn_invite_again and btn_sure are found but cdv_time is not, id
        // is R.id.cdv_time and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
