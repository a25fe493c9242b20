/*
 * Binds a layout whose root is itself a TextView, so bind performs no child lookups: it casts the
 * root and stores it both as the root and as tvEmpty.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpLayoutFollowChatRoomEmptyBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvEmpty;

    private CVpLayoutFollowChatRoomEmptyBinding(@NonNull TextView rootView,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutFollowChatRoomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutFollowChatRoomEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_layout_follow_chat_room_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutFollowChatRoomEmptyBinding bind(@NonNull View rootView) {
        // No missing-id path exists here, since no child is looked up; the null root is the only
        // case reported, by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvEmpty is the root view itself, so it and getRoot return one object; a root that is not
        // a TextView throws ClassCastException.
        TextView tvEmpty = (TextView) rootView;

        return new CVpLayoutFollowChatRoomEmptyBinding((TextView) rootView, tvEmpty);
    }
}
