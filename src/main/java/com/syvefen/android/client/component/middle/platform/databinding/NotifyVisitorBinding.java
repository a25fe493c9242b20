/*
 * Holds direct references to the child views of the notify_visitor layout, so callers reach them
 * through final fields instead of looking each one up. Either inflate overload inflates
 * R.layout.notify_visitor and hands the new root to bind. bind can also be called on a root that
 * was inflated elsewhere. bind looks up twelve required children by ID in a fixed order and builds
 * an instance only when every one is present; otherwise it throws. getRoot returns the bound
 * RelativeLayout, and the private constructor assigns every field once.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class NotifyVisitorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout a;
    /**
     * Fields b to e hold the views found under iv_avatar1, iv_avatar2, iv_avatar3 and
     * iv_avatar_top, in that order.
     */
    @NonNull
    public final ImageView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ImageView e;
    /**
     * f holds the LinearLayout with ID notify_top_line, and g holds the TextView with ID
     * tv_visit_rank.
     */
    @NonNull
    public final LinearLayout f;
    @NonNull
    public final TextView g;
    /**
     * Fields h to j hold user_layout1 to user_layout3, and k to m hold user_name1 to user_name3,
     * following the argument order bind passes to the constructor.
     */
    @NonNull
    public final RelativeLayout h;
    @NonNull
    public final RelativeLayout i;
    @NonNull
    public final RelativeLayout j;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView l;
    @NonNull
    public final TextView m;

    /**
     * Parameter names are shifted by one against the layout IDs because the root takes the first
     * RelativeLayout slot: relativeLayout2 receives user_layout1 and textView2 receives
     * user_name1. Reordering the arguments in bind would therefore silently swap which view lands
     * in which field.
     */
    private NotifyVisitorBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.a = relativeLayout;
        this.b = imageView;
        this.c = imageView2;
        this.d = imageView3;
        this.e = imageView4;
        this.f = linearLayout;
        this.g = textView;
        this.h = relativeLayout2;
        this.i = relativeLayout3;
        this.j = relativeLayout4;
        this.k = textView2;
        this.l = textView3;
        this.m = textView4;
    }

    /**
     * Looks up each required child in a fixed nested sequence and returns a binding only when all
     * twelve are non-null. The local id is updated before each lookup, so the exception reports
     * the ID that failed. For example, if iv_avatar1 and iv_avatar2 are found but iv_avatar3 is
     * absent, the nesting stops with id equal to R.id.iv_avatar3, and its resource name goes into
     * the message. The root is cast to RelativeLayout only after every lookup succeeds, so a root
     * of another type fails with a ClassCastException.
     */
    @NonNull
    public static NotifyVisitorBinding bind(@NonNull View view) {
        int id = R.id.iv_avatar1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_avatar2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.iv_avatar3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.iv_avatar_top;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        id = R.id.notify_top_line;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.tv_visit_rank;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.user_layout1;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout != null) {
                                    id = R.id.user_layout2;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout2 != null) {
                                        id = R.id.user_layout3;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout3 != null) {
                                            id = R.id.user_name1;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView2 != null) {
                                                id = R.id.user_name2;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView3 != null) {
                                                    id = R.id.user_name3;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView4 != null) {
                                                        return new NotifyVisitorBinding((RelativeLayout) view, imageView, imageView2, imageView3, imageView4, linearLayout, textView, relativeLayout, relativeLayout2, relativeLayout3, textView2, textView3, textView4);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so there is no parent against which the
     * root's own layout parameters could be generated.
     */
    @NonNull
    public static NotifyVisitorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.a;
    }

    /**
     * Inflates with attachToRoot false so the call returns the layout's own root, which bind
     * needs, while a non-null parent still supplies layout parameters. Attaching is then done by
     * addView when attachToParent is true, so viewGroup has to be non-null in that case.
     */
    @NonNull
    public static NotifyVisitorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.notify_visitor, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
