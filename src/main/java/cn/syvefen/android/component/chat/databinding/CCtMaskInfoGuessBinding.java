/*
 * Binds the mask-info guessing card, a ConstraintLayout root with nine TextView children covering
 * titles, a description, and left and right guess choices with their buttons. Inflation produces
 * the root, and bind resolves the nine ids one after another, constructing the binding only when
 * all are present. Any absent view stops the sequence and raises a NullPointerException naming
 * that view's id, so the binding is never handed out partially filled.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtMaskInfoGuessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView leftGuess;

    @NonNull
    public final TextView leftGuessButton;

    @NonNull
    public final TextView maskGuessTitle;

    @NonNull
    public final TextView maskGuessTitleLimited;

    @NonNull
    public final TextView myDescContent;

    @NonNull
    public final TextView myDescSubTitle;

    @NonNull
    public final TextView myDescTitle;

    @NonNull
    public final TextView rightGuess;

    @NonNull
    public final TextView rightGuessButton;

    /**
     * Private: instances come only from bind, which ensures every argument is non-null before
     * calling it.
     */
    private CCtMaskInfoGuessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftGuess,
            @NonNull TextView leftGuessButton, @NonNull TextView maskGuessTitle,
            @NonNull TextView maskGuessTitleLimited, @NonNull TextView myDescContent,
            @NonNull TextView myDescSubTitle, @NonNull TextView myDescTitle,
            @NonNull TextView rightGuess, @NonNull TextView rightGuessButton) {
        this.rootView = rootView;
        this.leftGuess = leftGuess;
        this.leftGuessButton = leftGuessButton;
        this.maskGuessTitle = maskGuessTitle;
        this.maskGuessTitleLimited = maskGuessTitleLimited;
        this.myDescContent = myDescContent;
        this.myDescSubTitle = myDescSubTitle;
        this.myDescTitle = myDescTitle;
        this.rightGuess = rightGuess;
        this.rightGuessButton = rightGuessButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtMaskInfoGuessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtMaskInfoGuessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent for layout parameters but never attached by the
        // inflater; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.c_ct_mask_info_guess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtMaskInfoGuessBinding bind(@NonNull View rootView) {
        // id holds the most recent id looked up; it is declared outside the block so the error
        // path after the block can still read it.
        int id;
        missingId: {
            // Lookups follow the order of the fields, and the first failing one wins; for example,
            // if both my_desc_title and right_guess are absent, the message names my_desc_title
            // because it is checked seventh and right_guess eighth.
            id = R.id.left_guess;
            TextView leftGuess = ViewBindings.findChildViewById(rootView, id);
            if (leftGuess == null) {
                break missingId;
            }

            id = R.id.left_guess_button;
            TextView leftGuessButton = ViewBindings.findChildViewById(rootView, id);
            if (leftGuessButton == null) {
                break missingId;
            }

            id = R.id.mask_guess_title;
            TextView maskGuessTitle = ViewBindings.findChildViewById(rootView, id);
            if (maskGuessTitle == null) {
                break missingId;
            }

            id = R.id.mask_guess_title_limited;
            TextView maskGuessTitleLimited = ViewBindings.findChildViewById(rootView, id);
            if (maskGuessTitleLimited == null) {
                break missingId;
            }

            id = R.id.my_desc_content;
            TextView myDescContent = ViewBindings.findChildViewById(rootView, id);
            if (myDescContent == null) {
                break missingId;
            }

            id = R.id.my_desc_sub_title;
            TextView myDescSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (myDescSubTitle == null) {
                break missingId;
            }

            id = R.id.my_desc_title;
            TextView myDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (myDescTitle == null) {
                break missingId;
            }

            id = R.id.right_guess;
            TextView rightGuess = ViewBindings.findChildViewById(rootView, id);
            if (rightGuess == null) {
                break missingId;
            }

            id = R.id.right_guess_button;
            TextView rightGuessButton = ViewBindings.findChildViewById(rootView, id);
            if (rightGuessButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all nine lookups succeed, so a wrong
            // root type surfaces as ClassCastException rather than as the missing-id message.
            return new CCtMaskInfoGuessBinding((ConstraintLayout) rootView, leftGuess,
                    leftGuessButton, maskGuessTitle, maskGuessTitleLimited, myDescContent,
                    myDescSubTitle, myDescTitle, rightGuess, rightGuessButton);
        }
        // Reached only through a break, so the exception always reports an id that was searched
        // for and not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
