/*
 * Gives typed access to the views of the c_st_act_contact layout, whose root is a RelativeLayout,
 * including a nested binding for one section. inflate builds the layout, optionally adds it to a
 * parent and passes it to bind. bind looks up each required child by id in a fixed order and
 * throws, naming the first one missing. The layout_title child is not kept as a view; it is handed
 * to CStTitleLayoutBinding.bind, and the resulting binding is stored. Instances come only from
 * bind, and their references never change.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStActContactBinding implements ViewBinding {
    @NonNull
    public final EditText editSearch;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final FrameLayout flTranslucent;
    /**
     * The inflated view itself, returned by getRoot; bind casts the passed view to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Holds a binding object rather than a view; it wraps the child found by R.id.layout_title.
     */
    @NonNull
    public final CStTitleLayoutBinding layoutTitle;
    @NonNull
    public final LinearLayout llSecretAddContact;
    @NonNull
    public final LinearLayout llSecretSendMessageTips;
    @NonNull
    public final LinearLayout toolbarSearch;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvLine;
    @NonNull
    public final TextView tvSearchCancel;
    @NonNull
    public final TextView tvSearchClear;

    /**
     * Private, so only bind creates instances; arguments are stored unchecked, in the same order
     * bind passes them.
     */
    private CStActContactBinding(@NonNull RelativeLayout rootView, @NonNull EditText editSearch, @NonNull FrameLayout flContent, @NonNull FrameLayout flSearch, @NonNull FrameLayout flTranslucent, @NonNull CStTitleLayoutBinding layoutTitle, @NonNull LinearLayout llSecretAddContact, @NonNull LinearLayout llSecretSendMessageTips, @NonNull LinearLayout toolbarSearch, @NonNull TextView tvInvite, @NonNull TextView tvLine, @NonNull TextView tvSearchCancel, @NonNull TextView tvSearchClear) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.flContent = flContent;
        this.flSearch = flSearch;
        this.flTranslucent = flTranslucent;
        this.layoutTitle = layoutTitle;
        this.llSecretAddContact = llSecretAddContact;
        this.llSecretSendMessageTips = llSecretSendMessageTips;
        this.toolbarSearch = toolbarSearch;
        this.tvInvite = tvInvite;
        this.tvLine = tvLine;
        this.tvSearchCancel = tvSearchCancel;
        this.tvSearchClear = tvSearchClear;
    }

    @NonNull
    public static CStActContactBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the throw at the end names the view that was not
        // found; if tv_invite is absent, id is R.id.tv_invite when the chain falls through.
        int id = R.id.edit_search;
        EditText editSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editSearch != null) {
            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent != null) {
                id = R.id.fl_search;
                FrameLayout flSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flSearch != null) {
                    id = R.id.fl_translucent;
                    FrameLayout flTranslucent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flTranslucent != null) {
                        id = R.id.layout_title;
                        // Looked up as a plain View since it is only handed to
                        // CStTitleLayoutBinding.bind, never stored as is.
                        View layoutTitleView = ViewBindings.findChildViewById(rootView, id);
                        if (layoutTitleView != null) {
                            // id still reads R.id.layout_title here; any failure inside the nested
                            // bind is raised by that call, not by the throw below.
                            CStTitleLayoutBinding layoutTitle = CStTitleLayoutBinding.bind(layoutTitleView);
                            id = R.id.ll_secret_add_contact;
                            LinearLayout llSecretAddContact = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llSecretAddContact != null) {
                                id = R.id.ll_secret_send_message_tips;
                                LinearLayout llSecretSendMessageTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llSecretSendMessageTips != null) {
                                    id = R.id.toolbar_search;
                                    LinearLayout toolbarSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarSearch != null) {
                                        id = R.id.tv_invite;
                                        TextView tvInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvInvite != null) {
                                            id = R.id.tv_line;
                                            TextView tvLine = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvLine != null) {
                                                id = R.id.tv_search_cancel;
                                                TextView tvSearchCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvSearchCancel != null) {
                                                    id = R.id.tv_search_clear;
                                                    TextView tvSearchClear = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvSearchClear != null) {
                                                        // The root is cast only after every lookup succeeds,
                                                        // so a root that is not a RelativeLayout fails with
                                                        // ClassCastException here, not with the missing-view
                                                        // message.
                                                        return new CStActContactBinding((RelativeLayout) rootView, editSearch, flContent, flSearch, flTranslucent, layoutTitle, llSecretAddContact, llSecretSendMessageTips, toolbarSearch, tvInvite, tvLine, tvSearchCancel, tvSearchClear);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last id tried
        // identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActContactBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach; the caller must add the returned root itself if it needs it in
        // a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStActContactBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new view, not the parent; viewGroup is
        // still passed so it can provide layout parameters.
        View view = layoutInflater.inflate(R.layout.c_st_act_contact, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true; the view is added before
            // bind runs, so it stays attached even if bind then throws.
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
