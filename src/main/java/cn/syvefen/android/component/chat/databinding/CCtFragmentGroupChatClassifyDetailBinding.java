/*
 * Binds the c_ct_fragment_group_chat_classify_detail layout to typed fields: a SwipeRefreshLayout,
 * a room RecyclerView, a GroupClassifyTipCardView, a LinearLayout and two TextViews. Its
 * LinearLayout root is exposed twice, as getRoot() and as detailContainer. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves six child ids in order and throws
 * a NullPointerException naming the first one that is absent; the constructor runs only after all
 * six are found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.GroupClassifyTipCardView;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentGroupChatClassifyDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself, the same object getRoot() returns; it is never looked up by id.
     */
    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * bind casts this to LinearLayout, so the layout must place a LinearLayout or a subclass under
     * rlStyle.
     */
    @NonNull
    public final LinearLayout rlStyle;

    @NonNull
    public final RecyclerView rvRoomList;

    /**
     * The project's own card view type; a view of another class under tipCardView makes bind throw
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final GroupClassifyTipCardView tipCardView;

    @NonNull
    public final TextView tvNewest;

    @NonNull
    public final TextView tvRecommend;

    private CCtFragmentGroupChatClassifyDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout detailContainer, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull LinearLayout rlStyle, @NonNull RecyclerView rvRoomList,
            @NonNull GroupClassifyTipCardView tipCardView, @NonNull TextView tvNewest,
            @NonNull TextView tvRecommend) {
        this.rootView = rootView;
        this.detailContainer = detailContainer;
        this.refreshLayout = refreshLayout;
        this.rlStyle = rlStyle;
        this.rvRoomList = rvRoomList;
        this.tipCardView = tipCardView;
        this.tvNewest = tvNewest;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentGroupChatClassifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentGroupChatClassifyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout params. Attaching is
        // left to addView, which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.c_ct_fragment_group_chat_classify_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentGroupChatClassifyDetailBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        missingId: {
            // This step cannot fail, so id needs no value yet. If the root is not a LinearLayout,
            // this cast throws ClassCastException before any child is searched.
            LinearLayout detailContainer = (LinearLayout) rootView;

            // The search covers the root's descendants but never the root itself; nested children
            // are still found.
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rlStyle;
            LinearLayout rlStyle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlStyle == null) {
                break missingId;
            }

            id = R.id.rvRoomList;
            RecyclerView rvRoomList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRoomList == null) {
                break missingId;
            }

            id = R.id.tipCardView;
            GroupClassifyTipCardView tipCardView = (GroupClassifyTipCardView) ViewBindings.findChildViewById(rootView, id);
            if (tipCardView == null) {
                break missingId;
            }

            id = R.id.tvNewest;
            TextView tvNewest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewest == null) {
                break missingId;
            }

            id = R.id.tvRecommend;
            TextView tvRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; detailContainer and the private rootView
            // hold the same object.
            return new CCtFragmentGroupChatClassifyDetailBinding((LinearLayout) rootView,
                    detailContainer, refreshLayout, rlStyle, rvRoomList, tipCardView, tvNewest,
                    tvRecommend);
        }
        // Example: if tipCardView is absent, id was last set to R.id.tipCardView. The lookups for
        // tvNewest and tvRecommend are skipped, and the message names only tipCardView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
