/*
 * Binds the connection-request dialog layout: an avatar, a medal container, a title, a content
 * text and two text buttons. bind looks up each view by ID in a fixed order under the given root
 * and throws on the first one that is absent. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and then hand the root to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import androidx.viewbinding.ViewBindings;

/**
 * All six view fields are final and non-null once an instance exists, because the private
 * constructor is only reached after every lookup succeeds.
 */
public final class CVpDialogVideoPartyRequestConnectBinding implements ViewBinding {
    @NonNull
    public final RingAvatarView avHeadView;
    @NonNull
    public final TextView btnAgreeConnect;
    @NonNull
    public final TextView btnIgnore;
    @NonNull
    public final MedalContainerView medalContainerView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores the root and the six views in the order bind passes them; three of the parameters are
     * TextView, so their order matters.
     */
    private CVpDialogVideoPartyRequestConnectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avHeadView, @NonNull TextView btnAgreeConnect, @NonNull TextView btnIgnore,
            @NonNull MedalContainerView medalContainerView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avHeadView = avHeadView;
        this.btnAgreeConnect = btnAgreeConnect;
        this.btnIgnore = btnIgnore;
        this.medalContainerView = medalContainerView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CVpDialogVideoPartyRequestConnectBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block while id still holds that view's ID, and only
        // that first missing ID is reported.
        missingId: {
            id = R.id.avHeadView;
            // The cast runs before the null check, so a view of the wrong class throws
            // ClassCastException rather than the missing-view error.
            RingAvatarView avHeadView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avHeadView == null) {
                break missingId;
            }

            id = R.id.btnAgreeConnect;
            TextView btnAgreeConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAgreeConnect == null) {
                break missingId;
            }

            id = R.id.btnIgnore;
            TextView btnIgnore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnIgnore == null) {
                break missingId;
            }

            id = R.id.medalContainerView;
            MedalContainerView medalContainerView = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (medalContainerView == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a layout with a different root type
            // fails at this point.
            return new CVpDialogVideoPartyRequestConnectBinding((ConstraintLayout) rootView, avHeadView,
                    btnAgreeConnect, btnIgnore, medalContainerView, tvContent, tvTitle);
        }
        // Turns the numeric ID into its resource name for the exception message, so a missing
        // tvTitle gives a message ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogVideoPartyRequestConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogVideoPartyRequestConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back; parent, if given, only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.c_vp_dialog_video_party_request_connect, parent, false);
        // Attaching happens by hand, and parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
