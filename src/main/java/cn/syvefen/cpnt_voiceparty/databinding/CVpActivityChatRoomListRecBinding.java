/*
 * Binds the recommended chat room list layout, whose OnlyAllowSlideLeftView root holds ImageViews,
 * two Barriers, a CardView, three plain Views, a ConstraintLayout, a TabLayout, TextViews, a
 * LottieAnimationView, a NoScrollRecViewPager and two included sub-layouts. The inflate overloads
 * inflate the layout and delegate to bind. bind searches the children in a fixed order, throws
 * naming the first id not found, and otherwise passes twenty references to the private
 * constructor. The two includes are exposed as nested binding objects,
 * CVpChatRoomInterestTagBinding and CVpAlertRoomOwnerPermmitionBinding, rather than as views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ui.OnlyAllowSlideLeftView;
import cn.syvefen.cpnt_voiceparty.widget.NoScrollRecViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityChatRoomListRecBinding implements ViewBinding {
    @NonNull
    private final OnlyAllowSlideLeftView rootView;
    @NonNull
    public final ImageView imgBack;
    /**
     * A nested binding, not a View. Its fields reach the views inside the include whose root
     * carries R.id.interestTagLayout.
     */
    @NonNull
    public final CVpChatRoomInterestTagBinding interestTagLayout;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final Barrier leftBarrier;
    @NonNull
    public final CardView llCard;
    /**
     * A nested binding built from the child with id R.id.permissionAlertLayout. Its own required
     * views are checked when this holder is built.
     */
    @NonNull
    public final CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout;
    /**
     * Kept as a plain View and never cast in bind, so any view type under this id is accepted;
     * viewSpace and viewTitle are held the same way.
     */
    @NonNull
    public final View redPoint;
    @NonNull
    public final Barrier rightBarrier;
    /**
     * Same object as rootView: bind passes the one cast root into both constructor slots.
     */
    @NonNull
    public final OnlyAllowSlideLeftView rlRootView;
    @NonNull
    public final ConstraintLayout rlTitle;
    @NonNull
    public final TabLayout tabsChatroomList;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvCreateRoom;
    @NonNull
    public final LottieAnimationView tvQuickFlash;
    @NonNull
    public final TextView tvRandomMatch;
    @NonNull
    public final View viewSpace;
    @NonNull
    public final View viewTitle;
    @NonNull
    public final NoScrollRecViewPager viewpageChatroomList;

    @NonNull
    public static CVpActivityChatRoomListRecBinding bind(@NonNull View view) {
        // Declared before the checks because they receive their values inside the if conditions
        // that test them for null.
        View find;
        View find2;
        // i tracks the id being looked up at each step, so the one throw after the nest reports
        // the first absent view. For example, with every lookup up to viewSpace succeeding but
        // viewTitle absent, i is R.id.viewTitle when the throw runs.
        int i = R.id.img_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        // The assignment inside the call moves i to R.id.interestTagLayout before searching, so a
        // missing include is named by its own id, not by img_back.
        if (imageView != null && (find = ViewBindings.findChildViewById(view, (i = R.id.interestTagLayout))) != null) {
            // The nested bind applies its own required-view checks and may throw for a view
            // missing inside the include. In that case it throws before the later lookups in this
            // method.
            CVpChatRoomInterestTagBinding bind = CVpChatRoomInterestTagBinding.bind(find);
            i = R.id.iv_more;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.ivSearch;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = R.id.leftBarrier;
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                    if (barrier != null) {
                        i = R.id.ll_card;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                        // i is set to R.id.permissionAlertLayout inside the condition for the same
                        // reason, so a missing alert include is the id named in the message.
                        if (cardView != null && (find2 = ViewBindings.findChildViewById(view, (i = R.id.permissionAlertLayout))) != null) {
                            CVpAlertRoomOwnerPermmitionBinding bind2 = CVpAlertRoomOwnerPermmitionBinding.bind(find2);
                            i = R.id.redPoint;
                            View find3 = ViewBindings.findChildViewById(view, i);
                            if (find3 != null) {
                                i = R.id.rightBarrier;
                                Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, i);
                                if (barrier2 != null) {
                                    // The root cast runs only after rightBarrier is found. A root
                                    // that is not an OnlyAllowSlideLeftView therefore throws
                                    // ClassCastException only once all earlier lookups have
                                    // passed.
                                    OnlyAllowSlideLeftView onlyAllowSlideLeftView = (OnlyAllowSlideLeftView) view;
                                    i = R.id.rl_title;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        i = R.id.tabs_chatroom_list;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                                        if (tabLayout != null) {
                                            i = R.id.tv_create;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.tv_create_room;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = R.id.tv_quick_flash;
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                    if (lottieAnimationView != null) {
                                                        i = R.id.tv_random_match;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView3 != null) {
                                                            i = R.id.viewSpace;
                                                            View find4 = ViewBindings.findChildViewById(view, i);
                                                            if (find4 != null) {
                                                                // viewTitle is checked after viewSpace and before
                                                                // the pager, so a layout missing both plain views
                                                                // reports viewSpace first.
                                                                i = R.id.viewTitle;
                                                                View find5 = ViewBindings.findChildViewById(view, i);
                                                                if (find5 != null) {
                                                                    i = R.id.viewpage_chatroom_list;
                                                                    NoScrollRecViewPager noScrollRecViewPager = (NoScrollRecViewPager) ViewBindings.findChildViewById(view, i);
                                                                    if (noScrollRecViewPager != null) {
                                                                        // onlyAllowSlideLeftView fills both the root and
                                                                        // rlRootView positions. The arguments must follow
                                                                        // the constructor order exactly: neighbouring
                                                                        // parameters share types, such as three Views, three
                                                                        // TextViews or two Barriers, so a swapped pair
                                                                        // compiles but binds the wrong views.
                                                                        return new CVpActivityChatRoomListRecBinding(onlyAllowSlideLeftView, imageView, bind, imageView2, imageView3, barrier, cardView, bind2, find3, barrier2, onlyAllowSlideLeftView, constraintLayout, tabLayout, textView, textView2, lottieAnimationView, textView3, find4, find5, noScrollRecViewPager);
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
                    }
                }
            }
        }
        // Reached when any check in the nest fails. getResourceName converts the id held in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CVpActivityChatRoomListRecBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpActivityChatRoomListRecBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so the inflater returns the inflated root rather than the parent, while
        // the parent still supplies layout params. A true attachToParent needs a non-null
        // viewGroup, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.c_vp_activity_chat_room_list_rec, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Called only from bind, so each of the twenty arguments has passed a null check or a cast.
     * The constructor stores them and does nothing else.
     */
    private CVpActivityChatRoomListRecBinding(@NonNull OnlyAllowSlideLeftView onlyAllowSlideLeftView, @NonNull ImageView imageView, @NonNull CVpChatRoomInterestTagBinding cVpChatRoomInterestTagBinding, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull Barrier barrier, @NonNull CardView cardView, @NonNull CVpAlertRoomOwnerPermmitionBinding cVpAlertRoomOwnerPermmitionBinding, @NonNull View view, @NonNull Barrier barrier2, @NonNull OnlyAllowSlideLeftView onlyAllowSlideLeftView2, @NonNull ConstraintLayout constraintLayout, @NonNull TabLayout tabLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView3, @NonNull View view2, @NonNull View view3, @NonNull NoScrollRecViewPager noScrollRecViewPager) {
        this.rootView = onlyAllowSlideLeftView;
        this.imgBack = imageView;
        this.interestTagLayout = cVpChatRoomInterestTagBinding;
        this.ivMore = imageView2;
        this.ivSearch = imageView3;
        this.leftBarrier = barrier;
        this.llCard = cardView;
        this.permissionAlertLayout = cVpAlertRoomOwnerPermmitionBinding;
        this.redPoint = view;
        this.rightBarrier = barrier2;
        this.rlRootView = onlyAllowSlideLeftView2;
        this.rlTitle = constraintLayout;
        this.tabsChatroomList = tabLayout;
        this.tvCreate = textView;
        this.tvCreateRoom = textView2;
        this.tvQuickFlash = lottieAnimationView;
        this.tvRandomMatch = textView3;
        this.viewSpace = view2;
        this.viewTitle = view3;
        this.viewpageChatroomList = noScrollRecViewPager;
    }

    /**
     * Returns the same OnlyAllowSlideLeftView as rlRootView, typed as the root class so callers
     * need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public OnlyAllowSlideLeftView getRoot() {
        return this.rootView;
    }
}
