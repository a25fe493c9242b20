/*
 * Binds a layout whose root is itself a TextView and has no child views to look up, so bind only
 * checks for null and casts the given view.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

public final class LibCtLayoutChatRoomBannerCloseBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LibCtLayoutChatRoomBannerCloseBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtLayoutChatRoomBannerCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtLayoutChatRoomBannerCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lib_ct_layout_chat_room_banner_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtLayoutChatRoomBannerCloseBinding bind(@NonNull View rootView) {
        // An explicit check is needed because there are no id lookups that would otherwise fail on
        // a null root; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        return new LibCtLayoutChatRoomBannerCloseBinding((TextView) rootView);
    }
}
