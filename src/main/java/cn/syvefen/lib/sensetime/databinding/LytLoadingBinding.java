/*
 * Binds the lyt_loading layout, a FrameLayout root with one TextView, to typed fields. inflate
 * produces the root and bind looks up loading_msg. If that view is absent, bind throws
 * NullPointerException naming the id; otherwise it returns a binding holding both views.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LytLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child looked up; its text is not set here, so it shows whatever the layout declares
     * until a caller changes it.
     */
    @NonNull
    public final TextView loadingMsg;

    private LytLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMsg) {
        this.rootView = rootView;
        this.loadingMsg = loadingMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LytLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LytLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the FrameLayout root rather than the parent;
        // the parent only lends layout params.
        View root = inflater.inflate(R.layout.lyt_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LytLoadingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.loading_msg;
            TextView loadingMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingMsg == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout, matching getRoot's return
            // type.
            return new LytLoadingBinding((FrameLayout) rootView, loadingMsg);
        }
        // Only loading_msg can be reported here because it is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
