/*
 * Holds typed references to the views of the c_vp_dialog_hot_lucky_bag_fra layout under a
 * ConstraintLayout root. These include a SwipeRefreshLayout, a RecyclerView and a CommonEmptyView
 * beside several text views. Both inflate overloads finish in bind, which resolves the ten child
 * ids in declaration order. It stops at the first id with no matching descendant and throws a
 * NullPointerException carrying that id's resource name. When all ten resolve, the private
 * constructor stores them, so every public field is non-null for the life of the instance.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogHotLuckyBagFraBinding implements ViewBinding {
    @NonNull
    public final CommonEmptyView emptyView;
    /**
     * Bound as ConstraintLayout, so the view under the layoutUse id must be a ConstraintLayout or
     * a subclass; any other type fails with ClassCastException when the lookup result is assigned
     * in bind.
     */
    @NonNull
    public final ConstraintLayout layoutUse;
    @NonNull
    public final RecyclerView listUser;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvBuy;
    /**
     * 累计购买热气包的数量
     */
    @NonNull
    public final TextView tvBuyCount;
    /**
     * 我拥有的热气数
     */
    @NonNull
    public final TextView tvCanUseHotValue;
    @NonNull
    public final TextView tvExchange;
    @NonNull
    public final TextView tvFirstBuy;
    @NonNull
    public final TextView tvUserRecord;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpDialogHotLuckyBagFraBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyView emptyView, @NonNull ConstraintLayout layoutUse, @NonNull RecyclerView listUser, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvBuy, @NonNull TextView tvBuyCount, @NonNull TextView tvCanUseHotValue, @NonNull TextView tvExchange, @NonNull TextView tvFirstBuy, @NonNull TextView tvUserRecord) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.layoutUse = layoutUse;
        this.listUser = listUser;
        this.refreshLayout = refreshLayout;
        this.tvBuy = tvBuy;
        this.tvBuyCount = tvBuyCount;
        this.tvCanUseHotValue = tvCanUseHotValue;
        this.tvExchange = tvExchange;
        this.tvFirstBuy = tvFirstBuy;
        this.tvUserRecord = tvUserRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHotLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached; the caller must attach getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHotLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout's own root because attachToRoot is false; with true it would
        // return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.c_vp_dialog_hot_lucky_bag_fra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHotLuckyBagFraBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so id names the view being tried when a break
        // happens; e.g. with tvExchange missing, the first seven lookups succeed, the eighth
        // breaks with id equal to R.id.tvExchange, and tvFirstBuy and tvUserRecord are never
        // looked up.
        missingId: {
            id = R.id.emptyView;
            // The lookup needs a CommonEmptyView, or a subclass of it, under the emptyView id.
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.layoutUse;
            ConstraintLayout layoutUse = ViewBindings.findChildViewById(rootView, id);
            if (layoutUse == null) {
                break missingId;
            }
            id = R.id.listUser;
            RecyclerView listUser = ViewBindings.findChildViewById(rootView, id);
            if (listUser == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tvBuy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }
            id = R.id.tvBuyCount;
            TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyCount == null) {
                break missingId;
            }
            id = R.id.tvCanUseHotValue;
            TextView tvCanUseHotValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCanUseHotValue == null) {
                break missingId;
            }
            id = R.id.tvExchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }
            id = R.id.tvFirstBuy;
            TextView tvFirstBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstBuy == null) {
                break missingId;
            }
            id = R.id.tvUserRecord;
            TextView tvUserRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvUserRecord == null) {
                break missingId;
            }

            // Argument order must match the constructor; seven of the arguments are TextView, so a
            // swap compiles but binds the wrong view.
            return new CVpDialogHotLuckyBagFraBinding((ConstraintLayout) rootView, emptyView,
                    layoutUse, listUser, refreshLayout, tvBuy, tvBuyCount, tvCanUseHotValue,
                    tvExchange, tvFirstBuy, tvUserRecord);
        }
        // Runs only after a break; the numeric id is turned into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
