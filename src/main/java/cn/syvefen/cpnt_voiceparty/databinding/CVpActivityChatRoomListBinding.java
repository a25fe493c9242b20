/*
 * Binds the chat room list layout, whose RelativeLayout root holds ImageViews, two Barriers, a
 * CardView, plain Views, a ConstraintLayout, a TabLayout, TextViews, a LottieAnimationView, a
 * NoScrollViewPager and two included sub-layouts. Both inflate overloads inflate the layout and
 * pass the new view to bind. bind looks up every required child in a fixed order and throws at the
 * first one missing, naming its id. When all are found, it hands nineteen references to the
 * private constructor. Each included layout is wrapped in its own binding class, so the holder
 * nests CVpChatRoomInterestTagBinding and CVpAlertRoomOwnerPermmitionBinding objects rather than
 * raw views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityChatRoomListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgBack;
    /**
     * A binding object, not a View. Views inside the include are reached through its fields, and
     * its root is the child found under R.id.interestTagLayout.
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
     * Also a nested binding, built from the child with id R.id.permissionAlertLayout, so its own
     * required views were checked when this holder was created.
     */
    @NonNull
    public final CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout;
    /**
     * Held as a plain View with no cast in bind, so any view type under R.id.redPoint is accepted;
     * the same holds for viewSpace.
     */
    @NonNull
    public final View redPoint;
    @NonNull
    public final Barrier rightBarrier;
    /**
     * Same object as rootView, because bind passes the cast root for both parameters.
     */
    @NonNull
    public final RelativeLayout rlRootView;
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
    public final NoScrollViewPager viewpageChatroomList;

    @NonNull
    public static CVpActivityChatRoomListBinding bind(@NonNull View view) {
        // find and find2 are declared up front because they are assigned inside the if conditions
        // that test them.
        View find;
        View find2;
        // i always holds the id of the lookup in progress, so the single throw at the end names
        // the first view that was missing. For example, if img_back and interestTagLayout are
        // found but iv_more is not, i equals R.id.iv_more when control falls through to the throw.
        int i = R.id.img_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        // The assignment inside the call sets i to R.id.interestTagLayout before searching, so a
        // missing include is reported under its own id rather than under img_back.
        if (imageView != null && (find = ViewBindings.findChildViewById(view, (i = R.id.interestTagLayout))) != null) {
            // The nested bind runs its own required-view checks. It can throw for a view missing
            // inside the include before any of the later lookups here run.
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
                        // As with the interest tag include, i is set to R.id.permissionAlertLayout
                        // inside the condition, so a missing alert include is named correctly in
                        // the message.
                        if (cardView != null && (find2 = ViewBindings.findChildViewById(view, (i = R.id.permissionAlertLayout))) != null) {
                            CVpAlertRoomOwnerPermmitionBinding bind2 = CVpAlertRoomOwnerPermmitionBinding.bind(find2);
                            i = R.id.redPoint;
                            View find3 = ViewBindings.findChildViewById(view, i);
                            if (find3 != null) {
                                i = R.id.rightBarrier;
                                Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, i);
                                if (barrier2 != null) {
                                    // The root is cast only after rightBarrier is found, so a root
                                    // of the wrong type raises ClassCastException only when every
                                    // earlier lookup succeeded.
                                    RelativeLayout relativeLayout = (RelativeLayout) view;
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
                                                                i = R.id.viewpage_chatroom_list;
                                                                NoScrollViewPager noScrollViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view, i);
                                                                if (noScrollViewPager != null) {
                                                                    // The same relativeLayout fills both the root and
                                                                    // rlRootView slots. The argument order must match
                                                                    // the constructor exactly: several neighbouring
                                                                    // parameters share a type, such as three TextViews
                                                                    // or two Barriers, so a swapped pair would still
                                                                    // compile and bind the wrong views.
                                                                    return new CVpActivityChatRoomListBinding(relativeLayout, imageView, bind, imageView2, imageView3, barrier, cardView, bind2, find3, barrier2, relativeLayout, constraintLayout, tabLayout, textView, textView2, lottieAnimationView, textView3, find4, noScrollViewPager);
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
        // Reached from any failed check in the nest above. getResourceName turns the numeric id
        // left in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CVpActivityChatRoomListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpActivityChatRoomListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false gives the root layout params from the parent while
        // returning the inflated view itself. A true attachToParent then requires a non-null
        // viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.c_vp_activity_chat_room_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only bind calls this private constructor, so every argument has already passed a null check
     * or a cast. The constructor just stores the references.
     */
    private CVpActivityChatRoomListBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull CVpChatRoomInterestTagBinding cVpChatRoomInterestTagBinding, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull Barrier barrier, @NonNull CardView cardView, @NonNull CVpAlertRoomOwnerPermmitionBinding cVpAlertRoomOwnerPermmitionBinding, @NonNull View view, @NonNull Barrier barrier2, @NonNull RelativeLayout relativeLayout2, @NonNull ConstraintLayout constraintLayout, @NonNull TabLayout tabLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView3, @NonNull View view2, @NonNull NoScrollViewPager noScrollViewPager) {
        this.rootView = relativeLayout;
        this.imgBack = imageView;
        this.interestTagLayout = cVpChatRoomInterestTagBinding;
        this.ivMore = imageView2;
        this.ivSearch = imageView3;
        this.leftBarrier = barrier;
        this.llCard = cardView;
        this.permissionAlertLayout = cVpAlertRoomOwnerPermmitionBinding;
        this.redPoint = view;
        this.rightBarrier = barrier2;
        this.rlRootView = relativeLayout2;
        this.rlTitle = constraintLayout;
        this.tabsChatroomList = tabLayout;
        this.tvCreate = textView;
        this.tvCreateRoom = textView2;
        this.tvQuickFlash = lottieAnimationView;
        this.tvRandomMatch = textView3;
        this.viewSpace = view2;
        this.viewpageChatroomList = noScrollViewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
