/*
 * Binds the c_vp_view_heart_beat_mode layout, a ConstraintLayout root whose descendants include a
 * nested ConstraintLayout, a HeartBeatStateView, a HeartBeatOfficialView, a HeartBeatSelectView
 * and eleven HeartBeatUser views: eight seats plus guest, host and owner. The inflate overloads
 * create the tree and pass its root to bind. bind resolves all fifteen children by ID and gives
 * them to the private constructor, so a constructed binding holds only non-null views. A missing
 * ID aborts binding with a NullPointerException naming it; otherwise callers address each seat or
 * role view directly through the public final fields.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatOfficialView;
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatSelectView;
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatStateView;
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatUser;

import androidx.viewbinding.ViewBindings;

public final class CVpViewHeartBeatModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by ID beneath the root, distinct from rootView even though both
     * have the same type.
     */
    @NonNull
    public final ConstraintLayout heartBeatContainer;

    @NonNull
    public final HeartBeatStateView heartState;

    @NonNull
    public final HeartBeatOfficialView officialView;

    /**
     * The eight seat fields are declared in alphabetical order of their names, not seat order, and
     * bind and the constructor follow the same ordering.
     */
    @NonNull
    public final HeartBeatUser seatEight;

    @NonNull
    public final HeartBeatUser seatFive;

    @NonNull
    public final HeartBeatUser seatFour;

    @NonNull
    public final HeartBeatUser seatOne;

    @NonNull
    public final HeartBeatUser seatSeven;

    @NonNull
    public final HeartBeatUser seatSix;

    @NonNull
    public final HeartBeatUser seatThree;

    @NonNull
    public final HeartBeatUser seatTwo;

    @NonNull
    public final HeartBeatSelectView selectView;

    /**
     * userGuest, userHost and userOwner share the HeartBeatUser type with the seats, so only the
     * field name tells a role view from a seat.
     */
    @NonNull
    public final HeartBeatUser userGuest;

    @NonNull
    public final HeartBeatUser userHost;

    @NonNull
    public final HeartBeatUser userOwner;

    /**
     * Sixteen parameters, eleven of them HeartBeatUser; the compiler cannot catch two of those
     * being swapped, so the call in bind must list them in exactly this order.
     */
    private CVpViewHeartBeatModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout heartBeatContainer, @NonNull HeartBeatStateView heartState,
            @NonNull HeartBeatOfficialView officialView, @NonNull HeartBeatUser seatEight,
            @NonNull HeartBeatUser seatFive, @NonNull HeartBeatUser seatFour,
            @NonNull HeartBeatUser seatOne, @NonNull HeartBeatUser seatSeven,
            @NonNull HeartBeatUser seatSix, @NonNull HeartBeatUser seatThree,
            @NonNull HeartBeatUser seatTwo, @NonNull HeartBeatSelectView selectView,
            @NonNull HeartBeatUser userGuest, @NonNull HeartBeatUser userHost,
            @NonNull HeartBeatUser userOwner) {
        this.rootView = rootView;
        this.heartBeatContainer = heartBeatContainer;
        this.heartState = heartState;
        this.officialView = officialView;
        this.seatEight = seatEight;
        this.seatFive = seatFive;
        this.seatFour = seatFour;
        this.seatOne = seatOne;
        this.seatSeven = seatSeven;
        this.seatSix = seatSix;
        this.seatThree = seatThree;
        this.seatTwo = seatTwo;
        this.selectView = selectView;
        this.userGuest = userGuest;
        this.userHost = userHost;
        this.userOwner = userOwner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewHeartBeatModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewHeartBeatModeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root instead of parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_view_heart_beat_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewHeartBeatModeBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so after a break it identifies the failing view;
        // for example, if only seatSix is absent, the lookups through seatSeven succeed and the
        // message names seatSix.
        int id;
        missingId: {
            id = R.id.heartBeatContainer;
            ConstraintLayout heartBeatContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (heartBeatContainer == null) {
                break missingId;
            }

            id = R.id.heartState;
            HeartBeatStateView heartState = (HeartBeatStateView) ViewBindings.findChildViewById(rootView, id);
            if (heartState == null) {
                break missingId;
            }

            id = R.id.officialView;
            HeartBeatOfficialView officialView = (HeartBeatOfficialView) ViewBindings.findChildViewById(rootView, id);
            if (officialView == null) {
                break missingId;
            }

            // Lookups run alphabetically, so seatEight is resolved before seatOne; a layout
            // missing both seatOne and seatTwo reports seatOne because it comes first in this
            // order.
            id = R.id.seatEight;
            HeartBeatUser seatEight = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatEight == null) {
                break missingId;
            }

            id = R.id.seatFive;
            HeartBeatUser seatFive = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatFive == null) {
                break missingId;
            }

            id = R.id.seatFour;
            HeartBeatUser seatFour = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatFour == null) {
                break missingId;
            }

            id = R.id.seatOne;
            HeartBeatUser seatOne = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatOne == null) {
                break missingId;
            }

            id = R.id.seatSeven;
            HeartBeatUser seatSeven = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatSeven == null) {
                break missingId;
            }

            id = R.id.seatSix;
            HeartBeatUser seatSix = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatSix == null) {
                break missingId;
            }

            id = R.id.seatThree;
            HeartBeatUser seatThree = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatThree == null) {
                break missingId;
            }

            id = R.id.seatTwo;
            HeartBeatUser seatTwo = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (seatTwo == null) {
                break missingId;
            }

            // selectView is resolved between the seats and the role views; its failure, like any
            // other, skips construction entirely, so no partly filled binding is returned.
            id = R.id.selectView;
            HeartBeatSelectView selectView = (HeartBeatSelectView) ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            id = R.id.userGuest;
            HeartBeatUser userGuest = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (userGuest == null) {
                break missingId;
            }

            id = R.id.userHost;
            HeartBeatUser userHost = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (userHost == null) {
                break missingId;
            }

            id = R.id.userOwner;
            HeartBeatUser userOwner = (HeartBeatUser) ViewBindings.findChildViewById(rootView, id);
            if (userOwner == null) {
                break missingId;
            }

            // The root cast assumes the layout's top-level view is a ConstraintLayout; any other
            // root type throws ClassCastException here after all fifteen lookups succeeded.
            return new CVpViewHeartBeatModeBinding((ConstraintLayout) rootView, heartBeatContainer,
                    heartState, officialView, seatEight, seatFive, seatFour, seatOne, seatSeven,
                    seatSix, seatThree, seatTwo, selectView, userGuest, userHost, userOwner);
        }
        // getResourceName turns the integer ID into its qualified resource name, so the message
        // reads as the view's name in the layout rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
