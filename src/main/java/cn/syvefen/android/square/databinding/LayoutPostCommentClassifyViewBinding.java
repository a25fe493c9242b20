/*
 * Binds the views of the layout_post_comment_classify_view resource to typed fields. The inflate
 * overloads build the view tree and hand its root to bind. bind looks up four child views by id
 * and either builds the binding or throws a NullPointerException naming the first view it could
 * not find. The binding only holds references, so every field stays tied to the one tree that bind
 * was given, and getRoot returns the ConstraintLayout at its top.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPostCommentClassifyViewBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is typed ConstraintLayout because bind casts
     * the given root to that class, which throws ClassCastException for any other root type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * ivSelectBg and ivSwitchBg are plain View fields, so bind applies no cast to them and accepts
     * any view class under those ids.
     */
    @NonNull
    public final View ivSelectBg;
    @NonNull
    public final View ivSwitchBg;
    @NonNull
    public final TextView tvClassifyNew;
    @NonNull
    public final TextView tvClassifyRecommend;

    private LayoutPostCommentClassifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull View ivSelectBg,
                                                 @NonNull View ivSwitchBg, @NonNull TextView tvClassifyNew, @NonNull TextView tvClassifyRecommend) {
        this.rootView = rootView;
        this.ivSelectBg = ivSelectBg;
        this.ivSwitchBg = ivSwitchBg;
        this.tvClassifyNew = tvClassifyNew;
        this.tvClassifyRecommend = tvClassifyRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPostCommentClassifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPostCommentClassifyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToParent false so the inflater uses it only to build layout
        // params for the root. Attaching happens just below, so a true flag with a null parent
        // makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.layout_post_comment_classify_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPostCommentClassifyViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id it was
        // searching for, which skips the return. The error below therefore names the first missing
        // view in lookup order; if tvClassifyNew is absent, tvClassifyRecommend is never searched.
        missingId:
        {
            id = R.id.ivSelectBg;
            View ivSelectBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectBg == null) {
                break missingId;
            }

            id = R.id.ivSwitchBg;
            View ivSwitchBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchBg == null) {
                break missingId;
            }

            id = R.id.tvClassifyNew;
            TextView tvClassifyNew = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClassifyNew == null) {
                break missingId;
            }

            id = R.id.tvClassifyRecommend;
            TextView tvClassifyRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClassifyRecommend == null) {
                break missingId;
            }

            return new LayoutPostCommentClassifyViewBinding((ConstraintLayout) rootView, ivSelectBg, ivSwitchBg,
                    tvClassifyNew, tvClassifyRecommend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
