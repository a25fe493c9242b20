/*
 * Binds the chat room category item layout, a FrameLayout root with a tag text and a red-dot view,
 * to a typed holder. inflate creates the views from the layout resource, and bind resolves both
 * children by id, failing on the first one that is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemChatRoomClassfiyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final RingRedDotView watchTip;

    /**
     * Private, so instances come only from bind once both views are found.
     */
    private CVpItemChatRoomClassfiyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTag,
            @NonNull RingRedDotView watchTip) {
        this.rootView = rootView;
        this.tvTag = tvTag;
        this.watchTip = watchTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatRoomClassfiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemChatRoomClassfiyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens through addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_chat_room_classfiy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemChatRoomClassfiyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break reports the right view: tv_tag is checked
        // first, then watch_tip.
        missingId: {
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.watch_tip;
            RingRedDotView watchTip = ViewBindings.findChildViewById(rootView, id);
            if (watchTip == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new CVpItemChatRoomClassfiyBinding((FrameLayout) rootView, tvTag, watchTip);
        }
        // For example, if watch_tip is absent, id holds R.id.watch_tip and its resource name is
        // placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
