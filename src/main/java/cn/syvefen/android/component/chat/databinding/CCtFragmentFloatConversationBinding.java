/*
 * Binds the views of the c_ct_fragment_float_conversation layout to typed final fields, so callers
 * do not repeat id lookups. Either inflate overload inflates that layout and hands the root to
 * bind; callers holding an already inflated root can call bind directly. bind resolves eight child
 * ids in a fixed order and calls the private constructor only when all of them are found.
 * Otherwise it throws a NullPointerException that names the id that failed. An instance holds
 * nothing but these references, and getRoot returns the same root that bind received.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.floatconversation.FloatChatMediaMenu;
import cn.syvefen.android.view.SwitchRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentFloatConversationBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to LinearLayout; llRoot points at this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FloatChatMediaMenu chatMediaMenu;

    @NonNull
    public final ImageView imvSwitchFull;

    @NonNull
    public final ImageView ivClose;

    /**
     * The project's SwitchRecyclerView type. If the layout puts another view class under
     * list_conversation, bind's cast throws ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final SwitchRecyclerView listConversation;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final SwipeRefreshLayout refreshConversation;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvSignatureName;

    private CCtFragmentFloatConversationBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FloatChatMediaMenu chatMediaMenu,
            @NonNull ImageView imvSwitchFull, @NonNull ImageView ivClose,
            @NonNull SwitchRecyclerView listConversation, @NonNull LinearLayout llRoot,
            @NonNull SwipeRefreshLayout refreshConversation, @NonNull ConstraintLayout topBar,
            @NonNull TextView tvSignatureName) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.chatMediaMenu = chatMediaMenu;
        this.imvSwitchFull = imvSwitchFull;
        this.ivClose = ivClose;
        this.listConversation = listConversation;
        this.llRoot = llRoot;
        this.refreshConversation = refreshConversation;
        this.topBar = topBar;
        this.tvSignatureName = tvSignatureName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
     * parent; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static CCtFragmentFloatConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentFloatConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, so the parent only supplies
        // layout params and the addView below does the attaching. If attachToParent is true while
        // parent is null, that addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_fragment_float_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentFloatConversationBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        // The labeled block gives every failed lookup a single exit. Each step stores its id in id
        // before it searches, so after a break id still holds the id that was not found.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById searches the root's descendants but never the root itself, so only
            // children can be resolved this way.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.chat_media_menu;
            FloatChatMediaMenu chatMediaMenu = (FloatChatMediaMenu) ViewBindings.findChildViewById(rootView, id);
            if (chatMediaMenu == null) {
                break missingId;
            }

            id = R.id.imv_switch_full;
            ImageView imvSwitchFull = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvSwitchFull == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.list_conversation;
            SwitchRecyclerView listConversation = (SwitchRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listConversation == null) {
                break missingId;
            }

            // llRoot is not searched for; it is rootView cast to LinearLayout. This step cannot
            // fail, and id keeps its previous value here.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.refresh_conversation;
            SwipeRefreshLayout refreshConversation = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshConversation == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_signature_name;
            TextView tvSignatureName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureName == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. rootView is cast again for the private
            // field, so llRoot and getRoot() return the same object.
            return new CCtFragmentFloatConversationBinding((LinearLayout) rootView, appBarLayout,
                    chatMediaMenu, imvSwitchFull, ivClose, listConversation, llRoot,
                    refreshConversation, topBar, tvSignatureName);
        }
        // Example: if tv_signature_name is absent, id equals R.id.tv_signature_name at the break,
        // and getResourceName gives a name of the form package:id/tv_signature_name, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
