/*
 * Connects the views inflated from R.layout.c_vp_fragment_room_wechat_invite_number to typed
 * fields. inflate inflates without attaching, optionally adds the view to the parent, then calls
 * bind. bind looks up five children in declaration order, casts the root to RelativeLayout, and
 * passes everything to the private constructor. The first child not found ends bind with a
 * NullPointerException naming its id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentRoomWechatInviteNumberBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnOpenQq and btnOpenWechat are typed as TextView. The views under btn_open_qq and
     * btn_open_wechat must therefore be TextViews or subclasses, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView btnOpenQq;

    @NonNull
    public final TextView btnOpenWechat;

    @NonNull
    public final TextView inviteHint;

    @NonNull
    public final LinearLayout layoutTip;

    @NonNull
    public final TextView tvRoomName;

    private CVpFragmentRoomWechatInviteNumberBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnOpenQq, @NonNull TextView btnOpenWechat,
            @NonNull TextView inviteHint, @NonNull LinearLayout layoutTip,
            @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.btnOpenQq = btnOpenQq;
        this.btnOpenWechat = btnOpenWechat;
        this.inviteHint = inviteHint;
        this.layoutTip = layoutTip;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentRoomWechatInviteNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. parent is otherwise used only for layout
     * params, since inflation itself never attaches.
     */
    @NonNull
    public static CVpFragmentRoomWechatInviteNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_fragment_room_wechat_invite_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentRoomWechatInviteNumberBinding bind(@NonNull View rootView) {
        // This tracks the lookup in progress, so the shared error path can name whichever view was
        // absent.
        int id;
        missingId: {
            id = R.id.btn_open_qq;
            TextView btnOpenQq = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOpenQq == null) {
                break missingId;
            }

            id = R.id.btn_open_wechat;
            TextView btnOpenWechat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOpenWechat == null) {
                break missingId;
            }

            id = R.id.invite_hint;
            TextView inviteHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteHint == null) {
                break missingId;
            }

            id = R.id.layout_tip;
            LinearLayout layoutTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTip == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            // The root is cast only here, after all five children are found, so a missing child is
            // reported before a wrong root type.
            return new CVpFragmentRoomWechatInviteNumberBinding((RelativeLayout) rootView,
                    btnOpenQq, btnOpenWechat, inviteHint, layoutTip, tvRoomName);
        }
        // For example, if only tv_room_name is missing, the four earlier lookups pass, id holds
        // R.id.tv_room_name, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
