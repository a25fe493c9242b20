/*
 * Binds the c_ct_item_conversationgroup_setting_user layout, exposing a RingAvatarView avatar, a
 * RingShapeTextView tvLabel and a TextView tvName under a FrameLayout root. The root is also
 * exposed as flItem, so flItem and getRoot return the same view. bind does the lookups; inflate
 * only creates the view and passes it on.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemConversationgroupSettingUserBinding implements ViewBinding {

    @NonNull
    public final RingAvatarView avatar;

    /**
     * bind fills this with the root itself; it is not found as a child.
     */
    @NonNull
    public final FrameLayout flItem;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RingShapeTextView tvLabel;

    @NonNull
    public final TextView tvName;

    private CCtItemConversationgroupSettingUserBinding(@NonNull FrameLayout frameLayout, @NonNull RingAvatarView ringAvatarView, @NonNull FrameLayout frameLayout2, @NonNull RingShapeTextView ringShapeTextView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.avatar = ringAvatarView;
        this.flItem = frameLayout2;
        this.tvLabel = ringShapeTextView;
        this.tvName = textView;
    }

    @NonNull
    public static CCtItemConversationgroupSettingUserBinding bind(@NonNull View view) {
        int id = R.id.avatar;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            id = R.id.tv_label;
            RingShapeTextView ringShapeTextView = (RingShapeTextView) ViewBindings.findChildViewById(view, id);
            if (ringShapeTextView != null) {
                id = R.id.tvName;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new CCtItemConversationgroupSettingUserBinding(frameLayout, ringAvatarView, frameLayout, ringShapeTextView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemConversationgroupSettingUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemConversationgroupSettingUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Creates the view unattached and adds it to viewGroup only when attachToParent is true,
        // which then needs a non-null viewGroup. bind runs in both cases, so a missing child is
        // reported even after the view has been added.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_conversationgroup_setting_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
