/*
 * Holds typed references to the views of the c_st_list_dialog_activity layout: a ScrollView root,
 * a LinearLayout named container, tvChangeMode and thirty-three TextViews named tvP1 to tvP33.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up every child
 * by id, stops at the first one that is absent, and only then calls the private constructor.
 * Callers therefore get either a binding whose fields are all non-null, or a NullPointerException
 * that names the missing id. Every field is final, so a binding never changes after it is built.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that code written against that interface can reach the layout root
 * through getRoot without knowing this concrete type.
 */
public final class CStListDialogActivityBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the return type to ScrollView so
     * callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Looked up before any TextView, so a layout that lacks it is always reported under
     * R.id.container, whatever else is missing.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvChangeMode;

    /**
     * The fields tvP1 to tvP33 are declared in name-sorted order, not numeric order, so tvP10 to
     * tvP19 sit between tvP1 and tvP2. The constructor parameters and the call in bind follow that
     * same order. Because every argument is a TextView, reordering one list but not the others
     * would still compile and would silently swap views.
     */
    @NonNull
    public final TextView tvP1;

    @NonNull
    public final TextView tvP10;

    @NonNull
    public final TextView tvP11;

    @NonNull
    public final TextView tvP12;

    @NonNull
    public final TextView tvP13;

    @NonNull
    public final TextView tvP14;

    @NonNull
    public final TextView tvP15;

    @NonNull
    public final TextView tvP16;

    @NonNull
    public final TextView tvP17;

    @NonNull
    public final TextView tvP18;

    @NonNull
    public final TextView tvP19;

    @NonNull
    public final TextView tvP2;

    @NonNull
    public final TextView tvP20;

    @NonNull
    public final TextView tvP21;

    @NonNull
    public final TextView tvP22;

    @NonNull
    public final TextView tvP23;

    @NonNull
    public final TextView tvP24;

    @NonNull
    public final TextView tvP25;

    @NonNull
    public final TextView tvP26;

    @NonNull
    public final TextView tvP27;

    @NonNull
    public final TextView tvP28;

    @NonNull
    public final TextView tvP29;

    @NonNull
    public final TextView tvP3;

    @NonNull
    public final TextView tvP30;

    @NonNull
    public final TextView tvP31;

    @NonNull
    public final TextView tvP32;

    @NonNull
    public final TextView tvP33;

    @NonNull
    public final TextView tvP4;

    @NonNull
    public final TextView tvP5;

    @NonNull
    public final TextView tvP6;

    @NonNull
    public final TextView tvP7;

    @NonNull
    public final TextView tvP8;

    @NonNull
    public final TextView tvP9;

    /**
     * Private, so an instance can only come from bind, which has already checked that every
     * argument was found; the constructor just stores each reference.
     */
    private CStListDialogActivityBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
            @NonNull TextView tvChangeMode, @NonNull TextView tvP1, @NonNull TextView tvP10,
            @NonNull TextView tvP11, @NonNull TextView tvP12, @NonNull TextView tvP13,
            @NonNull TextView tvP14, @NonNull TextView tvP15, @NonNull TextView tvP16,
            @NonNull TextView tvP17, @NonNull TextView tvP18, @NonNull TextView tvP19,
            @NonNull TextView tvP2, @NonNull TextView tvP20, @NonNull TextView tvP21,
            @NonNull TextView tvP22, @NonNull TextView tvP23, @NonNull TextView tvP24,
            @NonNull TextView tvP25, @NonNull TextView tvP26, @NonNull TextView tvP27,
            @NonNull TextView tvP28, @NonNull TextView tvP29, @NonNull TextView tvP3,
            @NonNull TextView tvP30, @NonNull TextView tvP31, @NonNull TextView tvP32,
            @NonNull TextView tvP33, @NonNull TextView tvP4, @NonNull TextView tvP5,
            @NonNull TextView tvP6, @NonNull TextView tvP7, @NonNull TextView tvP8,
            @NonNull TextView tvP9) {
        this.rootView = rootView;
        this.container = container;
        this.tvChangeMode = tvChangeMode;
        this.tvP1 = tvP1;
        this.tvP10 = tvP10;
        this.tvP11 = tvP11;
        this.tvP12 = tvP12;
        this.tvP13 = tvP13;
        this.tvP14 = tvP14;
        this.tvP15 = tvP15;
        this.tvP16 = tvP16;
        this.tvP17 = tvP17;
        this.tvP18 = tvP18;
        this.tvP19 = tvP19;
        this.tvP2 = tvP2;
        this.tvP20 = tvP20;
        this.tvP21 = tvP21;
        this.tvP22 = tvP22;
        this.tvP23 = tvP23;
        this.tvP24 = tvP24;
        this.tvP25 = tvP25;
        this.tvP26 = tvP26;
        this.tvP27 = tvP27;
        this.tvP28 = tvP28;
        this.tvP29 = tvP29;
        this.tvP3 = tvP3;
        this.tvP30 = tvP30;
        this.tvP31 = tvP31;
        this.tvP32 = tvP32;
        this.tvP33 = tvP33;
        this.tvP4 = tvP4;
        this.tvP5 = tvP5;
        this.tvP6 = tvP6;
        this.tvP7 = tvP7;
        this.tvP8 = tvP8;
        this.tvP9 = tvP9;
    }

    /**
     * Returns the stored root, the same ScrollView for the life of the binding. The covariant
     * return type satisfies ViewBinding while sparing callers a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With no parent, the layout_
     * attributes on the XML root are not resolved against any container.
     */
    @NonNull
    public static CStListDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStListDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot as false, so inflater.inflate returns the layout root rather
        // than the parent. The parent is still passed so the root gets layout parameters built for
        // that parent's type.
        View root = inflater.inflate(R.layout.c_st_list_dialog_activity, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. The root is added before bind runs, so bind searches the same tree
        // that is now in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view, not only one made by inflate, as long as it is a ScrollView whose
     * descendants carry every required id.
     */
    @NonNull
    public static CStListDialogActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The checks run in a fixed order and stop at the first null, so only one missing id
            // is reported per call. For example, if both tv_p2 and tv_p10 are absent, the message
            // names tv_p10, because it is checked earlier.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Each step first stores the id in the outer variable and only then looks it up, so a
            // break always leaves id pointing at the view that was not found.
            id = R.id.tv_change_mode;
            TextView tvChangeMode = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeMode == null) {
                break missingId;
            }

            id = R.id.tv_p1;
            TextView tvP1 = ViewBindings.findChildViewById(rootView, id);
            if (tvP1 == null) {
                break missingId;
            }

            id = R.id.tv_p10;
            TextView tvP10 = ViewBindings.findChildViewById(rootView, id);
            if (tvP10 == null) {
                break missingId;
            }

            id = R.id.tv_p11;
            TextView tvP11 = ViewBindings.findChildViewById(rootView, id);
            if (tvP11 == null) {
                break missingId;
            }

            id = R.id.tv_p12;
            TextView tvP12 = ViewBindings.findChildViewById(rootView, id);
            if (tvP12 == null) {
                break missingId;
            }

            id = R.id.tv_p13;
            TextView tvP13 = ViewBindings.findChildViewById(rootView, id);
            if (tvP13 == null) {
                break missingId;
            }

            id = R.id.tv_p14;
            TextView tvP14 = ViewBindings.findChildViewById(rootView, id);
            if (tvP14 == null) {
                break missingId;
            }

            id = R.id.tv_p15;
            TextView tvP15 = ViewBindings.findChildViewById(rootView, id);
            if (tvP15 == null) {
                break missingId;
            }

            id = R.id.tv_p16;
            TextView tvP16 = ViewBindings.findChildViewById(rootView, id);
            if (tvP16 == null) {
                break missingId;
            }

            id = R.id.tv_p17;
            TextView tvP17 = ViewBindings.findChildViewById(rootView, id);
            if (tvP17 == null) {
                break missingId;
            }

            id = R.id.tv_p18;
            TextView tvP18 = ViewBindings.findChildViewById(rootView, id);
            if (tvP18 == null) {
                break missingId;
            }

            id = R.id.tv_p19;
            TextView tvP19 = ViewBindings.findChildViewById(rootView, id);
            if (tvP19 == null) {
                break missingId;
            }

            id = R.id.tv_p2;
            TextView tvP2 = ViewBindings.findChildViewById(rootView, id);
            if (tvP2 == null) {
                break missingId;
            }

            id = R.id.tv_p20;
            TextView tvP20 = ViewBindings.findChildViewById(rootView, id);
            if (tvP20 == null) {
                break missingId;
            }

            id = R.id.tv_p21;
            TextView tvP21 = ViewBindings.findChildViewById(rootView, id);
            if (tvP21 == null) {
                break missingId;
            }

            id = R.id.tv_p22;
            TextView tvP22 = ViewBindings.findChildViewById(rootView, id);
            if (tvP22 == null) {
                break missingId;
            }

            id = R.id.tv_p23;
            TextView tvP23 = ViewBindings.findChildViewById(rootView, id);
            if (tvP23 == null) {
                break missingId;
            }

            id = R.id.tv_p24;
            TextView tvP24 = ViewBindings.findChildViewById(rootView, id);
            if (tvP24 == null) {
                break missingId;
            }

            id = R.id.tv_p25;
            TextView tvP25 = ViewBindings.findChildViewById(rootView, id);
            if (tvP25 == null) {
                break missingId;
            }

            id = R.id.tv_p26;
            TextView tvP26 = ViewBindings.findChildViewById(rootView, id);
            if (tvP26 == null) {
                break missingId;
            }

            id = R.id.tv_p27;
            TextView tvP27 = ViewBindings.findChildViewById(rootView, id);
            if (tvP27 == null) {
                break missingId;
            }

            id = R.id.tv_p28;
            TextView tvP28 = ViewBindings.findChildViewById(rootView, id);
            if (tvP28 == null) {
                break missingId;
            }

            id = R.id.tv_p29;
            TextView tvP29 = ViewBindings.findChildViewById(rootView, id);
            if (tvP29 == null) {
                break missingId;
            }

            id = R.id.tv_p3;
            TextView tvP3 = ViewBindings.findChildViewById(rootView, id);
            if (tvP3 == null) {
                break missingId;
            }

            id = R.id.tv_p30;
            TextView tvP30 = ViewBindings.findChildViewById(rootView, id);
            if (tvP30 == null) {
                break missingId;
            }

            id = R.id.tv_p31;
            TextView tvP31 = ViewBindings.findChildViewById(rootView, id);
            if (tvP31 == null) {
                break missingId;
            }

            id = R.id.tv_p32;
            TextView tvP32 = ViewBindings.findChildViewById(rootView, id);
            if (tvP32 == null) {
                break missingId;
            }

            id = R.id.tv_p33;
            TextView tvP33 = ViewBindings.findChildViewById(rootView, id);
            if (tvP33 == null) {
                break missingId;
            }

            id = R.id.tv_p4;
            TextView tvP4 = ViewBindings.findChildViewById(rootView, id);
            if (tvP4 == null) {
                break missingId;
            }

            id = R.id.tv_p5;
            TextView tvP5 = ViewBindings.findChildViewById(rootView, id);
            if (tvP5 == null) {
                break missingId;
            }

            id = R.id.tv_p6;
            TextView tvP6 = ViewBindings.findChildViewById(rootView, id);
            if (tvP6 == null) {
                break missingId;
            }

            id = R.id.tv_p7;
            TextView tvP7 = ViewBindings.findChildViewById(rootView, id);
            if (tvP7 == null) {
                break missingId;
            }

            id = R.id.tv_p8;
            TextView tvP8 = ViewBindings.findChildViewById(rootView, id);
            if (tvP8 == null) {
                break missingId;
            }

            id = R.id.tv_p9;
            TextView tvP9 = ViewBindings.findChildViewById(rootView, id);
            if (tvP9 == null) {
                break missingId;
            }

            // The root is cast to ScrollView only after all lookups succeed. A root of another
            // type therefore fails here with a ClassCastException, not with the missing-id error
            // below.
            return new CStListDialogActivityBinding((ScrollView) rootView, container, tvChangeMode,
                    tvP1, tvP10, tvP11, tvP12, tvP13, tvP14, tvP15, tvP16, tvP17, tvP18, tvP19,
                    tvP2, tvP20, tvP21, tvP22, tvP23, tvP24, tvP25, tvP26, tvP27, tvP28, tvP29,
                    tvP3, tvP30, tvP31, tvP32, tvP33, tvP4, tvP5, tvP6, tvP7, tvP8, tvP9);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
