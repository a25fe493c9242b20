/*
 * Binds the views of the c_vp_dialog_wriggle_egg layout to typed final fields. Both inflate
 * overloads inflate the layout and delegate to bind. bind takes the ConstraintLayout root itself
 * as container and then finds twelve required children by id, in field order. The first missing id
 * ends the search with a NullPointerException naming that resource, so a returned binding never
 * holds a null view. reference and scrollView are kept as plain View and are only checked for
 * presence, while every other child must match its declared class.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogWriggleEggBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind stores the same object in container as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind assigns the cast root here, so container == getRoot().
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout fmTab;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout linTab;

    /**
     * Typed as View, so bind applies no cast and accepts any view class at this id.
     */
    @NonNull
    public final View reference;

    @NonNull
    public final RecyclerView rvGift;

    /**
     * The name notwithstanding, this field is a plain View. The ScrollView in this layout is
     * svContent.
     */
    @NonNull
    public final View scrollView;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvGiftDesc;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is its only caller and passes the root for both rootView and container.
     */
    private CVpDialogWriggleEggBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout fmTab,
            @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LinearLayout linTab,
            @NonNull View reference, @NonNull RecyclerView rvGift, @NonNull View scrollView,
            @NonNull ScrollView svContent, @NonNull TextView tvDes, @NonNull TextView tvGiftDesc,
            @NonNull TextView tvRecharge, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.fmTab = fmTab;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.linTab = linTab;
        this.reference = reference;
        this.rvGift = rvGift;
        this.scrollView = scrollView;
        this.svContent = svContent;
        this.tvDes = tvDes;
        this.tvGiftDesc = tvGiftDesc;
        this.tvRecharge = tvRecharge;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogWriggleEggBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the root's layout_ attributes are
        // dropped and the caller must place getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogWriggleEggBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. parent only provides layout params for the root, and
        // attaching happens through the addView below.
        View root = inflater.inflate(R.layout.c_vp_dialog_wriggle_egg, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a layout missing a child throws with the root
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static CVpDialogWriggleEggBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Taking the root as container involves no lookup and cannot break out. A root that is
            // not a ConstraintLayout throws ClassCastException here, before any child is searched.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // From here on, each id is assigned before its lookup. If ivBg and tvTitle are both
            // absent, the message reports ivBg because it is searched first.
            id = R.id.fmTab;
            FrameLayout fmTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fmTab == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.linTab;
            LinearLayout linTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linTab == null) {
                break missingId;
            }

            id = R.id.reference;
            // No cast is applied, so the null check is the only requirement for this id.
            View reference = ViewBindings.findChildViewById(rootView, id);
            if (reference == null) {
                break missingId;
            }

            id = R.id.rvGift;
            RecyclerView rvGift = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGift == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // As with reference, only presence is required, whatever the view's class.
            View scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.svContent;
            ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvGiftDesc;
            TextView tvGiftDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDesc == null) {
                break missingId;
            }

            id = R.id.tvRecharge;
            TextView tvRecharge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as container, which keeps the two fields
            // identical.
            return new CVpDialogWriggleEggBinding((ConstraintLayout) rootView, container, fmTab,
                    ivBg, ivClose, linTab, reference, rvGift, scrollView, svContent, tvDes,
                    tvGiftDesc, tvRecharge, tvTitle);
        }
        // id holds the last id that was tried, i.e. the missing one, and getResourceName turns it
        // into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
