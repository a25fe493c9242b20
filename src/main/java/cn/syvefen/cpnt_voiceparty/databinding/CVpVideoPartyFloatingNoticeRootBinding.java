/*
 * Binds the layout R.layout.c_vp_video_party_floating_notice_root, whose top view is a
 * VideoPartyFloatingNoticeAnimLayout holding a first and a last VideoPartyFloatingNoticeAnimItem.
 * bind casts the root to that layout type, exposing it both through getRoot and as
 * enterVideoPartyMsgRoot. It then finds the two items by id and throws naming whichever is missing
 * first. inflate creates the tree, optionally adds it to a parent and hands it to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.widget.VideoPartyFloatingNoticeAnimItem;
import cn.syvefen.cpnt_voiceparty.videoparty.widget.VideoPartyFloatingNoticeAnimLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpVideoPartyFloatingNoticeRootBinding implements ViewBinding {
    /**
     * Typed as the custom layout rather than a generic View, so getRoot returns it without the
     * caller needing a cast.
     */
    @NonNull
    private final VideoPartyFloatingNoticeAnimLayout rootView;

    @NonNull
    public final VideoPartyFloatingNoticeAnimLayout enterVideoPartyMsgRoot;

    @NonNull
    public final VideoPartyFloatingNoticeAnimItem firstItemLayout;

    @NonNull
    public final VideoPartyFloatingNoticeAnimItem lastItemLayout;

    private CVpVideoPartyFloatingNoticeRootBinding(
            @NonNull VideoPartyFloatingNoticeAnimLayout rootView,
            @NonNull VideoPartyFloatingNoticeAnimLayout enterVideoPartyMsgRoot,
            @NonNull VideoPartyFloatingNoticeAnimItem firstItemLayout,
            @NonNull VideoPartyFloatingNoticeAnimItem lastItemLayout) {
        this.rootView = rootView;
        this.enterVideoPartyMsgRoot = enterVideoPartyMsgRoot;
        this.firstItemLayout = firstItemLayout;
        this.lastItemLayout = lastItemLayout;
    }

    @Override
    @NonNull
    public VideoPartyFloatingNoticeAnimLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpVideoPartyFloatingNoticeRootBinding bind(@NonNull View rootView) {
        // The root cast runs before any id is set, so a root of the wrong type throws
        // ClassCastException and never reaches the missing-id path that reads id.
        int id;
        missingId: {
            // The root layout doubles as enterVideoPartyMsgRoot.
            VideoPartyFloatingNoticeAnimLayout enterVideoPartyMsgRoot = (VideoPartyFloatingNoticeAnimLayout) rootView;

            id = R.id.firstItemLayout;
            VideoPartyFloatingNoticeAnimItem firstItemLayout = (VideoPartyFloatingNoticeAnimItem) ViewBindings.findChildViewById(rootView, id);
            if (firstItemLayout == null) {
                break missingId;
            }

            id = R.id.lastItemLayout;
            VideoPartyFloatingNoticeAnimItem lastItemLayout = (VideoPartyFloatingNoticeAnimItem) ViewBindings.findChildViewById(rootView, id);
            if (lastItemLayout == null) {
                break missingId;
            }

            // The root argument and enterVideoPartyMsgRoot both come from casting the same
            // rootView, so they are one object and changes through either field show in the other.
            return new CVpVideoPartyFloatingNoticeRootBinding((VideoPartyFloatingNoticeAnimLayout) rootView, enterVideoPartyMsgRoot, firstItemLayout, lastItemLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpVideoPartyFloatingNoticeRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpVideoPartyFloatingNoticeRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params; addView attaches it when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_video_party_floating_notice_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
