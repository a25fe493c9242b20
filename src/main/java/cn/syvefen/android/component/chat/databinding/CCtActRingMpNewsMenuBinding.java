/*
 * Binds the views of the c_ct_act_ring_mp_news_menu layout into one object whose public final
 * fields give typed access to a navigation bar, three switch images, several setting rows and a
 * text label, all under a ScrollView root. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or call bind on a view tree they already hold. bind
 * looks up each child by resource id in a fixed order and stops at the first one it cannot find. A
 * binding it returns therefore has every field set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActRingMpNewsMenuBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers see the root with its concrete
     * ScrollView type.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final CommonNavigateBar commonNavBar;
    @NonNull
    public final ImageView hideSwitch;
    @NonNull
    public final LinearLayout llHundanAvatar;
    @NonNull
    public final ConstraintLayout setHideChat;
    @NonNull
    public final ConstraintLayout setSmallTalk;
    @NonNull
    public final LinearLayout setToppedChat;
    @NonNull
    public final TextView smallTalkContent;
    @NonNull
    public final ImageView smallTalkSwitch;
    @NonNull
    public final ImageView toppedSwitch;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null before calling this.
     */
    private CCtActRingMpNewsMenuBinding(@NonNull ScrollView rootView,
            @NonNull CommonNavigateBar commonNavBar, @NonNull ImageView hideSwitch,
            @NonNull LinearLayout llHundanAvatar, @NonNull ConstraintLayout setHideChat,
            @NonNull ConstraintLayout setSmallTalk, @NonNull LinearLayout setToppedChat,
            @NonNull TextView smallTalkContent, @NonNull ImageView smallTalkSwitch,
            @NonNull ImageView toppedSwitch) {
        this.rootView = rootView;
        this.commonNavBar = commonNavBar;
        this.hideSwitch = hideSwitch;
        this.llHundanAvatar = llHundanAvatar;
        this.setHideChat = setHideChat;
        this.setSmallTalk = setSmallTalk;
        this.setToppedChat = setToppedChat;
        this.smallTalkContent = smallTalkContent;
        this.smallTalkSwitch = smallTalkSwitch;
        this.toppedSwitch = toppedSwitch;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActRingMpNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a parent and is not attached;
        // the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActRingMpNewsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout parameters from it, but
        // attaching stays false. Inflating with attach true would return the parent instead of the
        // layout's own top view, and bind needs that top view. Attaching is done one step later,
        // so with attachToParent true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.c_ct_act_ring_mp_news_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActRingMpNewsMenuBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each lookup that returns null breaks out of this labeled block with id still naming that
        // view, so control falls to the throw below. Only when all nine lookups succeed does the
        // return inside the block run.
        missingId: {
            id = R.id.common_nav_bar;
            CommonNavigateBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (commonNavBar == null) {
                break missingId;
            }

            id = R.id.hide_switch;
            ImageView hideSwitch = ViewBindings.findChildViewById(rootView, id);
            if (hideSwitch == null) {
                break missingId;
            }

            id = R.id.ll_hundan_avatar;
            LinearLayout llHundanAvatar = ViewBindings.findChildViewById(rootView, id);
            if (llHundanAvatar == null) {
                break missingId;
            }

            id = R.id.set_hide_chat;
            ConstraintLayout setHideChat = ViewBindings.findChildViewById(rootView, id);
            if (setHideChat == null) {
                break missingId;
            }

            id = R.id.set_small_talk;
            ConstraintLayout setSmallTalk = ViewBindings.findChildViewById(rootView, id);
            if (setSmallTalk == null) {
                break missingId;
            }

            id = R.id.set_topped_chat;
            LinearLayout setToppedChat = ViewBindings.findChildViewById(rootView, id);
            if (setToppedChat == null) {
                break missingId;
            }

            id = R.id.small_talk_content;
            TextView smallTalkContent = ViewBindings.findChildViewById(rootView, id);
            if (smallTalkContent == null) {
                break missingId;
            }

            id = R.id.small_talk_switch;
            ImageView smallTalkSwitch = ViewBindings.findChildViewById(rootView, id);
            if (smallTalkSwitch == null) {
                break missingId;
            }

            id = R.id.topped_switch;
            ImageView toppedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toppedSwitch == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ScrollView; binding any other
            // root throws ClassCastException here.
            return new CCtActRingMpNewsMenuBinding((ScrollView) rootView, commonNavBar, hideSwitch,
                    llHundanAvatar, setHideChat, setSmallTalk, setToppedChat, smallTalkContent,
                    smallTalkSwitch, toppedSwitch);
        }
        // getResourceName turns the numeric id back into its resource name. For example, if
        // hide_switch is absent, the message ends with id/hide_switch.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never get a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
