/*
 * Gives typed, non-null access to the 24 child views of the c_lg_act_bindphone layout, whose root
 * is a ConstraintLayout. Both inflate overloads inflate that layout and hand the result to bind,
 * and bind can also be called directly on a root inflated elsewhere. bind looks the children up
 * one id at a time in a fixed order and builds the binding only when every lookup succeeds, so an
 * instance never has an unset field. All fields are final and assigned once in the private
 * constructor, and getRoot returns the same root that was passed to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.PhoneEditText;
import cn.syvefen.android.view.CaptureTouchEditText;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;
import cn.syvefen.android.view.CaptureTouchTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CLgActBindphoneBinding implements ViewBinding {

    /**
     * Bound from R.id.code; bind casts the found view to CaptureTouchEditText, so a layout that
     * declares another type under that id fails with a ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final CaptureTouchEditText code;

    @NonNull
    public final PhoneEditText etPhone;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LottieAnimationView lotLoading;

    @NonNull
    public final MateImageView mivPhoneIcon;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final View placeBlank;

    @NonNull
    public final RelativeLayout rlConfirm;

    @NonNull
    public final CaptureTouchRelativeLayout rlConfirmUp;

    @NonNull
    public final RelativeLayout rlInputCode;

    @NonNull
    public final RelativeLayout rlLogin;

    @NonNull
    public final RelativeLayout rlOneLogin;

    @NonNull
    public final RelativeLayout rlPhoneInfo;

    /**
     * Root of the layout, the very view passed to bind and cast to ConstraintLayout; it is private
     * and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CaptureTouchTextView tvActionBind;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContract;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvMaskNo;

    @NonNull
    public final CaptureTouchTextView tvOtherLogin;

    @NonNull
    public final TextView tvPhoneBind;

    @NonNull
    public final TextView tvTips;

    /**
     * Holds the view with id view_line, while the similarly named id viewLine is stored in
     * viewLine1, so these field names do not map one to one onto the ids.
     */
    @NonNull
    public final View viewLine;

    /**
     * Holds the view with id viewLine, the last id bind looks up.
     */
    @NonNull
    public final View viewLine1;

    /**
     * Arguments arrive in the order bind looks them up. Several share a type (seven TextViews,
     * five RelativeLayouts, three plain Views), so the compiler cannot catch a reordering, and a
     * swap would quietly bind the wrong widget to a field.
     */
    private CLgActBindphoneBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CaptureTouchEditText captureTouchEditText, @NonNull PhoneEditText phoneEditText, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull MateImageView mateImageView, @NonNull LinearLayout linearLayout, @NonNull View view, @NonNull RelativeLayout relativeLayout, @NonNull CaptureTouchRelativeLayout captureTouchRelativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull CaptureTouchTextView captureTouchTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull CaptureTouchTextView captureTouchTextView2, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull View view2, @NonNull View view3) {
        this.rootView = constraintLayout;
        this.code = captureTouchEditText;
        this.etPhone = phoneEditText;
        this.imgClose = imageView;
        this.lotLoading = lottieAnimationView;
        this.mivPhoneIcon = mateImageView;
        this.phoneLayout = linearLayout;
        this.placeBlank = view;
        this.rlConfirm = relativeLayout;
        this.rlConfirmUp = captureTouchRelativeLayout;
        this.rlInputCode = relativeLayout2;
        this.rlLogin = relativeLayout3;
        this.rlOneLogin = relativeLayout4;
        this.rlPhoneInfo = relativeLayout5;
        this.tvActionBind = captureTouchTextView;
        this.tvConfirm = textView;
        this.tvContract = textView2;
        this.tvCountryCode = textView3;
        this.tvGetCode = textView4;
        this.tvMaskNo = textView5;
        this.tvOtherLogin = captureTouchTextView2;
        this.tvPhoneBind = textView6;
        this.tvTips = textView7;
        this.viewLine = view2;
        this.viewLine1 = view3;
    }

    /**
     * Walks the ids in a fixed sequence with one nested null check per lookup. The first null
     * stops the walk, and control falls through to the throw with id still holding the id that
     * failed.
     */
    @NonNull
    public static CLgActBindphoneBinding bind(@NonNull View view) {
        // id is declared outside the nesting so its last assigned value survives to the error
        // message; each branch updates it just before the matching lookup.
        int id = R.id.code;
        CaptureTouchEditText captureTouchEditText2 = (CaptureTouchEditText) ViewBindings.findChildViewById(view, id);
        if (captureTouchEditText2 != null) {
            // The view found here must be a PhoneEditText, a type from this login component,
            // whereas code above is cast to CaptureTouchEditText.
            id = R.id.etPhone;
            PhoneEditText phoneEditText2 = (PhoneEditText) ViewBindings.findChildViewById(view, id);
            if (phoneEditText2 != null) {
                id = R.id.img_close;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.lotLoading;
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                    if (lottieAnimationView2 != null) {
                        id = R.id.miv_phone_icon;
                        MateImageView mateImageView2 = (MateImageView) ViewBindings.findChildViewById(view, id);
                        if (mateImageView2 != null) {
                            // The id resource is phone_Layout with a capital L while the field is
                            // phoneLayout; the lookup uses the resource name exactly as declared.
                            id = R.id.phone_Layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                                id = R.id.place_blank;
                                // place_blank, view_line and viewLine are kept as plain View with
                                // no cast, so any widget type under those ids binds without error.
                                View placeBlankView = ViewBindings.findChildViewById(view, id);
                                if (placeBlankView != null) {
                                    id = R.id.rlConfirm;
                                    RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout6 != null) {
                                        id = R.id.rlConfirmUp;
                                        CaptureTouchRelativeLayout captureTouchRelativeLayout2 = (CaptureTouchRelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (captureTouchRelativeLayout2 != null) {
                                            id = R.id.rl_input_code;
                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (relativeLayout7 != null) {
                                                id = R.id.rl_login;
                                                RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout8 != null) {
                                                    id = R.id.rl_one_login;
                                                    RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout9 != null) {
                                                        id = R.id.rl_phone_info;
                                                        RelativeLayout relativeLayout10 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (relativeLayout10 != null) {
                                                            // tv_action_bind and tv_other_login are the only
                                                            // lookups cast to CaptureTouchTextView; every other
                                                            // text field is a plain TextView.
                                                            id = R.id.tv_action_bind;
                                                            CaptureTouchTextView captureTouchTextView3 = (CaptureTouchTextView) ViewBindings.findChildViewById(view, id);
                                                            if (captureTouchTextView3 != null) {
                                                                id = R.id.tvConfirm;
                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView8 != null) {
                                                                    id = R.id.tv_contract;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView9 != null) {
                                                                        id = R.id.tvCountryCode;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView10 != null) {
                                                                            id = R.id.tv_get_code;
                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView11 != null) {
                                                                                id = R.id.tv_mask_no;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView12 != null) {
                                                                                    id = R.id.tv_other_login;
                                                                                    CaptureTouchTextView captureTouchTextView4 = (CaptureTouchTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (captureTouchTextView4 != null) {
                                                                                        id = R.id.tv_phone_bind;
                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView13 != null) {
                                                                                            id = R.id.tv_tips;
                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView14 != null) {
                                                                                                id = R.id.view_line;
                                                                                                View lineView = ViewBindings.findChildViewById(view, id);
                                                                                                if (lineView != null) {
                                                                                                    id = R.id.viewLine;
                                                                                                    View lineView1 = ViewBindings.findChildViewById(view, id);
                                                                                                    if (lineView1 != null) {
                                                                                                        // Reached only when all 24 lookups returned
                                                                                                        // non-null. The root itself is cast to
                                                                                                        // ConstraintLayout here, so a layout with a
                                                                                                        // different root type throws ClassCastException at
                                                                                                        // this point, after every child was found.
                                                                                                        return new CLgActBindphoneBinding((ConstraintLayout) view, captureTouchEditText2, phoneEditText2, imageView2, lottieAnimationView2, mateImageView2, linearLayout2, placeBlankView, relativeLayout6, captureTouchRelativeLayout2, relativeLayout7, relativeLayout8, relativeLayout9, relativeLayout10, captureTouchTextView3, textView8, textView9, textView10, textView11, textView12, captureTouchTextView4, textView13, textView14, lineView, lineView1);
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
        // Worked case: if tv_tips is absent, every lookup up to tv_phone_bind succeeds, id is then
        // set to R.id.tv_tips, that lookup returns null, and the message ends with the full
        // resource name of tv_tips in the package:type/entry form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container and the caller decides where it goes.
     */
    @NonNull
    public static CLgActBindphoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CLgActBindphoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so LayoutInflater uses the
        // parent only to build layout params and returns the layout root itself rather than the
        // parent, which is the view bind must receive.
        View inflate = layoutInflater.inflate(R.layout.c_lg_act_bindphone, viewGroup, false);
        if (attachToParent) {
            // The view is added to the parent before bind runs, so it is already attached when
            // bind looks up its children, including when bind then throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout given to bind, with the ViewBinding return type narrowed so
     * callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
