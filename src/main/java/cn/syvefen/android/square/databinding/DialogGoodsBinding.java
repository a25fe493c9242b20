/*
 * Gives typed access to the dialog_goods layout, whose root is a LinearLayout holding a
 * RecyclerView and two text views. The inflate overloads load the layout and pass the new root to
 * bind, which looks up rvGoods, tvComplete and tvTitle in that order. A binding is returned only
 * when all three are found; otherwise a NullPointerException names the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nothing here sets an adapter or layout manager on the list; the binding only hands out the
     * reference.
     */
    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvTitle;

    private DialogGoodsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGoods,
            @NonNull TextView tvComplete, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvGoods = rvGoods;
        this.tvComplete = tvComplete;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the returned view as the layout root, which bind casts to
        // LinearLayout; parent only shapes the layout params.
        View root = inflater.inflate(R.layout.dialog_goods, parent, false);
        // A true flag with a null parent fails at addView, so parent is required whenever
        // attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGoodsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the throw below reports the view that was missing.
        int id;
        missingId:
          {
            // rvGoods is checked first, so a layout missing both the list and the title reports
            // rvGoods.
            id = R.id.rvGoods;
            RecyclerView rvGoods = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root that is not a LinearLayout fails at
            // this cast.
            return new DialogGoodsBinding((LinearLayout) rootView, rvGoods, tvComplete, tvTitle);
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
