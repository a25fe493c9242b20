/*
 * Wraps the group square header layout, exposing eleven child views plus a nested search bar
 * binding as typed fields. Inflating goes through bind. bind looks up each view in a fixed order
 * and stops at the first one missing, reporting its id in a NullPointerException. For the view
 * found under titleSearch, bind hands off to CCtGroupSearchCommonBinding.bind, so that view's own
 * required child must also be present. The root is cast to ConstraintLayout only after every
 * lookup has passed.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.BetterRecycleView;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupSquareHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupBanner;

    @NonNull
    public final RecyclerView groupClassRecycleView;

    @NonNull
    public final TextView hotGroupTitle;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final Group matchGroup;

    @NonNull
    public final BetterRecycleView matchRv;

    @NonNull
    public final TextView matchTv;

    @NonNull
    public final LinearLayout rlStyle;

    @NonNull
    public final ScaleConvenientBanner squareBanner;

    /**
     * Typed as the search bar's binding rather than a View. Its root and search view are reached
     * through this object, for example titleSearch.etSearchView.
     */
    @NonNull
    public final CCtGroupSearchCommonBinding titleSearch;

    @NonNull
    public final TextView tvNewest;

    @NonNull
    public final TextView tvRecommend;

    private CCtGroupSquareHeadBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupBanner, @NonNull RecyclerView groupClassRecycleView, @NonNull TextView hotGroupTitle, @NonNull LinearLayout llIndicator, @NonNull Group matchGroup, @NonNull BetterRecycleView matchRv, @NonNull TextView matchTv, @NonNull LinearLayout rlStyle, @NonNull ScaleConvenientBanner squareBanner, @NonNull CCtGroupSearchCommonBinding titleSearch, @NonNull TextView tvNewest, @NonNull TextView tvRecommend) {
        this.rootView = rootView;
        this.groupBanner = groupBanner;
        this.groupClassRecycleView = groupClassRecycleView;
        this.hotGroupTitle = hotGroupTitle;
        this.llIndicator = llIndicator;
        this.matchGroup = matchGroup;
        this.matchRv = matchRv;
        this.matchTv = matchTv;
        this.rlStyle = rlStyle;
        this.squareBanner = squareBanner;
        this.titleSearch = titleSearch;
        this.tvNewest = tvNewest;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSquareHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSquareHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. The root is added below, and only when
        // attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_group_square_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSquareHeadBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each break leaves id at the lookup that failed, and later views are not searched. For
        // example, if groupBanner, groupClassRecycleView and hot_group_title are found but
        // llIndicator is not, id is R.id.llIndicator when the error path runs.
        missingId: {
            id = R.id.groupBanner;
            Group groupBanner = ViewBindings.findChildViewById(rootView, id);
            if (groupBanner == null) {
                break missingId;
            }

            id = R.id.groupClassRecycleView;
            RecyclerView groupClassRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (groupClassRecycleView == null) {
                break missingId;
            }

            id = R.id.hot_group_title;
            TextView hotGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotGroupTitle == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.matchGroup;
            Group matchGroup = ViewBindings.findChildViewById(rootView, id);
            if (matchGroup == null) {
                break missingId;
            }

            id = R.id.matchRv;
            BetterRecycleView matchRv = ViewBindings.findChildViewById(rootView, id);
            if (matchRv == null) {
                break missingId;
            }

            id = R.id.matchTv;
            TextView matchTv = ViewBindings.findChildViewById(rootView, id);
            if (matchTv == null) {
                break missingId;
            }

            id = R.id.rlStyle;
            LinearLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
            if (rlStyle == null) {
                break missingId;
            }

            id = R.id.squareBanner;
            ScaleConvenientBanner squareBanner = ViewBindings.findChildViewById(rootView, id);
            if (squareBanner == null) {
                break missingId;
            }

            id = R.id.titleSearch;
            // Found as a plain View because it is not used directly. It is handed to the nested
            // binding, which does its own cast and lookup.
            View titleSearch = ViewBindings.findChildViewById(rootView, id);
            if (titleSearch == null) {
                break missingId;
            }
            // Failures inside the nested bind do not use this method's error path. A missing
            // etSearchView throws a NullPointerException naming that id, and a root of the wrong
            // type throws ClassCastException. Either exception propagates straight out before
            // tvNewest and tvRecommend are searched.
            CCtGroupSearchCommonBinding binding_titleSearch = CCtGroupSearchCommonBinding.bind(titleSearch);

            id = R.id.tvNewest;
            TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
            if (tvNewest == null) {
                break missingId;
            }

            id = R.id.tvRecommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            // The root cast happens only here, after all eleven lookups and the nested bind
            // succeed. A root of another type therefore passes every lookup and then throws
            // ClassCastException.
            return new CCtGroupSquareHeadBinding((ConstraintLayout) rootView, groupBanner,
                    groupClassRecycleView, hotGroupTitle, llIndicator, matchGroup, matchRv, matchTv,
                    rlStyle, squareBanner, binding_titleSearch, tvNewest, tvRecommend);
        }
        // The numeric id is turned into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
