/*
 * Holds typed references to the views of the edit_view_beautify_filter layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up thirteen
 * descendant views by ID in a fixed order and builds the binding only when every one is found. The
 * first missing ID stops the search and is reported by its resource name in a
 * NullPointerException. All fields are final and are set once in the private constructor, so a
 * binding always holds the views found at bind time.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.ChangeTintImageView;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import androidx.viewbinding.ViewBindings;

public final class EditViewBeautifyFilterBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and handed out through getRoot so that callers can place it
     * in a screen or a container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bg;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ChangeTintImageView ivFold;

    @NonNull
    public final RelativeLayout llSeekbarW;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final RecyclerView rcSticker;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlContent1;

    @NonNull
    public final RecyclerView rvFilterType;

    @NonNull
    public final SeekBar seekBarW;

    @NonNull
    public final SlideBottomLayout slideLayout;

    @NonNull
    public final TextView tvSeekBarProgressW;

    @NonNull
    public final View vProgress;

    /**
     * The constructor is private, so instances come only from bind, which passes a view for every
     * argument only after each lookup has succeeded.
     */
    private EditViewBeautifyFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
            @NonNull ImageView ivDelete, @NonNull ChangeTintImageView ivFold,
            @NonNull RelativeLayout llSeekbarW, @NonNull LinearLayout llType,
            @NonNull RecyclerView rcSticker, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlContent1,
            @NonNull RecyclerView rvFilterType, @NonNull SeekBar seekBarW,
            @NonNull SlideBottomLayout slideLayout, @NonNull TextView tvSeekBarProgressW,
            @NonNull View vProgress) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivDelete = ivDelete;
        this.ivFold = ivFold;
        this.llSeekbarW = llSeekbarW;
        this.llType = llType;
        this.rcSticker = rcSticker;
        this.rlContent = rlContent;
        this.rlContent1 = rlContent1;
        this.rvFilterType = rvFilterType;
        this.seekBarW = seekBarW;
        this.slideLayout = slideLayout;
        this.tvSeekBarProgressW = tvSeekBarProgressW;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from the view it was given.
        return rootView;
    }

    /**
     * Inflates with no parent, so there is no container to build LayoutParams from the root's
     * layout attributes. Use the three-argument form when the target container is known.
     */
    @NonNull
    public static EditViewBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams even when attachToParent is false. When attachToParent is true,
     * parent must be non-null because addView is called on it.
     */
    @NonNull
    public static EditViewBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards means root is always the inflated
        // layout and never the parent, which is the view that bind needs.
        View root = inflater.inflate(R.layout.edit_view_beautify_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditViewBeautifyFilterBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the ID of the view that
        // was not found.
        int id;
        // Labeled block: a failed lookup breaks out to the error path after the block and skips
        // the constructor call.
        missingId: {
            id = R.id.bg;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has this ID. A view that has the ID but a different class fails with a
            // ClassCastException at this assignment.
            LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivFold;
            ChangeTintImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.llSeekbarW;
            RelativeLayout llSeekbarW = ViewBindings.findChildViewById(rootView, id);
            if (llSeekbarW == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.rc_sticker;
            RecyclerView rcSticker = ViewBindings.findChildViewById(rootView, id);
            if (rcSticker == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlContent1;
            RelativeLayout rlContent1 = ViewBindings.findChildViewById(rootView, id);
            if (rlContent1 == null) {
                break missingId;
            }

            id = R.id.rv_filter_type;
            RecyclerView rvFilterType = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterType == null) {
                break missingId;
            }

            id = R.id.seekBarW;
            SeekBar seekBarW = ViewBindings.findChildViewById(rootView, id);
            if (seekBarW == null) {
                break missingId;
            }

            id = R.id.slideLayout;
            SlideBottomLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.tvSeekBarProgressW;
            TextView tvSeekBarProgressW = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarProgressW == null) {
                break missingId;
            }

            id = R.id.v_progress;
            View vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root throws
            // ClassCastException here, even though every lookup has already succeeded.
            return new EditViewBeautifyFilterBinding((LinearLayout) rootView, bg, ivDelete, ivFold,
                    llSeekbarW, llType, rcSticker, rlContent, rlContent1, rvFilterType, seekBarW,
                    slideLayout, tvSeekBarProgressW, vProgress);
        }
        // Reached only when a lookup fails. For example, if ivFold is absent, id still holds
        // R.id.ivFold and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
