/*
 * Holds direct references to the views of the c_ct_dialog_select_education_time layout: two year
 * WheelViews, two TextViews, a guide view and a nested binding for the included title bar. inflate
 * builds the layout and passes its root to bind, and bind can also be used on an existing layout.
 * bind finds each child by id in a fixed order and builds the binding only if every one is
 * present. Otherwise it throws a NullPointerException naming the first missing id. Fields are
 * final and set once by the private constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.core.widget.picker.WheelView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogSelectEducationTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View guide;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView tvIn;
    @NonNull
    public final TextView tvOut;
    @NonNull
    public final WheelView yearWheelEnd;
    @NonNull
    public final WheelView yearWheelStart;

    private CCtDialogSelectEducationTimeBinding(@NonNull ConstraintLayout rootView, @NonNull View guide,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvIn, @NonNull TextView tvOut,
            @NonNull WheelView yearWheelEnd, @NonNull WheelView yearWheelStart) {
        this.rootView = rootView;
        this.guide = guide;
        this.topBar = topBar;
        this.tvIn = tvIn;
        this.tvOut = tvOut;
        this.yearWheelEnd = yearWheelEnd;
        this.yearWheelStart = yearWheelStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSelectEducationTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSelectEducationTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind expects;
        // parent, when given, only supplies layout params here.
        View root = inflater.inflate(R.layout.c_ct_dialog_select_education_time, parent, false);
        // parent must be non-null if attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSelectEducationTimeBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view for the error message.
        int id;
        // Labeled block: the first null lookup breaks to the throw, leaving id at that view's id.
        // For example, if tvIn and yearWheelEnd are both missing, tvIn is reported because it is
        // checked first.
        missingId: {
            id = R.id.guide;
            // guide is kept as a plain View, since nothing in this class needs a more specific
            // type.
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Built only after top_bar was found. The title bar is exposed as its own binding,
            // while the other children are stored as views.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            id = R.id.tvIn;
            TextView tvIn = ViewBindings.findChildViewById(rootView, id);
            if (tvIn == null) {
                break missingId;
            }

            id = R.id.tvOut;
            TextView tvOut = ViewBindings.findChildViewById(rootView, id);
            if (tvOut == null) {
                break missingId;
            }

            id = R.id.yearWheelEnd;
            // Each found view is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException rather than giving null.
            WheelView yearWheelEnd = ViewBindings.findChildViewById(rootView, id);
            if (yearWheelEnd == null) {
                break missingId;
            }

            id = R.id.yearWheelStart;
            WheelView yearWheelStart = ViewBindings.findChildViewById(rootView, id);
            if (yearWheelStart == null) {
                break missingId;
            }

            // Reached only when all six lookups found views. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new CCtDialogSelectEducationTimeBinding((ConstraintLayout) rootView, guide, binding_topBar, tvIn,
                    tvOut, yearWheelEnd, yearWheelStart);
        }
        // getResourceName turns the failed id into its full resource name, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
