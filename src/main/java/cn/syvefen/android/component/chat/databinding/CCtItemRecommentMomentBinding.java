/*
 * Holds typed references to the views of the recommended-moment item layout, so callers can reach
 * them without repeated ID lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each child by resource ID in a fixed order. It either returns an instance whose fields
 * hold the views it found, or throws at the first view that is absent. The root layout is exposed
 * both through getRoot and as itemRootView.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRecommentMomentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImg;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView firstTextEndDot;

    @NonNull
    public final ImageView firstTextStartDot;

    /**
     * Not found by a child lookup: bind assigns the root ConstraintLayout here, so changes to it
     * apply to the whole item.
     */
    @NonNull
    public final ConstraintLayout itemRootView;

    @NonNull
    public final TextView recommendReasonText;

    @NonNull
    public final ImageView secondImg;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageView secondTextEndDot;

    @NonNull
    public final ImageView secondTextStartDot;

    private CCtItemRecommentMomentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImg,
            @NonNull TextView firstText, @NonNull ImageView firstTextEndDot,
            @NonNull ImageView firstTextStartDot, @NonNull ConstraintLayout itemRootView,
            @NonNull TextView recommendReasonText, @NonNull ImageView secondImg,
            @NonNull TextView secondText, @NonNull ImageView secondTextEndDot,
            @NonNull ImageView secondTextStartDot) {
        this.rootView = rootView;
        this.firstImg = firstImg;
        this.firstText = firstText;
        this.firstTextEndDot = firstTextEndDot;
        this.firstTextStartDot = firstTextStartDot;
        this.itemRootView = itemRootView;
        this.recommendReasonText = recommendReasonText;
        this.secondImg = secondImg;
        this.secondText = secondText;
        this.secondTextEndDot = secondTextEndDot;
        this.secondTextStartDot = secondTextStartDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRecommentMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root's layout attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRecommentMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the inflated layout itself rather
        // than the parent; passing parent still lets the root's layout attributes produce matching
        // LayoutParams.
        View root = inflater.inflate(R.layout.c_ct_item_recomment_moment, parent, false);
        // Attaching is done by hand after inflating; when attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRecommentMomentBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names the view that was not
        // found.
        int id;
        // Labeled block: the first failed lookup breaks out to the error path below and skips the
        // remaining lookups and the construction. Example: if first_img exists but first_text does
        // not, id equals R.id.first_text when the block exits.
        missingId: {
            id = R.id.first_img;
            ImageView firstImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImg == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.first_text_end_dot;
            ImageView firstTextEndDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstTextEndDot == null) {
                break missingId;
            }

            id = R.id.first_text_start_dot;
            ImageView firstTextStartDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstTextStartDot == null) {
                break missingId;
            }

            // Needs no lookup because the root is the item container; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout itemRootView = (ConstraintLayout) rootView;

            id = R.id.recommend_reason_text;
            TextView recommendReasonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendReasonText == null) {
                break missingId;
            }

            id = R.id.second_img;
            ImageView secondImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImg == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.second_text_end_dot;
            ImageView secondTextEndDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondTextEndDot == null) {
                break missingId;
            }

            id = R.id.second_text_start_dot;
            ImageView secondTextStartDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondTextStartDot == null) {
                break missingId;
            }

            // Reached only after all nine child lookups returned a view.
            return new CCtItemRecommentMomentBinding((ConstraintLayout) rootView, firstImg,
                    firstText, firstTextEndDot, firstTextStartDot, itemRootView,
                    recommendReasonText, secondImg, secondText, secondTextEndDot,
                    secondTextStartDot);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
