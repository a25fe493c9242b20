/*
 * Holds the ConstraintLayout root of item_pattern_layout and seven descendants: two
 * ConstraintLayouts, a TextView, a LottieAnimationView and three ImageViews. Both inflate
 * overloads finish in bind. bind tries the ids one after another and stops at the first one that
 * resolves to null. A binding exists only when all seven were found, so every public field is
 * non-null for its whole life.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemPatternLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field and bgmLib, bgmTitle and downloadProgress are looked up with the same R.id
     * constants as in ItemBgmHistoryBinding. A change to one of those ids therefore affects both
     * layouts' bindings.
     */
    @NonNull
    public final ConstraintLayout bgmItem;

    @NonNull
    public final ConstraintLayout bgmLib;

    @NonNull
    public final TextView bgmTitle;

    @NonNull
    public final LottieAnimationView downloadProgress;

    @NonNull
    public final ImageView iconDownload;

    @NonNull
    public final ImageView ivPatternCover;

    @NonNull
    public final ImageView patternItem;

    private ItemPatternLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bgmItem, @NonNull ConstraintLayout bgmLib,
            @NonNull TextView bgmTitle, @NonNull LottieAnimationView downloadProgress,
            @NonNull ImageView iconDownload, @NonNull ImageView ivPatternCover,
            @NonNull ImageView patternItem) {
        this.rootView = rootView;
        this.bgmItem = bgmItem;
        this.bgmLib = bgmLib;
        this.bgmTitle = bgmTitle;
        this.downloadProgress = downloadProgress;
        this.iconDownload = iconDownload;
        this.ivPatternCover = ivPatternCover;
        this.patternItem = patternItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPatternLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params from a container are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPatternLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the item root and not the parent, which is
        // the view bind must search. The manual addView below keeps attaching possible, and it
        // throws NullPointerException for a null parent when the flag is true.
        View root = inflater.inflate(R.layout.item_pattern_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPatternLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break leaves the failing id in it. For example,
        // if only iconDownload is missing, the message names iconDownload, and the remaining
        // lookups are skipped.
        missingId: {
            id = R.id.bgmItem;
            ConstraintLayout bgmItem = ViewBindings.findChildViewById(rootView, id);
            if (bgmItem == null) {
                break missingId;
            }

            id = R.id.bgmLib;
            ConstraintLayout bgmLib = ViewBindings.findChildViewById(rootView, id);
            if (bgmLib == null) {
                break missingId;
            }

            id = R.id.bgmTitle;
            TextView bgmTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgmTitle == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            LottieAnimationView downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.iconDownload;
            ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
            if (iconDownload == null) {
                break missingId;
            }

            // The resource id is iv_pattern_cover while the field is ivPatternCover. The layout
            // has to keep that exact id for this lookup to succeed.
            id = R.id.iv_pattern_cover;
            ImageView ivPatternCover = ViewBindings.findChildViewById(rootView, id);
            if (ivPatternCover == null) {
                break missingId;
            }

            id = R.id.patternItem;
            ImageView patternItem = ViewBindings.findChildViewById(rootView, id);
            if (patternItem == null) {
                break missingId;
            }

            // Executed only when every one of the seven lookups succeeded. The root cast throws
            // ClassCastException for any other root type.
            return new ItemPatternLayoutBinding((ConstraintLayout) rootView, bgmItem, bgmLib,
                    bgmTitle, downloadProgress, iconDownload, ivPatternCover, patternItem);
        }
        // Converts the failing id to a resource name so that the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
