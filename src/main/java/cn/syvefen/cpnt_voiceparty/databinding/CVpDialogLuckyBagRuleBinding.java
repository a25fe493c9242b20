/*
 * Binds the c_vp_dialog_lucky_bag_rule layout to four typed view fields plus its ConstraintLayout
 * root. inflate inflates the layout, optionally attaches it to a parent, and then calls bind. bind
 * looks up every required view by id and either returns a fully populated instance or throws,
 * naming the first view it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogLuckyBagRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space space;

    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    @NonNull
    public final TextView tvRule;

    /**
     * Called only from bind, after every lookup has returned a non-null view.
     */
    private CVpDialogLuckyBagRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
                                         @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout,
                                         @NonNull TextView tvRule) {
        this.rootView = rootView;
        this.space = space;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogLuckyBagRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogLuckyBagRuleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. It is handled by the addView call
        // below, which means a null parent combined with true throws at addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_lucky_bag_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogLuckyBagRuleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id still set to the
        // id that failed. The search order is space, touch_close, tslLayout, then tvRule, so the
        // earliest missing one is the one reported.
        missingId: {
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tslLayout;
            TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
            if (tslLayout == null) {
                break missingId;
            }

            id = R.id.tvRule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            // The cast here requires the layout's root to be a ConstraintLayout. Otherwise this
            // throws a ClassCastException, not the missing-view error below.
            return new CVpDialogLuckyBagRuleBinding((ConstraintLayout) rootView, space, touchClose,
                    tslLayout, tvRule);
        }
        // This is reached only through a break. It reports the resource name of the last id
        // assigned, never a later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
