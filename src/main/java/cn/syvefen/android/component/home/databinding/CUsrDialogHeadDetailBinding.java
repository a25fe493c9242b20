/*
 * Wraps the inflated c_usr_dialog_head_detail layout, whose root is a LinearLayout, and exposes
 * twelve of its views as final fields so callers do not repeat findViewById lookups. One of those
 * twelve, rlIcon, is the root itself rather than a child. Either inflate overload inflates the
 * layout and passes the root to bind; callers that already hold a root can call bind directly.
 * bind resolves each required view in a fixed order, then either builds the binding or throws an
 * exception naming the first view it could not find. The instance never changes after
 * construction, and getRoot returns the view to place in the dialog.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogHeadDetailBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot; bind also stores this same object in rlIcon.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clGuard;

    @NonNull
    public final LinearLayout headNormal;

    /**
     * Typed as a plain View, so bind applies no cast and any view class in the layout is accepted.
     */
    @NonNull
    public final View historyPoint;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout rlContent;

    /**
     * Not a looked-up child: bind assigns the root here, so rlIcon and getRoot() refer to the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rlIcon;

    @NonNull
    public final RelativeLayout rlImageview;

    @NonNull
    public final TextView rlNielian;

    @NonNull
    public final TextView tvGuard;

    @NonNull
    public final TextView tvHeadStore;

    @NonNull
    public final TextView tvLookHistoryMe;

    /**
     * Private, so every instance comes through bind, which has already checked each child argument
     * for null.
     */
    private CUsrDialogHeadDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clGuard, @NonNull LinearLayout headNormal,
            @NonNull View historyPoint, @NonNull ImageView imgHead, @NonNull ImageView ivClose,
            @NonNull LinearLayout rlContent, @NonNull LinearLayout rlIcon,
            @NonNull RelativeLayout rlImageview, @NonNull TextView rlNielian,
            @NonNull TextView tvGuard, @NonNull TextView tvHeadStore,
            @NonNull TextView tvLookHistoryMe) {
        this.rootView = rootView;
        this.clGuard = clGuard;
        this.headNormal = headNormal;
        this.historyPoint = historyPoint;
        this.imgHead = imgHead;
        this.ivClose = ivClose;
        this.rlContent = rlContent;
        this.rlIcon = rlIcon;
        this.rlImageview = rlImageview;
        this.rlNielian = rlNielian;
        this.tvGuard = tvGuard;
        this.tvHeadStore = tvHeadStore;
        this.tvLookHistoryMe = tvLookHistoryMe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogHeadDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and
        // the view stays detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogHeadDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's LayoutParams;
        // attachToRoot stays false so that inflate returns the layout root, not the parent, and
        // bind receives the right view.
        View root = inflater.inflate(R.layout.c_usr_dialog_head_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHeadDetailBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the absent view,
        // which the error message below reports.
        int id;
        // The first null lookup breaks out of this block, so later views are never searched and
        // only the first missing one is reported.
        missingId: {
            id = R.id.cl_guard;
            // findChildViewById searches below the root, not the root itself; a view of the wrong
            // class fails this cast with ClassCastException before the null check is reached.
            ConstraintLayout clGuard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clGuard == null) {
                break missingId;
            }

            id = R.id.head_normal;
            LinearLayout headNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headNormal == null) {
                break missingId;
            }

            id = R.id.history_point;
            View historyPoint = ViewBindings.findChildViewById(rootView, id);
            if (historyPoint == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_content;
            LinearLayout rlContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            // Taken from the root without a lookup, because a search of the root's children would
            // never match the root's own id; this cast fails if the root is not a LinearLayout.
            LinearLayout rlIcon = (LinearLayout) rootView;

            id = R.id.rl_imageview;
            RelativeLayout rlImageview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImageview == null) {
                break missingId;
            }

            id = R.id.rl_nielian;
            TextView rlNielian = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rlNielian == null) {
                break missingId;
            }

            id = R.id.tv_guard;
            TextView tvGuard = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuard == null) {
                break missingId;
            }

            id = R.id.tv_head_store;
            TextView tvHeadStore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeadStore == null) {
                break missingId;
            }

            id = R.id.tv_look_history_me;
            TextView tvLookHistoryMe = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLookHistoryMe == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views.
            return new CUsrDialogHeadDetailBinding((LinearLayout) rootView, clGuard, headNormal, historyPoint, imgHead, ivClose, rlContent, rlIcon, rlImageview, rlNielian, tvGuard, tvHeadStore, tvLookHistoryMe);
        }
        // Turns the failing id into a full resource name of the form package:id/entry, for example
        // one ending in id/tv_guard if that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a layout lacking any required view fails at bind
        // time rather than at first field use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
