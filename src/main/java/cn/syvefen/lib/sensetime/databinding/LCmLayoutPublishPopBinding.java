/*
 * Binds the publish pop layout: a Lottie animation view plus title and content text views under a
 * FrameLayout root. inflate loads the layout and delegates to bind. bind looks up the three
 * children in order and returns the binding only if all are found; otherwise it throws, naming the
 * first absent one.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmLayoutPublishPopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView ivPublishPop;

    @NonNull
    public final TextView tvPublishPopContent;

    @NonNull
    public final TextView tvPublishPopTitle;

    private LCmLayoutPublishPopBinding(@NonNull FrameLayout rootView,
                                       @NonNull LottieAnimationView ivPublishPop, @NonNull TextView tvPublishPopContent,
                                       @NonNull TextView tvPublishPopTitle) {
        this.rootView = rootView;
        this.ivPublishPop = ivPublishPop;
        this.tvPublishPopContent = tvPublishPopContent;
        this.tvPublishPopTitle = tvPublishPopTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmLayoutPublishPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmLayoutPublishPopBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value as the inflated root, which bind needs. parent only
        // informs layout params, and it must be non-null for addView when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_layout_publish_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmLayoutPublishPopBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is animation view, content, title. For example, if content and title are
        // both missing, id still holds R.id.tvPublishPopContent at the break, and the exception
        // names that view.
        missingId: {
            id = R.id.ivPublishPop;
            LottieAnimationView ivPublishPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPublishPop == null) {
                break missingId;
            }

            id = R.id.tvPublishPopContent;
            TextView tvPublishPopContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishPopContent == null) {
                break missingId;
            }

            id = R.id.tvPublishPopTitle;
            TextView tvPublishPopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishPopTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast requires a FrameLayout root.
            return new LCmLayoutPublishPopBinding((FrameLayout) rootView, ivPublishPop,
                    tvPublishPopContent, tvPublishPopTitle);
        }
        // getResourceName turns the int ID into a package:id/name string so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
