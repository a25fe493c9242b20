/*
 * Binds the text-editing layout: the paragraph edit field, font style list and image, alignment
 * and background toggles, a progress view, a colour pager, and several RelativeLayout containers.
 * The two inflate overloads inflate the layout and hand the root to bind, and bind can also be
 * called on an existing root. bind resolves ten children in a fixed order, takes the root itself
 * as rlProcessText, and stops at the first missing child with an exception naming its id. Any
 * instance that is returned therefore has all eleven child fields plus rootView set to non-null
 * views.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.mediaedit.views.TouchProgressView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import androidx.viewbinding.ViewBindings;

public final class EditLibTxtLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ParagraphBgEditText etText;

    @NonNull
    public final ConstraintLayout fontEditLayout;

    @NonNull
    public final RecyclerView fontStyleRecyclerView;

    @NonNull
    public final RelativeLayout rlEtText;

    /**
     * Same instance as rootView, because the root element holds this id.
     */
    @NonNull
    public final RelativeLayout rlProcessText;

    @NonNull
    public final RelativeLayout rlTextOperate;

    @NonNull
    public final ImageView styleFontImage;

    @NonNull
    public final TouchProgressView textProgressView;

    @NonNull
    public final TextView tvTextAlignStyle;

    @NonNull
    public final TextView tvTextBg;

    @NonNull
    public final UltraViewPager ultraTextColorVp;

    /**
     * Four parameters are RelativeLayout and two are TextView, so a reordering at the call site in
     * bind would compile and still bind the wrong views. Keep this list and that call in the same
     * order.
     */
    private EditLibTxtLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ParagraphBgEditText etText, @NonNull ConstraintLayout fontEditLayout, @NonNull RecyclerView fontStyleRecyclerView, @NonNull RelativeLayout rlEtText, @NonNull RelativeLayout rlProcessText, @NonNull RelativeLayout rlTextOperate, @NonNull ImageView styleFontImage, @NonNull TouchProgressView textProgressView, @NonNull TextView tvTextAlignStyle, @NonNull TextView tvTextBg, @NonNull UltraViewPager ultraTextColorVp) {
        this.rootView = rootView;
        this.etText = etText;
        this.fontEditLayout = fontEditLayout;
        this.fontStyleRecyclerView = fontStyleRecyclerView;
        this.rlEtText = rlEtText;
        this.rlProcessText = rlProcessText;
        this.rlTextOperate = rlTextOperate;
        this.styleFontImage = styleFontImage;
        this.textProgressView = textProgressView;
        this.tvTextAlignStyle = tvTextAlignStyle;
        this.tvTextBg = tvTextBg;
        this.ultraTextColorVp = ultraTextColorVp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLibTxtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root's layout params come only from its own
        // XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibTxtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is always the layout root, and attaching
        // is done by addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.edit_lib_txt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibTxtLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id the exception names. If both etText and tvTextBg
            // were missing, only etText is reported, because the first break skips every later
            // lookup.
            id = R.id.etText;
            ParagraphBgEditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.fontEditLayout;
            ConstraintLayout fontEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (fontEditLayout == null) {
                break missingId;
            }

            id = R.id.fontStyleRecyclerView;
            RecyclerView fontStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fontStyleRecyclerView == null) {
                break missingId;
            }

            // The resource ids use underscores, as in rl_etText, while the fields use camel case.
            // Renaming an id in the layout changes the R constant referenced here.
            id = R.id.rl_etText;
            RelativeLayout rlEtText = ViewBindings.findChildViewById(rootView, id);
            if (rlEtText == null) {
                break missingId;
            }

            // The root is cast here instead of searched for, because the child search covers
            // descendants only. id is not updated, so it still holds the last child id tried.
            RelativeLayout rlProcessText = (RelativeLayout) rootView;

            id = R.id.rl_text_operate;
            RelativeLayout rlTextOperate = ViewBindings.findChildViewById(rootView, id);
            if (rlTextOperate == null) {
                break missingId;
            }

            id = R.id.styleFontImage;
            ImageView styleFontImage = ViewBindings.findChildViewById(rootView, id);
            if (styleFontImage == null) {
                break missingId;
            }

            id = R.id.textProgressView;
            // TouchProgressView is the same module type the mosaic and paint bindings expose. Here
            // it is the text layout's own instance, not a shared one.
            TouchProgressView textProgressView = ViewBindings.findChildViewById(rootView, id);
            if (textProgressView == null) {
                break missingId;
            }

            id = R.id.tvTextAlignStyle;
            TextView tvTextAlignStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvTextAlignStyle == null) {
                break missingId;
            }

            id = R.id.tvTextBg;
            TextView tvTextBg = ViewBindings.findChildViewById(rootView, id);
            if (tvTextBg == null) {
                break missingId;
            }

            id = R.id.ultraTextColorVp;
            // UltraViewPager comes from the module's ultra views package, and the lookup's generic
            // type is inferred from this declaration.
            UltraViewPager ultraTextColorVp = ViewBindings.findChildViewById(rootView, id);
            if (ultraTextColorVp == null) {
                break missingId;
            }

            return new EditLibTxtLayoutBinding((RelativeLayout) rootView, etText, fontEditLayout, fontStyleRecyclerView, rlEtText, rlProcessText, rlTextOperate, styleFontImage, textProgressView, tvTextAlignStyle, tvTextBg, ultraTextColorVp);
        }
        // Reached only through a break, and id then holds the first required child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
