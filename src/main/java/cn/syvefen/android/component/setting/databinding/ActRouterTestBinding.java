/*
 * Binds act_router_test to typed fields: a LinearLayout root with an EditText, a RecyclerView and
 * two Buttons. inflate builds the tree and hands its root to bind. bind checks the four children
 * in order and creates the binding only if all exist, otherwise it throws naming the first missing
 * one.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class ActRouterTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText routerEditext;

    /**
     * routerRv is only located here. Nothing in this class sets an adapter or layout manager on
     * it, so a caller has to attach those before the list shows anything.
     */
    @NonNull
    public final RecyclerView routerRv;

    @NonNull
    public final Button routerStart;

    @NonNull
    public final Button startScan;

    private ActRouterTestBinding(@NonNull LinearLayout rootView, @NonNull EditText routerEditext,
            @NonNull RecyclerView routerRv, @NonNull Button routerStart, @NonNull Button startScan) {
        this.rootView = rootView;
        this.routerEditext = routerEditext;
        this.routerRv = routerRv;
        this.routerStart = routerStart;
        this.startScan = startScan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActRouterTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRouterTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent shape the root's layout params. The root
        // is added to parent only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.act_router_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRouterTestBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported.
        int id;
        // Four lookups run in order: router_editext, router_rv, router_start, start_scan. The
        // first null result breaks out with its id kept for the error message.
        missingId: {
            id = R.id.router_editext;
            EditText routerEditext = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (routerEditext == null) {
                break missingId;
            }

            id = R.id.router_rv;
            RecyclerView routerRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (routerRv == null) {
                break missingId;
            }

            id = R.id.router_start;
            Button routerStart = (Button) ViewBindings.findChildViewById(rootView, id);
            if (routerStart == null) {
                break missingId;
            }

            id = R.id.start_scan;
            Button startScan = (Button) ViewBindings.findChildViewById(rootView, id);
            if (startScan == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so passing a root of another class to bind throws
            // ClassCastException at this point.
            return new ActRouterTestBinding((LinearLayout) rootView, routerEditext, routerRv,
                    routerStart, startScan);
        }
        // Only a failed lookup reaches this line, so id always refers to a view missing from the
        // tree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
