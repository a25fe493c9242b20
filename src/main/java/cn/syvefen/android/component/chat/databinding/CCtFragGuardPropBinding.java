/*
 * Binds a layout whose root is a RelativeLayout to typed references: an avatar frame, a ring
 * avatar, an introduction row, a prop list and two text views. Both inflate overloads create the
 * root and pass it to bind, and callers holding an already inflated root can call bind directly.
 * bind looks up six ids in a fixed order and throws on the first one that is absent; otherwise it
 * hands every view to the private constructor, so each field of a built instance refers to a view
 * that existed at bind time.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFragGuardPropBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final LinearLayout ivIntroduction;
    /**
     * Holds the root itself, not a child. bind casts rootView and passes that one object twice, so
     * this field and getRoot() return the same view.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final EasyRecyclerView rvProp;
    @NonNull
    public final TextView tvGiftIntroduce;
    @NonNull
    public final TextView tvGive;

    private CCtFragGuardPropBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar, @NonNull RingAvatarView ivAvatar, @NonNull LinearLayout ivIntroduction, @NonNull RelativeLayout rootLayout, @NonNull EasyRecyclerView rvProp, @NonNull TextView tvGiftIntroduce, @NonNull TextView tvGive) {
        this.rootView = rootView;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivIntroduction = ivIntroduction;
        this.rootLayout = rootLayout;
        this.rvProp = rvProp;
        this.tvGiftIntroduce = tvGiftIntroduce;
        this.tvGive = tvGive;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragGuardPropBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragGuardPropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout's own root instead of the parent, which is
        // what bind expects. The parent still supplies layout params, and the attach happens
        // explicitly below. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_frag_guard_prop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragGuardPropBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fl_avatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_introduction;
            LinearLayout ivIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroduction == null) {
                break missingId;
            }

            // The root is cast, not looked up, so bind needs a RelativeLayout root. Any other root
            // passes the first three lookups and then throws ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rv_prop;
            EasyRecyclerView rvProp = ViewBindings.findChildViewById(rootView, id);
            if (rvProp == null) {
                break missingId;
            }

            id = R.id.tv_gift_introduce;
            TextView tvGiftIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_give;
            TextView tvGive = ViewBindings.findChildViewById(rootView, id);
            if (tvGive == null) {
                break missingId;
            }

            return new CCtFragGuardPropBinding((RelativeLayout) rootView, flAvatar, ivAvatar,
                    ivIntroduction, rootLayout, rvProp, tvGiftIntroduce, tvGive);
        }
        // Example: if fl_avatar and iv_avatar resolve but iv_introduction does not, id still holds
        // R.id.iv_introduction. The message then ends with that view's full resource name, in the
        // form package:id/iv_introduction.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
