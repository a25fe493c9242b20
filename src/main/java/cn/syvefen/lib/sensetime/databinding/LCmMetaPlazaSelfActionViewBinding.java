/*
 * Wraps the l_cm_meta_plaza_self_action_view layout: a LinearLayout root holding a FrameLayout and
 * a TextView, both looked up by id. The selfActionView field is the root itself, so getRoot() and
 * selfActionView are the same object. Both inflate overloads end in bind, which either returns a
 * binding with every field set or throws.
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

import androidx.viewbinding.ViewBindings;

public final class LCmMetaPlazaSelfActionViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flSelfSayCool;

    @NonNull
    public final LinearLayout selfActionView;

    @NonNull
    public final TextView tvSelfCool;

    private LCmMetaPlazaSelfActionViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout flSelfSayCool,
            @NonNull LinearLayout selfActionView,
            @NonNull TextView tvSelfCool) {
        this.rootView = rootView;
        this.flSelfSayCool = flSelfSayCool;
        this.selfActionView = selfActionView;
        this.tvSelfCool = tvSelfCool;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaSelfActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaSelfActionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_self_action_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaSelfActionViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // flSelfSayCool is checked first, so if both looked-up views are missing the message names
        // it rather than tvSelfCool.
        missingId: {
            id = R.id.flSelfSayCool;
            FrameLayout flSelfSayCool = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSelfSayCool == null) {
                break missingId;
            }

            // The root is reused here instead of being looked up, so there is no id to record and
            // no null check. A root that is not a LinearLayout fails with ClassCastException at
            // this point, before tvSelfCool is searched.
            LinearLayout selfActionView = (LinearLayout) rootView;

            id = R.id.tvSelfCool;
            TextView tvSelfCool = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCool == null) {
                break missingId;
            }

            return new LCmMetaPlazaSelfActionViewBinding((LinearLayout) rootView, flSelfSayCool,
                    selfActionView, tvSelfCool);
        }
        // id still holds the lookup that found nothing, and its full resource name is appended to
        // the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
