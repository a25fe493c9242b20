/*
 * Inflates the c_vp_dialog_gift_lucky_bag_fra layout and holds typed references to its root
 * ConstraintLayout and eight required child views, among them a CommonEmptyView, a RecyclerView
 * and a SwipeRefreshLayout. Both inflate overloads lead into bind, which looks up each child by id
 * in a fixed order. It builds the object only when all of them are found and throws otherwise, so
 * a returned binding never holds a null view. The fields are final and set once in the private
 * constructor, so callers read views from them instead of calling findViewById again.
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

public final class CVpDialogGiftLuckyBagFraBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot. Because bind casts
     * the passed view to ConstraintLayout, the layout's top element must be one, or the cast
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final ConstraintLayout layoutUse;

    @NonNull
    public final RecyclerView listUser;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvSettingContent;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvUse;

    /**
     * Private, so instances come only from bind, after every view has been checked for null; the
     * constructor itself only stores the references.
     */
    private CVpDialogGiftLuckyBagFraBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyView emptyView,
            @NonNull ConstraintLayout layoutUse, @NonNull RecyclerView listUser,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvSetting,
            @NonNull TextView tvSettingContent, @NonNull TextView tvTip1, @NonNull TextView tvUse) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.layoutUse = layoutUse;
        this.listUser = listUser;
        this.refreshLayout = refreshLayout;
        this.tvSetting = tvSetting;
        this.tvSettingContent = tvSettingContent;
        this.tvTip1 = tvTip1;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and without attaching, so the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static CVpDialogGiftLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false even when attaching is requested, which lets the inflater
     * use parent only to build layout params; the root is then added by hand. When attachToParent
     * is true, parent must be non-null, or addView throws.
     */
    @NonNull
    public static CVpDialogGiftLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_gift_lucky_bag_fra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eight child views in declaration order and stops at the first missing one. For
     * example, if emptyView and layoutUse are found but listUser is not, id still holds
     * R.id.listUser when the break runs, the later lookups are skipped, and the exception names
     * listUser's resource.
     */
    @NonNull
    public static CVpDialogGiftLuckyBagFraBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.layoutUse;
            ConstraintLayout layoutUse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUse == null) {
                break missingId;
            }

            id = R.id.listUser;
            RecyclerView listUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listUser == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            TextView tvSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tvSettingContent;
            TextView tvSettingContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSettingContent == null) {
                break missingId;
            }

            id = R.id.tvTip1;
            TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tvUse;
            TextView tvUse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            return new CVpDialogGiftLuckyBagFraBinding((ConstraintLayout) rootView, emptyView,
                    layoutUse, listUser, refreshLayout, tvSetting, tvSettingContent, tvTip1,
                    tvUse);
        }
        // Only reached through a break, so id is the id of the missing view. getResourceName turns
        // it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
