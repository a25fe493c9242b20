/*
 * Binds the layout c_ct_item_mask_quesion_list_item, whose root is a single TextView that is also
 * the only view exposed. Callers inflate through either overload or call bind on an existing view.
 * Both routes check for null and cast the root once.
 */
package cn.syvefen.android.component.chat.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.common.R;

/**
 * A view Binding class for the layout R.layout.c_ct_item_mask_quesion_list_item
*/
public final class CCtItemMaskQuesionListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same TextView object as rootView, so text set through either field shows in
     * the one view.
     */
    @NonNull
    public final TextView tvContent;

    private CCtItemMaskQuesionListItemBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemMaskQuesionListItemBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) view;
        // The root is passed twice because it serves both as the root and as tvContent.
        return new CCtItemMaskQuesionListItemBinding(textView, textView);
    }

    @NonNull
    public static CCtItemMaskQuesionListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CCtItemMaskQuesionListItemBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemMaskQuesionListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The parent, when given, only supplies layout params. Adding to it happens in the next
        // step, and only when bl is true.
        View view = layoutInflater.inflate(R.layout.c_ct_item_mask_quesion_list_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CCtItemMaskQuesionListItemBinding.bind(view);
    }
}
