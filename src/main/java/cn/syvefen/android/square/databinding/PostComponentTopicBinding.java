/*
 * Binds the post_component_topic layout, whose root is a LinearLayout, and exposes its one
 * FlowTagView child as a field. Both inflate overloads build the view tree and end in bind, and an
 * already inflated view can also be passed straight to bind. bind looks up the child by id and
 * throws if it is absent, so a binding it returns never holds a null view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostComponentTopicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowTagView flowTagView;

    private PostComponentTopicBinding(@NonNull LinearLayout rootView, @NonNull FlowTagView flowTagView) {
        this.rootView = rootView;
        this.flowTagView = flowTagView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostComponentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToParent false even when the caller asks to attach, so parent
        // only supplies layout parameters here. The view is added by hand below, so a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.post_component_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostComponentTopicBinding bind(@NonNull View rootView) {
        // A missing child breaks out to the error below, which names its id.
        int id;
        missingId: {
            id = R.id.flowTagView;
            FlowTagView flowTagView = ViewBindings.findChildViewById(rootView, id);
            if (flowTagView == null) {
                break missingId;
            }

            return new PostComponentTopicBinding((LinearLayout) rootView, flowTagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
