/*
 * Binds the l_cm_meta_plaza_other_action_view layout: a LinearLayout root with two FrameLayouts, a
 * LottieAnimationView and a TextView. inflate creates the tree and passes the root to bind. bind
 * looks up flSayCool, flSayHello, lavCoolBtn and tvOtherCool in that order and casts each one.
 * When all four are found, the private constructor stores them in final fields. The first id that
 * is absent ends the lookup with a NullPointerException naming it.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaPlazaOtherActionViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flSayCool;

    @NonNull
    public final FrameLayout flSayHello;

    /**
     * Resolved as a child view here, unlike the plaza cool binding, where the LottieAnimationView
     * is the layout root.
     */
    @NonNull
    public final LottieAnimationView lavCoolBtn;

    @NonNull
    public final TextView tvOtherCool;

    private LCmMetaPlazaOtherActionViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSayCool,
                                               @NonNull FrameLayout flSayHello,
                                               @NonNull LottieAnimationView lavCoolBtn,
                                               @NonNull TextView tvOtherCool) {
        this.rootView = rootView;
        this.flSayCool = flSayCool;
        this.flSayHello = flSayHello;
        this.lavCoolBtn = lavCoolBtn;
        this.tvOtherCool = tvOtherCool;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaOtherActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaOtherActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout params; addView below does the attaching, so bind always
        // receives the layout root.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_other_action_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaOtherActionViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId:
        {
            // flSayCool and flSayHello are both FrameLayouts and differ only by id, so the lookup
            // order decides which one is reported when both are absent.
            id = R.id.flSayCool;
            FrameLayout flSayCool = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSayCool == null) {
                break missingId;
            }

            id = R.id.flSayHello;
            FrameLayout flSayHello = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSayHello == null) {
                break missingId;
            }

            id = R.id.lavCoolBtn;
            // The cast requires the found view to be a LottieAnimationView; another type throws
            // before the null check.
            LottieAnimationView lavCoolBtn = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavCoolBtn == null) {
                break missingId;
            }

            id = R.id.tvOtherCool;
            TextView tvOtherCool = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherCool == null) {
                break missingId;
            }

            // Argument order matches the constructor, and the root is cast to LinearLayout only
            // once all four children are found.
            return new LCmMetaPlazaOtherActionViewBinding((LinearLayout) rootView, flSayCool, flSayHello, lavCoolBtn,
                    tvOtherCool);
        }
        // If the first three lookups succeed and tvOtherCool is absent, id is R.id.tvOtherCool and
        // its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
