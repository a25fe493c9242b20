/*
 * View binding for the message screen layout: the static inflate methods create the view tree from
 * R.layout.c_ct_fragment_msg, and bind resolves each required child by id into public final
 * fields. bind checks the ids in a fixed order, and the first one it cannot find stops the process
 * with a NullPointerException naming that id. A successful bind therefore yields an object whose
 * references are all non-null. The search-empty area is held as its own nested
 * CCtLayoutEmptyResultBinding, not as a plain view. The root is a HandleDispatchRelativeLayout
 * that is exposed twice, through getRoot() and through rlMsgRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.HandleDispatchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentMsgBinding implements ViewBinding {
    /**
     * The same object as rlMsgRoot, because bind passes the root view into both constructor slots.
     */
    @NonNull
    private final HandleDispatchRelativeLayout rootView;
    @NonNull
    public final LottieAnimationView bgMeeting;
    @NonNull
    public final SuperRecyclerView conversationList;
    @NonNull
    public final CommonSearchView etSearchView;
    @NonNull
    public final FrameLayout flBannerContainer;
    @NonNull
    public final ImageView imgShadow;
    @NonNull
    public final View lineChat;
    @NonNull
    public final LinearLayout llChat;
    @NonNull
    public final LinearLayout llChatHistroy;
    @NonNull
    public final LinearLayout llContract;
    @NonNull
    public final LinearLayout llEmptyContainer;
    /**
     * A nested binding built from the view with id ll_search_empty, so callers reach that included
     * layout's children through it.
     */
    @NonNull
    public final CCtLayoutEmptyResultBinding llSearchEmpty;
    @NonNull
    public final CoordinatorLayout msgContainer;
    @NonNull
    public final RelativeLayout rlChatHistory;
    @NonNull
    public final RelativeLayout rlContact;
    @NonNull
    public final RelativeLayout rlList;
    @NonNull
    public final HandleDispatchRelativeLayout rlMsgRoot;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvContact;

    /**
     * Private because bind is the only caller, and it calls this only after every lookup has
     * returned a view.
     */
    private CCtFragmentMsgBinding(@NonNull HandleDispatchRelativeLayout rootView,
                                  @NonNull LottieAnimationView bgMeeting,
                                  @NonNull SuperRecyclerView conversationList,
                                  @NonNull CommonSearchView etSearchView,
                                  @NonNull FrameLayout flBannerContainer,
                                  @NonNull ImageView imgShadow,
                                  @NonNull View lineChat,
                                  @NonNull LinearLayout llChat,
                                  @NonNull LinearLayout llChatHistroy,
                                  @NonNull LinearLayout llContract,
                                  @NonNull LinearLayout llEmptyContainer,
                                  @NonNull CCtLayoutEmptyResultBinding llSearchEmpty,
                                  @NonNull CoordinatorLayout msgContainer,
                                  @NonNull RelativeLayout rlChatHistory,
                                  @NonNull RelativeLayout rlContact,
                                  @NonNull RelativeLayout rlList,
                                  @NonNull HandleDispatchRelativeLayout rlMsgRoot,
                                  @NonNull TextView tvChat,
                                  @NonNull TextView tvContact) {
        this.rootView = rootView;
        this.bgMeeting = bgMeeting;
        this.conversationList = conversationList;
        this.etSearchView = etSearchView;
        this.flBannerContainer = flBannerContainer;
        this.imgShadow = imgShadow;
        this.lineChat = lineChat;
        this.llChat = llChat;
        this.llChatHistroy = llChatHistroy;
        this.llContract = llContract;
        this.llEmptyContainer = llEmptyContainer;
        this.llSearchEmpty = llSearchEmpty;
        this.msgContainer = msgContainer;
        this.rlChatHistory = rlChatHistory;
        this.rlContact = rlContact;
        this.rlList = rlList;
        this.rlMsgRoot = rlMsgRoot;
        this.tvChat = tvChat;
        this.tvContact = tvContact;
    }

    @Override
    @NonNull
    public HandleDispatchRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout root gets no layout params from a parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attach set to false lets the parent's layout params apply to the root
        // while bind still runs on a tree that is not yet attached. If attachToParent is true,
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_fragment_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was added to the parent, so a missing id
        // fails here as well.
        return bind(root);
    }

    @NonNull
    public static CCtFragmentMsgBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name below.
        int id;
        // Every failed lookup breaks out of this labeled block with id still holding the id that
        // failed. Normal completion returns from inside the block, so the code after it runs only
        // on a failure.
        missingId: {
            id = R.id.bg_meeting;
            LottieAnimationView bgMeeting = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (bgMeeting == null) {
                break missingId;
            }

            id = R.id.conversation_list;
            SuperRecyclerView conversationList = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (conversationList == null) {
                break missingId;
            }

            id = R.id.etSearchView;
            CommonSearchView etSearchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (etSearchView == null) {
                break missingId;
            }

            id = R.id.fl_banner_container;
            FrameLayout flBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBannerContainer == null) {
                break missingId;
            }

            id = R.id.img_shadow;
            ImageView imgShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgShadow == null) {
                break missingId;
            }

            id = R.id.line_chat;
            // lineChat is kept as a plain View, so no cast is needed.
            View lineChat = ViewBindings.findChildViewById(rootView, id);
            if (lineChat == null) {
                break missingId;
            }

            id = R.id.ll_chat;
            LinearLayout llChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChat == null) {
                break missingId;
            }

            id = R.id.ll_chat_histroy;
            LinearLayout llChatHistroy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChatHistroy == null) {
                break missingId;
            }

            id = R.id.ll_contract;
            LinearLayout llContract = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContract == null) {
                break missingId;
            }

            id = R.id.ll_empty_container;
            LinearLayout llEmptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEmptyContainer == null) {
                break missingId;
            }

            id = R.id.ll_search_empty;
            View llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llSearchEmpty == null) {
                break missingId;
            }
            // The nested binding is created only after a null check on its root view, so it is
            // never handed a null view.
            CCtLayoutEmptyResultBinding binding_llSearchEmpty = CCtLayoutEmptyResultBinding.bind(llSearchEmpty);

            id = R.id.msg_container;
            CoordinatorLayout msgContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (msgContainer == null) {
                break missingId;
            }

            id = R.id.rl_chat_history;
            RelativeLayout rlChatHistory = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlChatHistory == null) {
                break missingId;
            }

            id = R.id.rl_contact;
            RelativeLayout rlContact = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContact == null) {
                break missingId;
            }

            id = R.id.rl_list;
            RelativeLayout rlList = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlList == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches beneath rootView and does not check rootView
            // itself, so the root is cast directly instead of being looked up. A root of any other
            // class throws a ClassCastException here.
            HandleDispatchRelativeLayout rlMsgRoot = (HandleDispatchRelativeLayout) rootView;

            id = R.id.tv_chat;
            TextView tvChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            // rootView appears both as the binding root and, as rlMsgRoot, among the named views.
            return new CCtFragmentMsgBinding((HandleDispatchRelativeLayout) rootView, bgMeeting,
                    conversationList, etSearchView, flBannerContainer, imgShadow, lineChat, llChat,
                    llChatHistroy, llContract, llEmptyContainer, binding_llSearchEmpty,
                    msgContainer, rlChatHistory, rlContact, rlList, rlMsgRoot, tvChat, tvContact);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. For example,
        // if tv_contact is the missing view, id still holds R.id.tv_contact, and the message ends
        // with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
