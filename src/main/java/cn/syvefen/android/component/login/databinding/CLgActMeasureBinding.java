/*
 * Binds the c_lg_act_measure layout, rooted in a ScrollView, to typed final fields. bind looks up
 * seven children by id in the order the constructor expects them and throws a NullPointerException
 * naming the first id not found; inflate builds the layout and delegates to bind. getRoot returns
 * the ScrollView, which is kept apart from the public rootView field.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.android.platform.view.HandleDispatchLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class CLgActMeasureBinding implements ViewBinding {

    @NonNull
    public final NoScrollViewPager measureCardView;

    @NonNull
    public final TextView measureGo;

    @NonNull
    public final ImageView measurePre;

    @NonNull
    public final TextView measureQa;

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Although named rootView, this is a child found by R.id.root_view and typed
     * HandleDispatchLinearLayout; the layout root is rootView_, which getRoot returns.
     */
    @NonNull
    public final HandleDispatchLinearLayout rootView;

    /**
     * The ScrollView passed to bind, held apart from the public rootView field and reached only
     * through getRoot.
     */
    @NonNull
    private final ScrollView rootView_;

    private CLgActMeasureBinding(@NonNull ScrollView scrollView, @NonNull NoScrollViewPager noScrollViewPager, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull HandleDispatchLinearLayout handleDispatchLinearLayout) {
        this.rootView_ = scrollView;
        this.measureCardView = noScrollViewPager;
        this.measureGo = textView;
        this.measurePre = imageView;
        this.measureQa = textView2;
        this.rlBottom = linearLayout;
        this.rlTitle = relativeLayout;
        this.rootView = handleDispatchLinearLayout;
    }

    @NonNull
    public static CLgActMeasureBinding bind(@NonNull View view) {
        int id = R.id.measure_cardView;
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view, id);
        if (noScrollViewPager != null) {
            id = R.id.measure_go;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.measure_pre;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.measure_qa;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.rlBottom;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.rlTitle;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                // root_view is searched among the descendants of the ScrollView
                                // like any other child, so it has to sit below the root rather
                                // than be the root itself.
                                id = R.id.root_view;
                                HandleDispatchLinearLayout handleDispatchLinearLayout = (HandleDispatchLinearLayout) ViewBindings.findChildViewById(view, id);
                                if (handleDispatchLinearLayout != null) {
                                    // The ScrollView cast happens only after all seven lookups
                                    // succeed, so a wrong root type surfaces as a
                                    // ClassCastException here, not as the missing-view exception.
                                    return new CLgActMeasureBinding((ScrollView) view, noScrollViewPager, textView, imageView, textView2, linearLayout, relativeLayout, handleDispatchLinearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CLgActMeasureBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CLgActMeasureBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true, addView attaches
        // the view before bind runs.
        View inflate = layoutInflater.inflate(R.layout.c_lg_act_measure, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView_;
    }
}
