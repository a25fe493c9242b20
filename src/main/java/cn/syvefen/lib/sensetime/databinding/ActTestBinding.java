/*
 * Binds the test layout, a ConstraintLayout root holding one required FrameLayout that is found by
 * id. `inflate` creates the tree unattached, adds it to the parent only when asked, and passes the
 * root to `bind`. `bind` either returns a holder for the root and that child, or throws naming the
 * missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ActTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found beneath the root, unlike the single-view bindings where the container is the
     * root itself.
     */
    @NonNull
    public final FrameLayout container;

    private ActTestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so `bind` receives the layout root.
        // `attachToParent` true with a null parent throws at `addView`.
        View root = inflater.inflate(R.layout.act_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActTestBinding bind(@NonNull View rootView) {
        // A missing view leaves this block with its id set.
        int id;
        // `id` is set before the search, so if `container` is absent the block exits with `id`
        // still naming it for the message below.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. Any other root type throws ClassCastException
            // even though the child was found.
            return new ActTestBinding((ConstraintLayout) rootView, container);
        }
        // Turns the numeric id into its `package:id/container` name so the exception shows which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
