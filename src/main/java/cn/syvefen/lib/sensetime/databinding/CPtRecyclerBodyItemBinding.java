/*
 * Holds typed references to the views of the c_pt_recycler_body_item layout: five ImageViews, one
 * LottieAnimationView, three LinearLayouts, a RelativeLayout, three TextViews and the
 * ConstraintLayout root. The inflate overloads build the tree and hand it to bind. bind checks
 * thirteen child ids one after another and calls the private constructor only when every lookup
 * succeeded. Compared with the avatar item binding, it has no guide animation, splits the price
 * area into ring and stone rows, and adds a stone price text. The root also fills rlComponent.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CPtRecyclerBodyItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAvatarItem;
    @NonNull
    public final ImageView ivAvatarItemFlag;
    @NonNull
    public final ImageView ivComponNew;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivDiscount;
    @NonNull
    public final LottieAnimationView lavPropLoading;
    @NonNull
    public final LinearLayout llRingPrice;
    @NonNull
    public final LinearLayout llStonePrice;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final RelativeLayout mainItem;
    /**
     * Filled with the root view by bind, not found by id, so it is the same ConstraintLayout that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rlComponent;
    /**
     * Private and exposed only through getRoot; it is assigned once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvItemPrice;
    @NonNull
    public final TextView tvLabelType;
    @NonNull
    public final TextView tvStoneItemPrice;

    /**
     * Only bind calls this, after every looked-up view has passed a null check. The arguments are
     * positional, so the order here must stay in step with the call in bind, where the root
     * appears first and again as the twelfth argument.
     */
    private CPtRecyclerBodyItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.ivAvatarItem = imageView;
        this.ivAvatarItemFlag = imageView2;
        this.ivComponNew = imageView3;
        this.ivCover = imageView4;
        this.ivDiscount = imageView5;
        this.lavPropLoading = lottieAnimationView;
        this.llRingPrice = linearLayout;
        this.llStonePrice = linearLayout2;
        this.loadingView = linearLayout3;
        this.mainItem = relativeLayout;
        this.rlComponent = constraintLayout2;
        this.tvItemPrice = textView;
        this.tvLabelType = textView2;
        this.tvStoneItemPrice = textView3;
    }

    @NonNull
    public static CPtRecyclerBodyItemBinding bind(@NonNull View view) {
        // i always holds the id of the lookup just attempted, which lets the single throw at the
        // end name the first child not found. If the nine views up to loadingView exist but
        // mainItem does not, i is R.id.mainItem, the message names it, and the root is never cast.
        int i = R.id.iv_avatar_item;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_avatar_item_flag;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.ivComponNew;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = R.id.ivCover;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView4 != null) {
                        i = R.id.ivDiscount;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView5 != null) {
                            i = R.id.lavPropLoading;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                            if (lottieAnimationView != null) {
                                i = R.id.llRingPrice;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.llStonePrice;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = R.id.loadingView;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout3 != null) {
                                            i = R.id.mainItem;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout != null) {
                                                // Casting after mainItem means a wrong root type
                                                // surfaces as a ClassCastException only when the
                                                // first ten children are present, before the three
                                                // TextViews are checked.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                i = R.id.tvItemPrice;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = R.id.tvLabelType;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        i = R.id.tvStoneItemPrice;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView3 != null) {
                                                            return new CPtRecyclerBodyItemBinding(constraintLayout, imageView, imageView2, imageView3, imageView4, imageView5, lottieAnimationView, linearLayout, linearLayout2, linearLayout3, relativeLayout, constraintLayout, textView, textView2, textView3);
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
        }
        // Reached only when some lookup returned null; getResourceName turns the id in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CPtRecyclerBodyItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CPtRecyclerBodyItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params to the inflated root but does not receive it, since
        // attachToRoot is false. With z true the view is added below, which needs viewGroup to be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.c_pt_recycler_body_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
