/*
 * Binds the c_ct_fra_school_info layout: a ConstraintLayout root with three GroupSettingItemView
 * rows, two TextViews and an included title bar. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order, wraps the title bar view in a
 * CCtLayoutTitlebarSelectFriendBinding, and passes everything to the private constructor. A
 * missing child stops bind with a NullPointerException naming its resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSettingItemView;

import androidx.viewbinding.ViewBindings;

public final class CCtFraSchoolInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * GroupSettingItemView comes from the group component's view package; findChildViewById
     * returns it already typed, with no explicit cast in bind.
     */
    @NonNull
    public final GroupSettingItemView itemEducation;

    @NonNull
    public final GroupSettingItemView itemSchool;

    @NonNull
    public final GroupSettingItemView itemTime;

    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvTip;

    private CCtFraSchoolInfoBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull GroupSettingItemView itemEducation,
                                    @NonNull GroupSettingItemView itemSchool, @NonNull GroupSettingItemView itemTime,
                                    @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvDel,
                                    @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.itemEducation = itemEducation;
        this.itemSchool = itemSchool;
        this.itemTime = itemTime;
        this.topBar = topBar;
        this.tvDel = tvDel;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached result: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; the addView below attaches only on request and then
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_fra_school_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraSchoolInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            // The three item rows are checked first, so a layout missing both itemSchool and tvTip
            // reports itemSchool.
            id = R.id.itemEducation;
            GroupSettingItemView itemEducation = ViewBindings.findChildViewById(rootView, id);
            if (itemEducation == null) {
                break missingId;
            }

            id = R.id.itemSchool;
            GroupSettingItemView itemSchool = ViewBindings.findChildViewById(rootView, id);
            if (itemSchool == null) {
                break missingId;
            }

            id = R.id.itemTime;
            GroupSettingItemView itemTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTime == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The found top_bar view becomes a nested binding before tvDel and tvTip are looked
            // up.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            id = R.id.tvDel;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast assumes rootView is the layout's ConstraintLayout root; any other type
            // throws ClassCastException.
            return new CCtFraSchoolInfoBinding((ConstraintLayout) rootView, itemEducation, itemSchool,
                    itemTime, binding_topBar, tvDel, tvTip);
        }
        // id holds the last lookup attempted, which is the one that failed, since every break
        // follows its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
