/*
 * Holds direct references to the views of the c_ct_dialog_relieve_my_order layout, so callers can
 * reach them without repeated lookups. inflate builds the layout from its resource and passes the
 * root to bind, and bind can also be called on a layout that already exists. bind resolves each
 * required child by id in a fixed order and builds the binding only if all are found. At the first
 * missing view it throws a NullPointerException carrying that view's resource name. Fields are
 * final and set once by the private constructor, and the class keeps no other state.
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

public final class CCtDialogRelieveMyOrderBinding implements ViewBinding {
    /**
     * Set from the view passed to bind and returned by getRoot; unlike the other fields it is not
     * looked up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clOrderAuditing;
    @NonNull
    public final ConstraintLayout clOrderContent;
    @NonNull
    public final ConstraintLayout clOrderEmpty;
    @NonNull
    public final ImageView imgAuditingEmpty;
    @NonNull
    public final ImageView imgEmpty;
    @NonNull
    public final TextView tvAsk;
    @NonNull
    public final TextView tvAuditingEmptyDesc;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCreateNew;
    @NonNull
    public final TextView tvEmptyDesc;
    @NonNull
    public final TextView tvIKnow;
    @NonNull
    public final TextView tvOrderTitle;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceMin;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToRelieve;
    @NonNull
    public final TextView tvType;

    /**
     * Private, so the only way in is bind, which has checked every argument for null before
     * calling here.
     */
    private CCtDialogRelieveMyOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clOrderAuditing, @NonNull ConstraintLayout clOrderContent,
            @NonNull ConstraintLayout clOrderEmpty, @NonNull ImageView imgAuditingEmpty, @NonNull ImageView imgEmpty,
            @NonNull TextView tvAsk, @NonNull TextView tvAuditingEmptyDesc, @NonNull TextView tvContent,
            @NonNull TextView tvCreateNew, @NonNull TextView tvEmptyDesc, @NonNull TextView tvIKnow,
            @NonNull TextView tvOrderTitle, @NonNull TextView tvPrice, @NonNull TextView tvPriceMin,
            @NonNull TextView tvTitle, @NonNull TextView tvToRelieve, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.clOrderAuditing = clOrderAuditing;
        this.clOrderContent = clOrderContent;
        this.clOrderEmpty = clOrderEmpty;
        this.imgAuditingEmpty = imgAuditingEmpty;
        this.imgEmpty = imgEmpty;
        this.tvAsk = tvAsk;
        this.tvAuditingEmptyDesc = tvAuditingEmptyDesc;
        this.tvContent = tvContent;
        this.tvCreateNew = tvCreateNew;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvIKnow = tvIKnow;
        this.tvOrderTitle = tvOrderTitle;
        this.tvPrice = tvPrice;
        this.tvPriceMin = tvPriceMin;
        this.tvTitle = tvTitle;
        this.tvToRelieve = tvToRelieve;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogRelieveMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogRelieveMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so inflate returns the layout root, not parent,
        // and bind receives the view it expects. parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.c_ct_dialog_relieve_my_order, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogRelieveMyOrderBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view for the error message.
        int id;
        // Labeled block: any failed lookup jumps past the return to the throw, with id left at the
        // failed view's id. The order of lookups below decides which id is reported when several
        // are missing.
        missingId: {
            // The ids here mix camel case and underscores; each R.id name must match the layout's
            // id exactly, or the build fails to resolve it.
            id = R.id.clOrderAuditing;
            // findChildViewById searches only below rootView and returns null when nothing
            // matches. The result is cast to the declared type on assignment, so a view of another
            // class with this id throws ClassCastException.
            ConstraintLayout clOrderAuditing = ViewBindings.findChildViewById(rootView, id);
            if (clOrderAuditing == null) {
                break missingId;
            }

            id = R.id.clOrderContent;
            ConstraintLayout clOrderContent = ViewBindings.findChildViewById(rootView, id);
            if (clOrderContent == null) {
                break missingId;
            }

            id = R.id.clOrderEmpty;
            ConstraintLayout clOrderEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clOrderEmpty == null) {
                break missingId;
            }

            id = R.id.img_auditing_empty;
            ImageView imgAuditingEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgAuditingEmpty == null) {
                break missingId;
            }

            id = R.id.img_empty;
            ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgEmpty == null) {
                break missingId;
            }

            id = R.id.tv_ask;
            TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk == null) {
                break missingId;
            }

            id = R.id.tv_auditing_empty_desc;
            TextView tvAuditingEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAuditingEmptyDesc == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_create_new;
            TextView tvCreateNew = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateNew == null) {
                break missingId;
            }

            id = R.id.tv_empty_desc;
            TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }

            id = R.id.tv_i_know;
            TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvIKnow == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_min;
            TextView tvPriceMin = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceMin == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_to_relieve;
            TextView tvToRelieve = ViewBindings.findChildViewById(rootView, id);
            if (tvToRelieve == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new CCtDialogRelieveMyOrderBinding((ConstraintLayout) rootView, clOrderAuditing, clOrderContent,
                    clOrderEmpty, imgAuditingEmpty, imgEmpty, tvAsk, tvAuditingEmptyDesc, tvContent, tvCreateNew,
                    tvEmptyDesc, tvIKnow, tvOrderTitle, tvPrice, tvPriceMin, tvTitle, tvToRelieve, tvType);
        }
        // For example, if tv_price is the first id not found, id equals R.id.tv_price here, and
        // the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever holds a binding with a null
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
