/*
 * Holds the views of one tag-list item: a cover image, a count text and a title text inside a
 * LinearLayout that is also exposed as item. Both inflate overloads build the layout and pass it
 * to bind. bind casts the root, then finds ivCover, tvNums and tvTitle in that order, and builds
 * the object only when all three are found. Otherwise it throws an exception naming the first id
 * it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrUserhomeTaglistItemAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root; the cast in bind is what fills it.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvNums;

    @NonNull
    public final TextView tvTitle;

    private CUsrUserhomeTaglistItemAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
                                                  @NonNull ImageView ivCover, @NonNull TextView tvNums,
                                                  @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.item = item;
        this.ivCover = ivCover;
        this.tvNums = tvNums;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrUserhomeTaglistItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeTaglistItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. Attachment is done separately below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_userhome_taglist_item_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeTaglistItemAdapterBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            // Cast before any lookup, so a root of another type fails with ClassCastException
            // rather than the missing-view message.
            LinearLayout item = (LinearLayout) rootView;
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvNums;
            TextView tvNums = ViewBindings.findChildViewById(rootView, id);
            if (tvNums == null) {
                break missingId;
            }

            // Last lookup, so reaching the constructor means none of the three was null.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CUsrUserhomeTaglistItemAdapterBinding((LinearLayout) rootView, item, ivCover, tvNums, tvTitle);
        }
        // id still holds the lookup that broke out. For example, a layout without tvNums stops at
        // that step, and the message carries R.id.tvNums's full resource name; tvTitle is never
        // searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
