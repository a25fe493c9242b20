/*
 * Binds the dialog layout whose root is a FrameLayout and gives typed access to three text views,
 * an image, and cancel and confirm text views. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates without attaching, optionally adds the
 * root to parent, and hands the root to bind. bind looks up the five children in order and throws,
 * naming the first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicMarketProducerMyselfDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView days;

    @NonNull
    public final TextView tips;

    @NonNull
    public final ImageView titleSignUpInvitation;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, so instances come only from bind, after all five lookups have returned non-null
     * views.
     */
    private CVpMusicMarketProducerMyselfDialogBinding(@NonNull FrameLayout rootView,
            @NonNull TextView days, @NonNull TextView tips,
            @NonNull ImageView titleSignUpInvitation, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.days = days;
        this.tips = tips;
        this.titleSignUpInvitation = titleSignUpInvitation;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpMusicMarketProducerMyselfDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicMarketProducerMyselfDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater build layout parameters
        // from parent; through the one-argument overload parent is null, so the root's layout
        // parameters from the layout are not applied.
        View root = inflater.inflate(R.layout.c_vp_music_market_producer_myself_dialog, parent, false);
        // attachToParent true with a null parent throws at addView, which is why the one-argument
        // overload passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpMusicMarketProducerMyselfDialogBinding.bind(root);
    }

    @NonNull
    public static CVpMusicMarketProducerMyselfDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // If days and tips exist but title_sign_up_invitation does not, id holds
        // R.id.title_sign_up_invitation at the break, and tvCancel and tvConfirm are not searched.
        missingId: {
            id = R.id.days;
            TextView days = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (days == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title_sign_up_invitation;
            ImageView titleSignUpInvitation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleSignUpInvitation == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all five lookups succeed, so a missing
            // child is reported before a wrong root type would be.
            return new CVpMusicMarketProducerMyselfDialogBinding((FrameLayout) rootView, days, tips,
                    titleSignUpInvitation, tvCancel, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
