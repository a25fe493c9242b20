/*
 * Inflates c_ct_frg_notice_list and binds three descendants under a ConstraintLayout root: a
 * SuperRecyclerView, a MateImageView and a nested ConstraintLayout. bind looks them up in
 * declaration order and stops at the first id with no matching view, throwing a
 * NullPointerException that names it. When all three exist, it wraps them together with the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFrgNoticeListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SuperRecyclerView cCtNoticeList;

    @NonNull
    public final MateImageView cCtNoticeListBack;

    /**
     * Typed ConstraintLayout like the root, but it is a separate view found by id among the root's
     * descendants, not the root view itself.
     */
    @NonNull
    public final ConstraintLayout cCtNoticeListTitle;

    private CCtFrgNoticeListBinding(@NonNull ConstraintLayout rootView, @NonNull SuperRecyclerView cCtNoticeList,
            @NonNull MateImageView cCtNoticeListBack, @NonNull ConstraintLayout cCtNoticeListTitle) {
        this.rootView = rootView;
        this.cCtNoticeList = cCtNoticeList;
        this.cCtNoticeListBack = cCtNoticeListBack;
        this.cCtNoticeListTitle = cCtNoticeListTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFrgNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container shapes the root's layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFrgNoticeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_frg_notice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFrgNoticeListBinding bind(@NonNull View rootView) {
        // Set before each lookup; on a break it holds the failed id, for example
        // c_ct_notice_list_back when the list view is present but that view is not.
        int id;
        missingId: {
            id = R.id.c_ct_notice_list;
            SuperRecyclerView cCtNoticeList = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeList == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_list_back;
            MateImageView cCtNoticeListBack = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeListBack == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_list_title;
            ConstraintLayout cCtNoticeListTitle = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeListTitle == null) {
                break missingId;
            }

            return new CCtFrgNoticeListBinding((ConstraintLayout) rootView, cCtNoticeList, cCtNoticeListBack,
                    cCtNoticeListTitle);
        }
        // Converts the numeric id to its resource name; if the id is not known to rootView's
        // resources, this call throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
