/*
 * Inflates c_ct_frg_notice_fold_detail_list and binds two descendants, a SuperRecyclerView and a
 * CommonNavigateBar, under a ConstraintLayout root. Either inflate overload ends in bind, which
 * checks both ids in order. bind throws a NullPointerException naming the first one absent;
 * otherwise it returns a binding that wraps the given root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFrgNoticeFoldDetailListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SuperRecyclerView cCtNoticeFoldList;

    @NonNull
    public final CommonNavigateBar cCtNoticeListTitle;

    private CCtFrgNoticeFoldDetailListBinding(@NonNull ConstraintLayout rootView,
            @NonNull SuperRecyclerView cCtNoticeFoldList, @NonNull CommonNavigateBar cCtNoticeListTitle) {
        this.rootView = rootView;
        this.cCtNoticeFoldList = cCtNoticeFoldList;
        this.cCtNoticeListTitle = cCtNoticeListTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFrgNoticeFoldDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFrgNoticeFoldDetailListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching yields layout params suited to parent, while
        // the value passed on stays the inflated root; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_ct_frg_notice_fold_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFrgNoticeFoldDetailListBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw below reports the id that failed: if
        // c_ct_notice_fold_list is absent, c_ct_notice_list_title is never looked up.
        int id;
        missingId: {
            id = R.id.c_ct_notice_fold_list;
            SuperRecyclerView cCtNoticeFoldList = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeFoldList == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_list_title;
            CommonNavigateBar cCtNoticeListTitle = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeListTitle == null) {
                break missingId;
            }

            // Both views were found, so only the cast remains; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new CCtFrgNoticeFoldDetailListBinding((ConstraintLayout) rootView, cCtNoticeFoldList,
                    cCtNoticeListTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
