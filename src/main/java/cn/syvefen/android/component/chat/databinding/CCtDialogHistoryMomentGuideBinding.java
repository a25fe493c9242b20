/*
 * Inflates the c_ct_dialog_history_moment_guide layout and keeps typed references to its
 * ViewPager2, PageShowView and three TextViews, so callers need no lookups of their own. Both
 * inflate overloads end in bind. bind searches the inflated tree for each required id in a fixed
 * order, then either builds the binding or throws naming the first id it could not find. getRoot
 * hands out the root as a TouchSlideLinearLayout, and the private constructor sets each child
 * reference once as a public final field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.widget.PageShowView;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogHistoryMomentGuideBinding implements ViewBinding {
    /**
     * bind casts the view it is given to TouchSlideLinearLayout, so a root of any other class ends
     * in ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final PageShowView indicatior;

    @NonNull
    public final TextView rlConfirmUp;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 vpGuide;

    /**
     * Private so every instance comes from bind, which has already rejected a null for each child.
     */
    private CCtDialogHistoryMomentGuideBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull PageShowView indicatior, @NonNull TextView rlConfirmUp, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull ViewPager2 vpGuide) {
        this.rootView = rootView;
        this.indicatior = indicatior;
        this.rlConfirmUp = rlConfirmUp;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vpGuide = vpGuide;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogHistoryMomentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogHistoryMomentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so bind always receives the inflated root rather
        // than the parent. parent still supplies the root's layout params, and addView does the
        // attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_history_moment_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogHistoryMomentGuideBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.indicatior;
            // findChildViewById is generic, so this assignment casts to the local's type: a view
            // with this id but another class throws ClassCastException instead of breaking out.
            PageShowView indicatior = ViewBindings.findChildViewById(rootView, id);
            if (indicatior == null) {
                break missingId;
            }

            id = R.id.rlConfirmUp;
            TextView rlConfirmUp = ViewBindings.findChildViewById(rootView, id);
            if (rlConfirmUp == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_guide;
            ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
            if (vpGuide == null) {
                break missingId;
            }

            return new CCtDialogHistoryMomentGuideBinding((TouchSlideLinearLayout) rootView,
                    indicatior, rlConfirmUp, tvContent, tvTitle, vpGuide);
        }
        // Reached only by a break. If tv_title is absent, for instance, id still holds
        // R.id.tv_title and the message ends with its full resource name in package:id/tv_title
        // form. Only the first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
