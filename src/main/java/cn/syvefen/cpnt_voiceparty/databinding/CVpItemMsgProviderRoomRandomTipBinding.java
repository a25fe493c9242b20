/*
 * Inflates the c_vp_item_msg_provider_room_random_tip layout and binds two TextViews, tvContent
 * and tvUpdate, under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * finds both ids or throws an exception naming the first absent one.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderRoomRandomTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUpdate;

    private CVpItemMsgProviderRoomRandomTipBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderRoomRandomTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderRoomRandomTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; with attachToRoot false, the call returns the
        // inflated root that bind expects.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_room_random_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderRoomRandomTipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when tvContent was found; if both views are absent, the message names
            // tvContent, since it is checked first.
            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            return new CVpItemMsgProviderRoomRandomTipBinding((LinearLayout) rootView, tvContent,
                    tvUpdate);
        }
        // getResourceName gives the full name of the missing id, which is appended to the fixed
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
