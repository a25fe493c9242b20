/*
 * Gives typed access to the c_vp_item_msg_provider_turn_to_sing layout, whose ConstraintLayout
 * root is exposed both by getRoot and as sendContainer. inflate creates the layout and passes its
 * root to bind. bind looks up only tvContent by id and throws if it is absent.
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

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderTurnToSingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout sendContainer;
    @NonNull
    public final TextView tvContent;

    private CVpItemMsgProviderTurnToSingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout sendContainer, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.sendContainer = sendContainer;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderTurnToSingBinding bind(@NonNull View rootView) {
        // sendContainer is taken as the root itself rather than searched for, since
        // findChildViewById looks only below the root. The cast runs before any lookup, so a root
        // that is not a ConstraintLayout fails with ClassCastException first.
        ConstraintLayout sendContainer = (ConstraintLayout) rootView;

        int id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent != null) {
            return new CVpItemMsgProviderTurnToSingBinding((ConstraintLayout) rootView, sendContainer,
                    tvContent);
        }

        // Reached only when tvContent is missing; id still holds R.id.tvContent, and its resource
        // name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpItemMsgProviderTurnToSingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderTurnToSingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_turn_to_sing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
