/*
 * Holds direct references to the views of the c_ct_dialog_select_education layout: a nested
 * binding for the included title bar and a WheelView. inflate builds the layout and passes its
 * root to bind. bind finds each child by id in order, and throws a NullPointerException naming the
 * first id that is missing. Fields are final and set once by the private constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.core.widget.picker.WheelView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogSelectEducationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final WheelView wheelView;

    private CCtDialogSelectEducationBinding(@NonNull ConstraintLayout rootView,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSelectEducationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSelectEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_select_education, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSelectEducationBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view for the error message.
        int id;
        missingId: {
            id = R.id.top_bar;
            // The top_bar view is first found as a plain View, so its presence can be checked
            // before it is wrapped in its own binding below.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Wrapping happens only after the null check passed. Callers get the title bar's views
            // through this nested binding rather than through a raw View field.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            id = R.id.wheelView;
            WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            // Reached only when both lookups found views. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new CCtDialogSelectEducationBinding((ConstraintLayout) rootView, binding_topBar, wheelView);
        }
        // id still holds top_bar or wheelView, whichever lookup failed first, and is turned into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
