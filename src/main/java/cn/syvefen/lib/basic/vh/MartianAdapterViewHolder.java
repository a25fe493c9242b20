/*
 * Item holder for EasyRecyclerView adapters that keeps the item last passed to setData for
 * getData, and offers setters that find a child view by id through the base class's getView and do
 * nothing when no view with that id is found.
 */
package cn.syvefen.lib.basic.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/** Item holder of the app's EasyRecyclerView adapters, with setters by view id. */
public class MartianAdapterViewHolder<T> extends BaseViewHolder<T> {

    /**
     * The item last bound by setData.
     */
    private T data;

    public MartianAdapterViewHolder(View itemView) {
        super(itemView);
    }

    public MartianAdapterViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    /**
     * The item is stored before the base call, so getData returns it from here on; before the
     * first setData, getData returns null.
     */
    @Override
    public void setData(T data) {
        this.data = data;
        super.setData(data);
    }

    public T getData() {
        return data;
    }

    public void setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public void setVisible(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * colorRes is a color resource id, resolved against the view's context, not an ARGB value.
     */
    public void setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
