/*
 * Binds the c_ct_item_mask_answer_select_row layout, a ConstraintLayout root with a RecyclerView
 * (rvItems) and a TextView (tv_question), to final fields. It also keeps the root as the
 * ctlAnswerSelect field. The inflate overloads pass the new view to bind. bind takes the root
 * without a lookup, checks the two children in order, and throws naming the first one that is
 * absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemMaskAnswerSelectRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The same object as the view returned by getRoot. bind casts rootView to it instead of
     * searching, since the lookup below starts at rootView's children and would never match the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout ctlAnswerSelect;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final TextView tvQuestion;

    /**
     * Private. bind passes the root cast twice, once as rootView and once as ctlAnswerSelect.
     */
    private CCtItemMaskAnswerSelectRowBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout ctlAnswerSelect, @NonNull RecyclerView rvItems,
                                              @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.ctlAnswerSelect = ctlAnswerSelect;
        this.rvItems = rvItems;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemMaskAnswerSelectRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemMaskAnswerSelectRowBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, not by the inflater, so a true flag with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.c_ct_item_mask_answer_select_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemMaskAnswerSelectRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // There is no lookup or null check here, so this field can never cause the
            // missing-view exception. A root that is not a ConstraintLayout fails here with
            // ClassCastException.
            ConstraintLayout ctlAnswerSelect = (ConstraintLayout) rootView;

            // rvItems is checked before tv_question, so if both are absent the exception names
            // rvItems.
            id = R.id.rvItems;
            RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            return new CCtItemMaskAnswerSelectRowBinding((ConstraintLayout) rootView, ctlAnswerSelect,
                    rvItems, tvQuestion);
        }
        // Reached only through a break, when id holds R.id.rvItems or R.id.tv_question.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
