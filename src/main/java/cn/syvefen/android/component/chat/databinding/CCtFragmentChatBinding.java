/*
 * Binds the c_ct_fragment_chat layout to typed final fields: a tab bar and view pager, a
 * status-bar view, and a notification tip row with its text, open control and close control. The
 * two inflate overloads create the root and delegate to bind. bind checks each of seven required
 * ids in turn and either builds the binding or throws an exception naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ViewPager chatPager;
    @NonNull
    public final FrameLayout closeNotifyTip;
    @NonNull
    public final FrameLayout ivOpenNotify;
    @NonNull
    public final RelativeLayout rlNotifyTip;
    /**
     * Declared as a plain View, so a view of any class under R.id.statusBarView satisfies the
     * lookup.
     */
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TabLayout tabTitleBar;
    @NonNull
    public final TextView tvNotify;

    private CCtFragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager chatPager, @NonNull FrameLayout closeNotifyTip, @NonNull FrameLayout ivOpenNotify, @NonNull RelativeLayout rlNotifyTip, @NonNull View statusBarView, @NonNull TabLayout tabTitleBar, @NonNull TextView tvNotify) {
        this.rootView = rootView;
        this.chatPager = chatPager;
        this.closeNotifyTip = closeNotifyTip;
        this.ivOpenNotify = ivOpenNotify;
        this.rlNotifyTip = rlNotifyTip;
        this.statusBarView = statusBarView;
        this.tabTitleBar = tabTitleBar;
        this.tvNotify = tvNotify;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout params from the root's XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout's root instead of the parent, which bind
        // expects. The explicit addView then attaches it when asked, and that path needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentChatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.chatPager;
            // The generic lookup result is cast to ViewPager at this assignment. A view with this
            // id but another class throws ClassCastException instead of breaking out.
            ViewPager chatPager = ViewBindings.findChildViewById(rootView, id);
            if (chatPager == null) {
                break missingId;
            }

            id = R.id.close_notify_tip;
            FrameLayout closeNotifyTip = ViewBindings.findChildViewById(rootView, id);
            if (closeNotifyTip == null) {
                break missingId;
            }

            id = R.id.iv_open_notify;
            FrameLayout ivOpenNotify = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenNotify == null) {
                break missingId;
            }

            id = R.id.rl_notify_tip;
            RelativeLayout rlNotifyTip = ViewBindings.findChildViewById(rootView, id);
            if (rlNotifyTip == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tab_title_bar;
            TabLayout tabTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (tabTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_notify;
            TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvNotify == null) {
                break missingId;
            }

            // rootView is cast rather than found, so a root that is not a RelativeLayout passes
            // all seven lookups and only then throws ClassCastException here.
            return new CCtFragmentChatBinding((RelativeLayout) rootView, chatPager, closeNotifyTip,
                    ivOpenNotify, rlNotifyTip, statusBarView, tabTitleBar, tvNotify);
        }
        // Example: if chatPager is found but close_notify_tip is not, id is left at
        // R.id.close_notify_tip. The exception message then ends with package:id/close_notify_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
