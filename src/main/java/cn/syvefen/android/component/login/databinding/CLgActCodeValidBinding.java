/*
 * Binds the views of the c_lg_act_code_valid layout, whose root is a HandleDispatchRelativeLayout,
 * into final non-null fields. inflate builds the layout and calls bind. bind looks up ten children
 * by id in a fixed order and throws a NullPointerException naming the first absent id; otherwise
 * it passes them with the root to the private constructor. The root is held twice, as the private
 * rootView returned by getRoot and as the public rlRoot.
 */
package cn.syvefen.android.component.login.databinding;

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

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchRelativeLayout;
import cn.syvefen.android.view.SeparatedEditText;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CLgActCodeValidBinding implements ViewBinding {

    @NonNull
    public final SeparatedEditText etCode;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LottieAnimationView lotLoading;

    @NonNull
    public final LinearLayout pswLayout;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RelativeLayout rlConfirm;

    /**
     * Not looked up by id: bind stores the root view itself here, so rlRoot and getRoot() return
     * the same object.
     */
    @NonNull
    public final HandleDispatchRelativeLayout rlRoot;

    @NonNull
    private final HandleDispatchRelativeLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvFeedBack;

    @NonNull
    public final TextView tvPhoneTip;

    /**
     * The first and ninth arguments receive the same root instance from bind; the other ten are
     * the children in lookup order.
     */
    private CLgActCodeValidBinding(@NonNull HandleDispatchRelativeLayout handleDispatchRelativeLayout, @NonNull SeparatedEditText separatedEditText, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull HandleDispatchRelativeLayout handleDispatchRelativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = handleDispatchRelativeLayout;
        this.etCode = separatedEditText;
        this.imgLogo = imageView;
        this.ivBack = imageView2;
        this.lotLoading = lottieAnimationView;
        this.pswLayout = linearLayout;
        this.rlBack = relativeLayout;
        this.rlConfirm = relativeLayout2;
        this.rlRoot = handleDispatchRelativeLayout2;
        this.tvConfirm = textView;
        this.tvFeedBack = textView2;
        this.tvPhoneTip = textView3;
    }

    @NonNull
    public static CLgActCodeValidBinding bind(@NonNull View view) {
        // Lookup order matches the constructor argument order, and id is reassigned before each
        // step so the exception reports the step that failed; for example, a missing ivBack stops
        // the chain after etCode and img_logo have succeeded.
        int id = R.id.etCode;
        SeparatedEditText separatedEditText2 = (SeparatedEditText) ViewBindings.findChildViewById(view, id);
        if (separatedEditText2 != null) {
            id = R.id.img_logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ivBack;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.lotLoading;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                    if (lottieAnimationView != null) {
                        id = R.id.pswLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.rlBack;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                id = R.id.rlConfirm;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout2 != null) {
                                    // The root view itself is also exposed as rlRoot
                                    HandleDispatchRelativeLayout handleDispatchRelativeLayout = (HandleDispatchRelativeLayout) view;
                                    id = R.id.tvConfirm;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.tvFeedBack;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.tvPhoneTip;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                // handleDispatchRelativeLayout appears twice in this
                                                // call, filling both rootView and rlRoot.
                                                return new CLgActCodeValidBinding(handleDispatchRelativeLayout, separatedEditText2, imageView, imageView2, lottieAnimationView, linearLayout, relativeLayout, relativeLayout2, handleDispatchRelativeLayout, textView, textView2, textView3);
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
        // Reached from any failed lookup; getResourceName turns the stored int id back into its
        // resource name, so the message shows the name, not the number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, leaving it to the caller to place the root.
     */
    @NonNull
    public static CLgActCodeValidBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CLgActCodeValidBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater give the root layout
        // params from that parent while still returning the layout root, which bind needs because
        // it casts that view to HandleDispatchRelativeLayout.
        View inflate = layoutInflater.inflate(R.layout.c_lg_act_code_valid, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HandleDispatchRelativeLayout getRoot() {
        return this.rootView;
    }
}
