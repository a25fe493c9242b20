/*
 * Binds the post_emojicon layout: a LinearLayout root holding a RingEmojiconIndicatorView and a
 * RingEmojiconPagerView. inflate builds the view tree and passes it to bind, which looks up the
 * two children in order and wraps them, with the root, in one binding. The root appears twice,
 * once as getRoot and once as llFaceContainer.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.RingEmojiconIndicatorView;
import cn.syvefen.android.square.post.input.RingEmojiconPagerView;

import androidx.viewbinding.ViewBindings;

public final class PostEmojiconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RingEmojiconIndicatorView indicatorView;

    @NonNull
    public final LinearLayout llFaceContainer;

    @NonNull
    public final RingEmojiconPagerView pagerView;

    private PostEmojiconBinding(@NonNull LinearLayout rootView,
            @NonNull RingEmojiconIndicatorView indicatorView,
            @NonNull LinearLayout llFaceContainer, @NonNull RingEmojiconPagerView pagerView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.llFaceContainer = llFaceContainer;
        this.pagerView = pagerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostEmojiconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostEmojiconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for its layout parameters without attaching. Any attaching is
        // done by addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.post_emojicon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostEmojiconBinding bind(@NonNull View rootView) {
        // A missing child breaks out to the error below, which names its id.
        int id;
        // id is set before each lookup, so when a lookup comes back null the code after the block
        // reports that exact id. The indicator is checked first, so if both views are missing only
        // indicator_view is named.
        missingId: {
            id = R.id.indicator_view;
            RingEmojiconIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView != null) {
                // llFaceContainer is the root itself, not a looked-up child, so a root that is not
                // a LinearLayout fails here with a ClassCastException.
                LinearLayout llFaceContainer = (LinearLayout) rootView;
                id = R.id.pager_view;
                RingEmojiconPagerView pagerView = ViewBindings.findChildViewById(rootView, id);
                if (pagerView != null) {
                    return new PostEmojiconBinding((LinearLayout) rootView, indicatorView, llFaceContainer, pagerView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
