/*
 * Looks up views under one root view by id and caches them: every setter goes through getView, so
 * only the first look-up of an id runs findViewById and later ones read the SparseArray. Ids with
 * no view are not cached and are searched again next time. Each setter returns this so calls can
 * be chained, and silently skips an id that has no view.
 */
package cn.syvefen.lib.basic.vh;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Finds and caches the views of a page's root view by id, with setters for common changes. */
public class MartianViewHolder {

    public final View itemView;
    /**
     * Holds only views that were found and is never cleared, so a view replaced under itemView
     * after its first look-up keeps being returned.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public MartianViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * The cast is unchecked, so the type is fixed by the caller's variable; a view of another
     * class fails with ClassCastException where the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    public View obtainView(int id) {
        return getView(id);
    }

    /**
     * Fails with ClassCastException when the id names a view that is not an ImageView.
     */
    public ImageView obtainImageView(int id) {
        return getView(id);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    public MartianViewHolder setVisible(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public MartianViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public MartianViewHolder setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
        return this;
    }

    public MartianViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public MartianViewHolder setImageBitmap(int id, Bitmap bitmap) {
        ImageView view = getView(id);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * color is a ready ARGB int, unlike setTextColorRes, which takes a color resource id.
     */
    public MartianViewHolder setBackgroundColorInt(int id, int color) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    public MartianViewHolder setBackgroundDrawableRes(int id, int resId) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public MartianViewHolder setEnabled(int id, boolean enabled) {
        View view = getView(id);
        if (view != null) {
            view.setEnabled(enabled);
        }
        return this;
    }

    public MartianViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
