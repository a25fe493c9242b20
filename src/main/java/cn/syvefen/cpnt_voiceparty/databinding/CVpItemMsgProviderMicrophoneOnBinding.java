/*
 * Binds the microphone-on message item layout, whose root is a CardView holding an avatar, an
 * agree button and content text. Every inflate call ends in bind, which resolves three child IDs
 * in order and builds the object only if all of them are present; otherwise it throws naming the
 * first absent one.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderMicrophoneOnBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final TextView tvAgreeMicro;
    @NonNull
    public final TextView tvContent;

    /**
     * Called only from bind, after all three lookups have returned views.
     */
    private CVpItemMsgProviderMicrophoneOnBinding(@NonNull CardView rootView,
                                                  @NonNull RingAvatarView ivAvatar,
                                                  @NonNull TextView tvAgreeMicro,
                                                  @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAgreeMicro = tvAgreeMicro;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderMicrophoneOnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the item detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderMicrophoneOnBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from returning parent; the root is attached by hand below when
        // requested.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_microphone_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderMicrophoneOnBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, which the throw reports after a break.
        int id;
        missingId:
        {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // If ivAvatar was found but tvAgreeMicro is missing, the break below leaves id at
            // tvAgreeMicro, and tvContent is never looked up.
            id = R.id.tvAgreeMicro;
            TextView tvAgreeMicro = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeMicro == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new CVpItemMsgProviderMicrophoneOnBinding((CardView) rootView, ivAvatar, tvAgreeMicro, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
