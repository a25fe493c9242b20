/*
 * Holds typed references to the views of the c_pt_recycler_avatar_item layout: two
 * LottieAnimationViews, five ImageViews, two LinearLayouts, a RelativeLayout, two TextViews and
 * the ConstraintLayout root. The inflate overloads create the tree from the layout and pass it to
 * bind. bind must find all twelve child ids before the private constructor runs, and a single
 * absent id aborts the whole binding. The root is stored twice, as rootView for getRoot and as the
 * public rlComponent, so both refer to the same object.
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

public final class CPtRecyclerAvatarItemBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView componentGuide;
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
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final RelativeLayout mainItem;
    /**
     * Not looked up by id: bind passes the root view here, so this is the same ConstraintLayout
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rlComponent;
    /**
     * Private and reached only through getRoot; it is set once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvItemPrice;
    @NonNull
    public final TextView tvLabelType;

    /**
     * Private, so instances come only from bind, which has already checked every looked-up
     * argument for null. The argument order must match the call at the end of bind, which passes
     * the root first and again as the twelfth argument.
     */
    private CPtRecyclerAvatarItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull LottieAnimationView lottieAnimationView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.componentGuide = lottieAnimationView;
        this.ivAvatarItem = imageView;
        this.ivAvatarItemFlag = imageView2;
        this.ivComponNew = imageView3;
        this.ivCover = imageView4;
        this.ivDiscount = imageView5;
        this.lavPropLoading = lottieAnimationView2;
        this.llPrice = linearLayout;
        this.loadingView = linearLayout2;
        this.mainItem = relativeLayout;
        this.rlComponent = constraintLayout2;
        this.tvItemPrice = textView;
        this.tvLabelType = textView2;
    }

    @NonNull
    public static CPtRecyclerAvatarItemBinding bind(@NonNull View view) {
        // i tracks the id currently being looked up, so the throw after the nested checks reports
        // the first missing child. If the ten views up to mainItem are found but tvItemPrice is
        // not, i equals R.id.tvItemPrice and the message carries that resource name.
        int i = R.id.component_Guide;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.iv_avatar_item;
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
                                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                if (lottieAnimationView2 != null) {
                                    i = R.id.llPrice;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        i = R.id.loadingView;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout2 != null) {
                                            i = R.id.mainItem;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout != null) {
                                                // The root is cast only after mainItem is found. A
                                                // missing earlier child is therefore reported as a
                                                // missing view, while a root that is not a
                                                // ConstraintLayout throws ClassCastException here
                                                // before the two TextViews are checked.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                i = R.id.tvItemPrice;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = R.id.tvLabelType;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        return new CPtRecyclerAvatarItemBinding(constraintLayout, lottieAnimationView, imageView, imageView2, imageView3, imageView4, imageView5, lottieAnimationView2, linearLayout, linearLayout2, relativeLayout, constraintLayout, textView, textView2);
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
        // getResourceName turns the numeric id left in i into its full resource name for the
        // message; no binding object exists when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CPtRecyclerAvatarItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CPtRecyclerAvatarItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating against viewGroup with attachToRoot false lets the root take layout params
        // from the parent without being added to it. When z is true the view is added explicitly
        // below, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_pt_recycler_avatar_item, viewGroup, false);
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
