/*
 * Gives typed access to the c_lg_item_card_text layout, a FrameLayout root holding four TextViews
 * and two FrameLayouts. inflate builds the tree and passes its root to bind. bind finds all six
 * children by id and builds the binding only when each one is present; otherwise it throws a
 * NullPointerException naming the first one missing. The root is not looked up by id but taken as
 * the view passed in.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgItemCardTextBinding implements ViewBinding {
    @NonNull
    public final TextView cardAbTxtA;

    @NonNull
    public final TextView cardAbTxtB;

    @NonNull
    public final TextView cardAbTxtTitle;

    @NonNull
    public final TextView cardPage;

    @NonNull
    public final FrameLayout flCardOne;

    @NonNull
    public final FrameLayout flCardTwo;

    /**
     * Private and reachable only through getRoot; declared after the public fields but set first
     * in the constructor.
     */
    @NonNull
    private final FrameLayout rootView;

    private CLgItemCardTextBinding(@NonNull FrameLayout rootView2, @NonNull TextView cardAbTxtA2, @NonNull TextView cardAbTxtB2, @NonNull TextView cardAbTxtTitle2, @NonNull TextView cardPage2, @NonNull FrameLayout flCardOne2, @NonNull FrameLayout flCardTwo2) {
        this.rootView = rootView2;
        this.cardAbTxtA = cardAbTxtA2;
        this.cardAbTxtB = cardAbTxtB2;
        this.cardAbTxtTitle = cardAbTxtTitle2;
        this.cardPage = cardPage2;
        this.flCardOne = flCardOne2;
        this.flCardTwo = flCardTwo2;
    }

    @NonNull
    public static CLgItemCardTextBinding bind(@NonNull View rootView2) {
        int i = R.id.card_ab_txt_a;
        TextView cardAbTxtA2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
        if (cardAbTxtA2 != null) {
            i = R.id.card_ab_txt_b;
            TextView cardAbTxtB2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
            if (cardAbTxtB2 != null) {
                i = R.id.card_ab_txt_title;
                TextView cardAbTxtTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                if (cardAbTxtTitle2 != null) {
                    i = R.id.card_page;
                    TextView cardPage2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                    if (cardPage2 != null) {
                        i = R.id.flCardOne;
                        FrameLayout flCardOne2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
                        if (flCardOne2 != null) {
                            i = R.id.flCardTwo;
                            FrameLayout flCardTwo2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
                            if (flCardTwo2 != null) {
                                // The root is cast to FrameLayout without a check; a root of
                                // another class throws ClassCastException.
                                return new CLgItemCardTextBinding((FrameLayout) rootView2, cardAbTxtA2, cardAbTxtB2, cardAbTxtTitle2, cardPage2, flCardOne2, flCardTwo2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static CLgItemCardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CLgItemCardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root that bind expects. When a
        // parent is given, it only supplies layout parameters until the explicit addView below.
        View root = inflater.inflate(R.layout.c_lg_item_card_text, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
