/*
 * Binds fra_heart_felt_gift_parent, a ConstraintLayout root with six required descendants:
 * change_icon, llIndicator, payment_icon, payment_layout, payment_name and view_pager. inflate
 * builds the tree and passes the root to bind, which resolves each id and constructs the binding.
 * The root fills both root and rootContainer. The ViewPager is bound as found, with no adapter set
 * here.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class FraHeartFeltGiftParentBinding implements ViewBinding {
    @NonNull
    public final ImageView changeIcon;
    @NonNull
    public final LinearLayout llIndicator;
    @NonNull
    public final ImageView paymentIcon;
    /**
     * A RelativeLayout found by R.id.payment_layout. paymentIcon and paymentName are looked up
     * separately under the root, so bind does not check that they sit inside it.
     */
    @NonNull
    public final RelativeLayout paymentLayout;
    @NonNull
    public final TextView paymentName;
    @NonNull
    private final ConstraintLayout root;
    /**
     * The same instance as root; it is not looked up by id.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    /**
     * Cast in bind to androidx.viewpager's ViewPager, so the layout must use that class at
     * view_pager.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * bind passes the root both first and as the seventh argument, rootContainer; the other
     * arguments follow this parameter order.
     */
    private FraHeartFeltGiftParentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView changeIcon, @NonNull LinearLayout llIndicator,
        @NonNull ImageView paymentIcon, @NonNull RelativeLayout paymentLayout, @NonNull TextView paymentName,
        @NonNull ConstraintLayout rootContainer, @NonNull ViewPager viewPager) {
        this.root = rootView;
        this.changeIcon = changeIcon;
        this.llIndicator = llIndicator;
        this.paymentIcon = paymentIcon;
        this.paymentLayout = paymentLayout;
        this.paymentName = paymentName;
        this.rootContainer = rootContainer;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FraHeartFeltGiftParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params. With attachToParent true, parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static FraHeartFeltGiftParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_heart_felt_gift_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is change_icon, llIndicator, payment_icon, payment_layout, payment_name,
     * view_pager. The root cast waits until the first five lookups succeed.
     */
    @NonNull
    public static FraHeartFeltGiftParentBinding bind(@NonNull View rootView) {
        int i = R.id.change_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.llIndicator;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearLayout != null) {
                i = R.id.payment_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.payment_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                    if (relativeLayout != null) {
                        i = R.id.payment_name;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                            i = R.id.view_pager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, i);
                            if (viewPager != null) {
                                // constraintLayout appears twice, filling root and rootContainer;
                                // viewPager is the last argument.
                                return new FraHeartFeltGiftParentBinding(constraintLayout, imageView, linearLayout, imageView2, relativeLayout,
                                    textView, constraintLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout missing only view_pager has already passed the root cast. If that
        // root is not a ConstraintLayout, a ClassCastException is thrown before this point is
        // reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
